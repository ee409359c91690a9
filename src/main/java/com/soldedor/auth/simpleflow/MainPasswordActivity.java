/*
 * Replaces only the condition screen's choice of fragment with a fixed one, so the rest of the
 * base activity behaves as before.
 */
package com.soldedor.auth.simpleflow;

import androidx.fragment.app.Fragment;

import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.condition.ConditionFour;

/**
 * Password step of an existing account: the sign-up condition screen showing its log-in step
 * (ConditionFour) for the "mobile" extra, whatever the condition code.
 */
public class MainPasswordActivity extends NewSignUpConditionActivity {

    /**
     * The cndn argument is not read, so every code, null included, gets a new ConditionFour.
     */
    @Override
    protected Fragment conditionFragment(String cndn) {
        return new ConditionFour();
    }
}
