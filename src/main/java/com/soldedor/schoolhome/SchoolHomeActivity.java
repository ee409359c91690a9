package com.soldedor.schoolhome;

import com.soldedor.schoolapp.SchoolLandingActivity;

/**
 * The "My School" home of a student or parent: the school landing with its attendance, homework,
 * marks, calendar, routine and billing tabs for the selected child.
 */
public class SchoolHomeActivity extends SchoolLandingActivity {
}
