package com.soldedor.teacherapp.myschool;

/**
 * The teacher's "My School" page of the profile: school code entry, then subject setup.
 */
public class MySchoolFragment extends SchoolContainerFragment {
}
