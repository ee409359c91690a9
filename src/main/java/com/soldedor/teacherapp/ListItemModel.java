/*
 * Holds the data for one row shown in a list, as a mutable set of strings plus a selection flag.
 * Callers pick the constructor that matches the data they have and fill the rest through setters.
 * A field that is never set keeps its initial value, which is an empty string for some fields and
 * null for others, so readers must handle both.
 */
package com.soldedor.teacherapp;

public class ListItemModel{
    /**
     * name starts as an empty string, while itemId, title and subtitle stay null until a
     * constructor or setter fills them.
     */
    String name = "",  itemId, title, subtitle;
    /**
     * All of these start as null; only the three-string and seven-string constructors set date and
     * time.
     */
    String date, time, status, location, description, category;
    /**
     * phone and token start as null, while photo, email, code and remarks start empty. token has a
     * setter but no getter, and remarks has neither, so same-package code reads those fields
     * directly.
     */
    String phone, token, photo = "", email = "", code = "", remarks = "";
    String note = "";

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    String owner = "";

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    String author = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    String url = "";
    String imageUrl = "";

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    String thumbnail = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This is a boxed Boolean, so setSelected(null) stores null as given, and a caller that
     * unboxes the getter's result would then throw a NullPointerException.
     */
    Boolean selected = false;
    String extra = "";

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }



    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ListItemModel() {}
	
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public ListItemModel(String name) {
        this.name = name;
    }

    /**
     * Here the name comes first, then the id.
     */
    public ListItemModel(String name, String item_id) {
        this.itemId = item_id;
        this.name = name;
    }

    /**
     * With three strings the first argument is the id, not the name, unlike the two-string
     * constructor. name keeps its empty default and title stays null.
     */
    public ListItemModel(String item_id, String dateString, String time) {
        this.itemId = item_id;
        this.date = dateString;
        this.time = time;
    }

    /**
     * The name comes before the id here, matching the two-string constructor but not the three-
     * and seven-argument ones.
     */
    public ListItemModel(String name, String itemId, String title, String subtitle) {
        this.itemId = itemId;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Fills the event-style fields. name stays empty, and title and subtitle stay null.
     */
    public ListItemModel(String itemId, String date, String time, String status, String location, String description, String category) {
        this.itemId = itemId;
        this.date = date;
        this.time = time;
        this.status = status;
        this.location = location;
        this.description = description;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
