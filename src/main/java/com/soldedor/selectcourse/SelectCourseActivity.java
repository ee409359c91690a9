/*
 * Inherits all behavior from MainCourseActivity and only adds a response type that names
 * CourseItem as the list element.
 */
package com.soldedor.selectcourse;

import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.util.Retrofit.ForumResponse;

/**
 * Course selection for a new user ("callby" extra): the same course list as MainCourseActivity.
 */
public class SelectCourseActivity extends MainCourseActivity {

    /**
     * This concrete subclass fixes the generic type, so Gson can read CourseItem entries.
     */
    public static class CourseListResponse extends ForumResponse<CourseItem> {
    }
}
