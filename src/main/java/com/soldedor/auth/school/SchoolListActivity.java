package com.soldedor.auth.school;

import java.util.List;

/**
 * School list of a district for the sign-up: the paged, searchable list of the teacher sign-up.
 */
public class SchoolListActivity extends com.soldedor.auth.teachersignup.newsingup.school.SchoolListActivity {

    /**
     * Reply of getOrganisation: the schools come under "response" (getSchoolItems) or "data".
     */
    public static class SchoolListResponse extends com.soldedor.util.Retrofit.ForumResponse<SchoolItem> {

        public List<SchoolItem> getSchoolItems() {
            return getResponse();
        }
    }
}
