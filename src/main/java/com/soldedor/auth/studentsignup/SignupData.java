/*
 * A read-only holder of three strings: it has no setters or constructor, so each field stays null
 * unless a parser fills it by name.
 */
package com.soldedor.auth.studentsignup;

/**
 * The data of a sign-up step's reply: the next step's code, the support id and the user name
 * given to the new account.
 */
public class SignupData {
    private String code;
    private String support;
    private String username;

    public String getCode() {
        return code;
    }

    public String getSupport() {
        return support;
    }

    public String getUsername() {
        return username;
    }
}
