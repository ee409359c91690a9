/*
 * Holds one lesson's title, subtitle, description, video link and image link, with read-only
 * getters for those fields and a settable id.
 */
package com.soldedor.allinone.customizedlessions.models;

public class Lesson {

    private long id;
    private String title;
    private String subtitle;
    private String description;
    private String videoUrl;
    private String imageUrl;

    /**
     * id keeps Java's default of 0 until setId is called, so every lesson built this way has id 0
     * until then.
     */
    public Lesson(String title, String subtitle, String description, String videoUrl, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    public Lesson(long id, String title, String subtitle, String description, String videoUrl,
                  String imageUrl) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves every string null and id at 0.
     */
    public Lesson() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getDescription() {
        return this.description;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

}
