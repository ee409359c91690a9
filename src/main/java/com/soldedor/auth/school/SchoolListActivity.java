/*
 * Reuses the teacher sign-up school list and changes only the screen that a chosen school opens,
 * so the parent flow confirms the location on its own screen.
 */
package com.soldedor.auth.school;

import com.soldedor.auth.newparentregister.LocationConfirmActivity;

import java.util.List;

/**
 * School list of a district for the parent sign-up: the paged, searchable list of the teacher
 * sign-up, where a tapped school is confirmed on LocationConfirmActivity.
 */
public class SchoolListActivity extends com.soldedor.auth.teachersignup.newsingup.school.SchoolListActivity {

    @Override
    public Class<?> schoolConfirmScreen() {
        return LocationConfirmActivity.class;
    }

    /**
     * Reply of getOrganisation: the schools come under "response" (getSchoolItems) or "data".
     */
    public static class SchoolListResponse extends com.soldedor.util.Retrofit.ForumResponse<SchoolItem> {

        /**
         * Reads only the list the base reply holds as its response; this method does not look at
         * the data field.
         */
        public List<SchoolItem> getSchoolItems() {
            return getResponse();
        }
    }
}
