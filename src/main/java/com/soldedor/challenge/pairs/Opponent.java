/*
 * Values are set only in the constructor and read back through the getters; there are no setters.
 */
package com.soldedor.challenge.pairs;

import java.io.Serializable;

/**
 * A player who can be challenged: picture address, name and level (without the "Level " prefix).
 * Serializable so it can travel as the "opponent" extra.
 */
public class Opponent implements Serializable {

    private String imageUrl;
    private String name;
    private String level;

    /**
     * The arguments are stored exactly as given, and a null is kept rather than replaced.
     */
    public Opponent(String imageUrl, String name, String level) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.level = level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }
}
