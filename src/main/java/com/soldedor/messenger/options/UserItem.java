/*
 * Holds one row of the user list. A row is either a placeholder made with only a type, such as
 * "load" for the loading row, or a person built from name, image and subject, with the other
 * fields set afterwards. type and appUser default to "", so a row from the three-argument
 * constructor reports an empty type, and an empty appUser until one is set.
 */
package com.soldedor.messenger.options;

public class UserItem {
    String type = "";
    String name;
    String role;
    String subjectClass = "";
    String image;
    String appUser = "";
    String mobileNo;
    String userId;

    public UserItem(String type) {
        this.type = type;
    }

    public UserItem(String name, String image, String subjectClass) {
        this.name = name;
        this.image = image;
        this.subjectClass = subjectClass;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSubjectClass() {
        return subjectClass;
    }

    public String getType() {
        return type;
    }
}
