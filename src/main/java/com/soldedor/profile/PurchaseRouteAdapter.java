/*
 * Child-picker adapter used in the purchase flow: once a child at a position is chosen,
 * finishWithResult builds the Intent for the next screen. It first copies the purchase extras from
 * the launching Intent. It then picks the target from the "paypat" extra and the child's
 * updateSchool flag, logs a tracking event and saves two class settings. Finally it either opens
 * SchoolDetailActivity for a result or starts the next screen and finishes the host. The intent
 * field is shared with putPassThroughExtras, so that method needs intent to be created first.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.newparentregister.SchoolDetailActivity;
import com.soldedor.creation.CreationOptAdapter;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;

import java.util.List;

public class PurchaseRouteAdapter extends CreationOptAdapter {

    /**
     * Source of the incoming Intent whose extras pick the route and are copied forward.
     */
    Activity hostActivity;
    /**
     * Written by finishWithResult and filled by putPassThroughExtras, so it is rebuilt on every
     * selection.
     */
    Intent intent;

    public PurchaseRouteAdapter(Activity activity, List<ChildInfo> items) {
        super(activity, items);
        this.hostActivity = activity;
        this.items = items;
    }

    @Override
    public void finishWithResult(int pos) {

         // The new Intent must exist before putPassThroughExtras runs, because that method writes
         // into this field.
         intent = new Intent();
        putPassThroughExtras();
        // With no "paypat" extra the else branch runs, which goes to SchoolDetailActivity or
        // ActivitySubjectPackage.
        if(this.hostActivity.getIntent().getStringExtra("paypat")!=null){
            switch (hostActivity.getIntent().getStringExtra("paypat")) {
                // In each case, a child whose updateSchool trims and lowercases to "y" goes to
                // SchoolDetailActivity first; otherwise the case picks the payment screen.
                case "paypat":
                    if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
                        intent.setClass(this.hostActivity, SchoolDetailActivity.class);
                    else
                        intent.setClass(this.hostActivity, PaymentPartnersActivity.class).putExtra("selectedchild", "N");
                    break;
                case "direct":
                    if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
                        intent.setClass(this.hostActivity, SchoolDetailActivity.class);
                    else
                        intent.setClass(this.hostActivity, PayConfirmActivity.class).putExtra("selectedchild", "N");
                    break;

                case "voucher":

                    if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
                        intent.setClass(this.hostActivity, SchoolDetailActivity.class);
                    else
                        intent.setClass(this.hostActivity, PurchaseTypeActivity.class);

                    break;
                // For "ntc", the "from" and "via" extras are set after putPassThroughExtras, so
                // they replace the copied values, whichever target class is chosen.
                case "ntc":

                    if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
                        intent.setClass(this.hostActivity, SchoolDetailActivity.class);
                    else
                        intent.setClass(this.hostActivity, ActivitySubjectPackage.class);
                    intent.putExtra("from", "PayConfirmActivity");
                    intent.putExtra("via", "ntc");

                    break;
                // Any other "paypat" value leaves the Intent without a target class.
                default:

                    break;
            }
        }
        else{
            if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
                intent.setClass(this.hostActivity, SchoolDetailActivity.class);
            else
                intent.setClass(this.hostActivity, ActivitySubjectPackage.class);

        }
        TrackingHelper.trackEvent(this.hostActivity,"profilesubscription","purchasenow");
        // Copies the stored "childclassid" and "childtempclassName" values, or "" when absent,
        // into the course temp keys through saveSetting.
        saveSetting("coursetempclassid", SharedPrefs.getString2(this.hostActivity, "childclassid", ""));
        saveSetting("coursetempclassName", SharedPrefs.getString2(this.hostActivity, "childtempclassName", ""));
        // On the school-update path, the host stays open and starts the next screen with request
        // code 100, adding callFrom, studentcode and childuserid. Every other path starts the next
        // screen and finishes the host.
        if (items.get(pos).getUpdateSchool().trim().toLowerCase().equals("y"))
            activity.startActivityForResult(intent.putExtra("callFrom","purchase").putExtra("studentcode",items.get(pos).getStudentCode()).putExtra("childuserid",items.get(pos).getUserId()), 100);
        else{
            activity.startActivity(intent);
            activity.finish();
        }

    }

    // Copies the purchase details from the launching intent into the next one.
    public void putPassThroughExtras() {
        // autorenew is copied as a boolean that defaults to false. The string extras below are
        // copied as they are, so a missing one is carried forward as null.
        intent.putExtra("autorenew", hostActivity.getIntent().getBooleanExtra("autorenew", false));
        intent.putExtra("subjects", hostActivity.getIntent().getStringExtra("subjects"));
        intent.putExtra("class_id", hostActivity.getIntent().getStringExtra("class_id"));
        intent.putExtra("class_name", hostActivity.getIntent().getStringExtra("class_name"));
        intent.putExtra("mobile_no", hostActivity.getIntent().getStringExtra("mobile_no"));
        intent.putExtra("rate", hostActivity.getIntent().getStringExtra("rate"));
        intent.putExtra("prate", hostActivity.getIntent().getStringExtra("prate"));
        intent.putExtra("packagename", hostActivity.getIntent().getStringExtra("packagename"));
        intent.putExtra("package_id", hostActivity.getIntent().getStringExtra("package_id"));
        intent.putExtra("student_user_id", hostActivity.getIntent().getStringExtra("student_user_id"));
        intent.putExtra("no_of_days", hostActivity.getIntent().getStringExtra("no_of_days"));
        intent.putExtra("pkg_code", hostActivity.getIntent().getStringExtra("pkg_code"));
        intent.putExtra("iscustom", hostActivity.getIntent().getStringExtra("iscustom"));
        intent.putExtra("nos", hostActivity.getIntent().getStringExtra("nos"));
        // The "subject" list travels as a string ArrayList extra, separate from the single
        // "subjects" string above.
        intent.putStringArrayListExtra("subject", hostActivity.getIntent().getStringArrayListExtra("subject"));
        intent.putExtra("from", hostActivity.getIntent().getStringExtra("from"));
        intent.putExtra("via", hostActivity.getIntent().getStringExtra("via"));
        intent.putExtra("terms", hostActivity.getIntent().getStringExtra("terms"));

    }
}
