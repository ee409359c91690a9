/*
 * Overrides only the next-screen hook, so the parent name step runs unchanged and then opens the
 * teacher LocationActivity.
 */
package com.soldedor.auth.teachersignup.newsingup;

import com.soldedor.auth.teachersignup.newsingup.location.LocationActivity;

/**
 * The name step of the teacher sign-up: as for a parent, but it goes on to the teacher's
 * district and school.
 */
public class NameInputActivity extends com.soldedor.auth.newparentregister.NameInputActivity {

    @Override
    protected Class<?> nextScreen() {
        return LocationActivity.class;
    }
}
