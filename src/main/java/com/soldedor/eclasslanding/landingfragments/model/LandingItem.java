/*
 * Plain holder pairing a row type string with a subject; the adapter reads the type to pick a row
 * layout and reads the subject for subject rows.
 */
package com.soldedor.eclasslanding.landingfragments.model;

import com.soldedor.tables.SubjectEntity;

public class LandingItem {

    String type, classId;
    SubjectEntity subject;

    public LandingItem(String type, SubjectEntity subject) {
        this.type = type;
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public SubjectEntity getSubject() {
        return subject;
    }

    public String getClassId() {
        return classId;
    }
}
