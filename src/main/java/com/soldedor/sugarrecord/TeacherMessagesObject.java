/*
 * Adds nothing to MessagesObject; its two constructors only forward.
 */
package com.soldedor.sugarrecord;

/**
 * Sugar entity for one channel row of the teachers' messenger: the same row as MessagesObject,
 * kept in its own table.
 */
public class TeacherMessagesObject extends MessagesObject {

    public TeacherMessagesObject() {
    }

    /**
     * Loading-row constructor, passed up unchanged.
     */
    public TeacherMessagesObject(String uid) {
        super(uid);
    }
}
