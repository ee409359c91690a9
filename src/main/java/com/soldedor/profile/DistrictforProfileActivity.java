/*
 * Reuses the sign-up location screen and changes only the back mode it reports, which is always
 * "get".
 */
package com.soldedor.profile;

import com.soldedor.auth.location.LocationActivity;

/**
 * Picks a district for the profile: the sign-up district list in its "get" mode, which returns
 * childOrgDistrictId and districtname to the caller.
 */
public class DistrictforProfileActivity extends LocationActivity {

    @Override
    public String getBackMode() {
        return "get";
    }
}
