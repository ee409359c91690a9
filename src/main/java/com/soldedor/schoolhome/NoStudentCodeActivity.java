package com.soldedor.schoolhome;

import com.soldedor.creation.NoSchoolCodeActivity;

/**
 * Opened from a school notification while no student code is stored: the same verification info
 * screen as for a missing school code.
 */
public class NoStudentCodeActivity extends NoSchoolCodeActivity {
}
