/*
 * Plain persistent record: Sugar maps each package-private field to a column, and the getters and
 * setters mirror the fields. The constructors cover the three row kinds: uid alone for the loading
 * row, uid and date for a separator, and uid with message, image, name and same for a message.
 * Fields that a constructor leaves unset stay null, except uid, senderid, aproved and status,
 * which start as "".
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * Sugar entity for one row of a student chat: a message (uid "me" for the user's own), a date
 * separator (uid "date") or the loading row (uid "load"). Stored rows are found by channelid and
 * userid, newest postdate first.
 */
public class ChatObject extends SugarRecord {
    /**
     * Kind of list row ("load" marks the loading row); not part of the message itself.
     */
    String uid = "";
    String message_id;
    String username;
    String message;
    String date;
    String time;
    /**
     * channelid, postdate and userid have setters but no getters here; they are written before
     * saving and are used to select and order stored rows.
     */
    String channelid;
    /**
     * senderid, aproved and status start as "", so their getters return "" rather than null on
     * rows that no setter has touched.
     */
    String senderid = "";
    String message_type;
    String senderimage;
    String aproved = "";
    String postdate;
    String userid;
    String same;
    String status = "";

    /**
     * No-arg constructor lets Sugar create instances before setting fields.
     */
    public ChatObject() {
    }

    /**
     * Used for marker rows; every message field stays null, so list code has to check uid before
     * reading them.
     */
    public ChatObject(String uid) {
        this.uid = uid;
    }

    /**
     * Separator row: only uid and date are set.
     */
    public ChatObject(String uid, String date) {
        this.uid = uid;
        this.date = date;
    }

    /**
     * Message row; message_id, time, channelid and the remaining fields are set afterwards through
     * setters.
     */
    public ChatObject(String uid, String message, String senderimage, String username, String same) {
        this.uid = uid;
        this.message = message;
        this.senderimage = senderimage;
        this.username = username;
        this.same = same;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getSenderimage() {
        return senderimage;
    }

    public void setSenderimage(String senderimage) {
        this.senderimage = senderimage;
    }

    public String getAproved() {
        return aproved;
    }

    public void setAproved(String aproved) {
        this.aproved = aproved;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSame() {
        return same;
    }

    public void setSame(String same) {
        this.same = same;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
