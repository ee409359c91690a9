/*
 * Persistent channel row with a getter and a setter for each field except userid, which can only
 * be set. The uid-only constructor builds the loading row, and the no-arg one is filled field by
 * field through the setters. Every field except uid starts null, so a row carries only the values
 * its setters gave it.
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * Sugar entity for one channel row of the student messenger (its last message), or the loading
 * row (uid "load").
 */
public class MessagesObject extends SugarRecord {
    /**
     * Kind of list row ("load" marks the loading row); not part of the message itself.
     */
    String uid = "";
    String channelid;
    String channel;
    String message;
    String mobile;
    String date;
    String time;
    /**
     * seen is kept as plain text; this class gives it no default and no meaning.
     */
    String seen;
    String senderimage;
    String postdate;
    /**
     * userid has no getter here; it is written before saving, like the other setter-only keys.
     */
    String userid;

    /**
     * No-arg constructor lets Sugar create instances before setting fields.
     */
    public MessagesObject() {
    }

    /**
     * Marker row: channel, message and every other field stay null, so list code has to check uid
     * before reading them.
     */
    public MessagesObject(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public String getSenderimage() {
        return senderimage;
    }

    public void setSenderimage(String senderimage) {
        this.senderimage = senderimage;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
