/*
 * A slider page's title and id, both defaulting to "", plus an optional duration that defaults to
 * 0.
 */
package com.soldedor.util.slider;

public class SliderItem {

    String title = "", id = "";
    long duration = 0;

    public SliderItem() {
    }

    /**
     * Takes id before title, while the three-argument constructor takes title first, so check the
     * argument order when calling either one.
     */
    public SliderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public SliderItem(String title, String id, long duration) {
        this.title = title;
        this.id = id;
        this.duration = duration;
    }


    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }
}
