package com.soldedor.auth.studentsignup;

/**
 * Student sign-up success: the same server page (signup success URL with the user's authcode)
 * and continue button as the teacher's.
 */
public class WebSuccessActivity extends com.soldedor.auth.teachersignup.newsingup.WebSuccessActivity {
}
