/*
 * Persistent teacher row: name, image and class_name come from the constructor, while teacher_id,
 * orgid and userid are setter-only keys written before saving. uid is never changed from "" in
 * this class.
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * Sugar entity for one teacher of the school list, cached per org and signed-in user and listed by
 * name. uid "load" marks the loading row.
 */
public class TeachersObject extends SugarRecord {

    String uid = "";
    String name;
    String image;
    String class_name;
    String teacher_id;
    String orgid;
    String userid;

    public TeachersObject() {
    }

    /**
     * Leaves teacher_id, orgid and userid null until their setters run.
     */
    public TeachersObject(String name, String image, String class_name) {
        this.name = name;
        this.image = image;
        this.class_name = class_name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
