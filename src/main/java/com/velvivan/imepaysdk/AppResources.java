/*
 * Re-exports the app's resource ids under nested classes, so the payment code refers to
 * AppResources constants instead of the app R directly. Each constant simply copies an R value.
 * Renaming or removing one of these resources in the app therefore breaks compilation here rather
 * than failing at run time.
 */
package com.velvivan.imepaysdk;

import com.soldedor.midasstudent.R;

/**
 * Resource ids of the IME Pay screens: hands on to the app R, where their layouts live.
 */
public class AppResources {

    /**
     * Each nested class mirrors one R resource type, and each field keeps the name of its R entry,
     * so lookups map one to one.
     */
    public static class Anim {
        public static final int enter_from_right = R.anim.enter_from_right;
        public static final int exit_to_left = R.anim.exit_to_left;
    }

    public static class Color2 {
        public static final int ime_paycolorPrimary = R.color.ime_paycolorPrimary;
        public static final int ime_paycolorPrimaryDark = R.color.ime_paycolorPrimaryDark;
    }

    /**
     * View ids grouped by the screen their prefix names: confirmation, MSISDN prompt, OTP, splash,
     * try-again, progress dialog and result.
     */
    public static class Id {
        public static final int activity_sajilo_pay_viewcontainer = R.id.activity_sajilo_pay_viewcontainer;
        public static final int fragmentConfirmation_btnCancel = R.id.fragmentConfirmation_btnCancel;
        public static final int fragmentConfirmation_btnSubmit = R.id.fragmentConfirmation_btnSubmit;
        public static final int fragmentConfirmation_edTxtWalletPin = R.id.fragmentConfirmation_edTxtWalletPin;
        public static final int fragmentConfirmation_txtAmount = R.id.fragmentConfirmation_txtAmount;
        public static final int fragmentConfirmation_txtMerchantName = R.id.fragmentConfirmation_txtMerchantName;
        public static final int fragmentConfirmation_txtMobile = R.id.fragmentConfirmation_txtMobile;
        public static final int fragmentMsisdnPrompt_btnSubmit = R.id.fragmentMsisdnPrompt_btnSubmit;
        public static final int fragmentMsisdnPrompt_edTxtMsisdn = R.id.fragmentMsisdnPrompt_edTxtMsisdn;
        public static final int fragmentOTP_edTxtOtp = R.id.fragmentOTP_edTxtOtp;
        public static final int fragmentOTP_submitBtn = R.id.fragmentOTP_submitBtn;
        public static final int fragmentSplash_imgViewLogo = R.id.fragmentSplash_imgViewLogo;
        public static final int fragmentSplash_prgBarLoading = R.id.fragmentSplash_prgBarLoading;
        public static final int fragmentSplash_prgView = R.id.fragmentSplash_prgView;
        public static final int fragmentTryAgain_btnTryAgain = R.id.fragmentTryAgain_btnTryAgain;
        public static final int fragmentTryAgain_txtMessage = R.id.fragmentTryAgain_txtMessage;
        /**
         * The progress dialog's own ids sit in the same list as the fragment ids, since R ids
         * share one namespace across the app.
         */
        public static final int imePayProgressDialog = R.id.imePayProgressDialog;
        public static final int imeProgressDialogTextView = R.id.imeProgressDialogTextView;
        public static final int resultFragmentCancelTxtView = R.id.resultFragmentCancelTxtView;
    }

    /**
     * Layout ids for the payment activity, the progress dialog and each fragment screen.
     */
    public static class Layout2 {
        public static final int activity_ime_pay = R.layout.activity_ime_pay;
        public static final int dialog_imeprogressbar = R.layout.dialog_imeprogressbar;
        public static final int fragment_confirmation = R.layout.fragment_confirmation;
        public static final int fragment_msisdn_prompt = R.layout.fragment_msisdn_prompt;
        public static final int fragment_otp_validation = R.layout.fragment_otp_validation;
        public static final int fragment_splash = R.layout.fragment_splash;
        public static final int fragment_tryagain = R.layout.fragment_tryagain;
    }
}
