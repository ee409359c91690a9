/*
 * Sets up the shared post form for a new creation: a fixed toolbar title, no category chosen, the
 * post menu and a blank creation id.
 */
package com.soldedor.creation.addnew;

import com.soldedor.midasstudent.R;

public class AddNewCreationActivity extends NewCreationCommon {

    @Override
    public void setupHeader() {
        setupToolbar("Post your creation or review",null,true);
        setCategory(" ");
    }

    @Override
    public int getMenuResId() {
        return R.menu.postmenu;
    }

    @Override
    public String getCreationId() {
        return " ";
    }
}
