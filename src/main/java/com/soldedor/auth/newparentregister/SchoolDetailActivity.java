package com.soldedor.auth.newparentregister;

import com.soldedor.profile.addchild.AddSchoolListActivity;

/**
 * Asks for the child's school in the district of the "childOrgDistrictId"/"districtname" extras:
 * the school list of AddSchoolListActivity.
 */
public class SchoolDetailActivity extends AddSchoolListActivity {
}
