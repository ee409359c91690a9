package com.soldedor.profile.kyc;

/**
 * The KYC form opened from the landing screen: the parent and child KYC details screen.
 */
public class KycActivity extends ParentKYCActivity {
}
