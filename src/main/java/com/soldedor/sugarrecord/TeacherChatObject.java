/*
 * Each constructor forwards to the matching ChatObject constructor; only the message constructor
 * does any extra work.
 */
package com.soldedor.sugarrecord;

/**
 * Sugar entity for one row of a teacher's chat, in its own table: the same row as a student chat's
 * ChatObject (a message, a date separator with uid "date", or the loading row with uid "load").
 */
public class TeacherChatObject extends ChatObject {

    /**
     * Sugar uses this when it loads stored rows.
     */
    public TeacherChatObject() {
    }

    public TeacherChatObject(String uid) {
        super(uid);
    }

    public TeacherChatObject(String uid, String date) {
        super(uid, date);
    }

    /**
     * A message written here starts pending approval and without a sender id ("" each) until the
     * server's answer sets them.
     */
    public TeacherChatObject(String uid, String message, String senderimage, String username, String same) {
        super(uid, message, senderimage, username, same);
        // Both fields already start as "" in ChatObject; these calls set that state again after
        // the parent constructor has run.
        setAproved("");
        setSenderid("");
    }
}
