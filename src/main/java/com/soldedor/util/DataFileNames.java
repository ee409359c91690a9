/*
 * Fixed file names for the user and teacher data files, one getter each.
 */
package com.soldedor.util;

public class DataFileNames {
    public static String getUserDataFileName() {
        return "u_mdata.dat";
    }

    public static String getTeacherDataFileName() {
        return "t_mdata.dat";
    }
}
