/*
 * Reuses the teacher flow's success screen and adds the reply type of the school confirmation.
 */
package com.soldedor.auth.newparentregister;

import com.soldedor.util.Retrofit.ApiResponse;

/**
 * Screen shown after a parent sign-up: the same congratulations page as the teacher's.
 */
public class SuccessPage extends com.soldedor.auth.teachersignup.newsingup.SuccessPage {

    /**
     * Reply of the school confirmation: besides type and message, "bypass" says whether the
     * voucher step is skipped.
     */
    public static class StatusResponse extends ApiResponse<String> {
        /**
         * Kept as the raw string from the reply, not parsed into a boolean; null when the reply
         * lacks it.
         */
        private String bypass;

        public String getBypass() {
            return bypass;
        }
    }
}
