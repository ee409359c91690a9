/*
 * Only seeds the mode extra; all other work is done by the parent screen.
 */
package com.soldedor.profile.addchild;

import android.os.Bundle;

import com.soldedor.auth.school.addnewschool.AddSchoolActivity;

/**
 * Adds a school missing from the list while choosing a child's school: the sign-up's new-school
 * screen in its "addchild" mode, which returns orgname, orgid and orgaddress to the caller.
 */
public class AddChildSchoolActivity extends AddSchoolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the mode is already in the intent while the base screen
        // starts; an explicit "from" extra is kept.
        if (getIntent().getStringExtra("from") == null) getIntent().putExtra("from", "addchild");
        super.onCreate(savedInstanceState);
    }
}
