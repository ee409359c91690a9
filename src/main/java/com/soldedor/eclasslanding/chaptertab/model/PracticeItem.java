/*
 * Renames three inherited accessors so chapter-tab code can read a practice list item as a mockup
 * set; it adds no state and changes none.
 */
package com.soldedor.eclasslanding.chaptertab.model;

import com.soldedor.practiceexam.list.PracticeListItem;

/**
 * One mockup exam set: the same Gson model as a practice exam set, read by the chapter tab under
 * its created date/time and master id.
 */
public class PracticeItem extends PracticeListItem {

    public String getCreatedDate() {
        return getDate();
    }

    public String getCreatedTime() {
        return getTime();
    }

    public String getMasterId() {
        return getPracticeExamMasterId();
    }
}
