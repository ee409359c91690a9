/*
 * Runs the home screen: a two-column grid of feature tiles, a navigation drawer, a notification
 * badge and profile images, all driven by shared preferences and by the app code that AppConfig
 * returns. initViews binds the views and picks the logo, slogan and hint sequence for that app
 * code. It then polls the server through fetchUpdates or fetchTeacherUpdates. Those callbacks
 * write server data into preferences and the session store, and getUserTypeLabel,
 * updateNotificationBadge and loadLandingMenu read it back later. fetchUpdates,
 * fetchTeacherUpdates and updateClass share pendingRequest and cancel the previous call before
 * starting their own. The refreshOnResume flag decides whether onResume rebuilds the tile menu and
 * polls again.
 */
package com.soldedor.landing;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.LandingAdapter;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseTracker;
import com.soldedor.faq.FAQActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.profile.kyc.KycActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profileedit.ProfileEditor;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.eclassUsage.EclassUsageActivity;
import com.soldedor.teacherapp.myschool.SchoolInfo;
import com.soldedor.upgradeclass.UpgradeclassActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.FontHelper;
import com.soldedor.util.IndexHolder;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.ShowcaseHelper;
import com.soldedor.util.ShowcaseItem;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.toptas.fancyshowcase.FocusShape;

import retrofit2.Response;

/**
 * Acts as its own drawer listener; setupNavigation registers this instance with navigationView, so
 * drawer taps arrive in onNavigationItemSelected.
 */
public class LandingActivity extends BaseTracker implements NavigationView.OnNavigationItemSelectedListener {



   @BindView(R.id.school_icon)
    ImageView school_icon;

    @BindView(R.id.cv_location)
    CardView cv_location;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_name)
    TextView tv_name;


    /**
     * Static, so it outlives any one instance of this screen within the process. showKycMessage
     * and hideLocationSetter only ever lower it, so once the KYC card has been shown or dismissed
     * it stays hidden until the process restarts.
     */
    public static boolean showKycHint = true;
    /**
     * Starts false and is never assigned in this class; the landing-message dialog in fetchUpdates
     * appears only while it is true.
     */
    public static boolean isDialogAllowed;
    /**
     * The list that backs menuAdapter. loadLandingMenu clears and refills this same instance
     * before calling notifyDataSetChanged, so the field must not be reassigned once the adapter
     * holds it.
     */
    ArrayList<VideoItem> menuItems = new ArrayList<>();
    LandingAdapter menuAdapter;
    /**
     * Loaded once in initViews and reused each time showKycMessage reveals the KYC card.
     */
    android.view.animation.Animation zoomOutAnimation;
    TextView headerNameView, headerTypeView;
    ImageView headerProfileImage, headerImage;

    @BindView(R.id.nav_icon)
    ImageView nav_icon;

    @BindView(R.id.slogan)
    TextView slogan;

    /**
     * Holds the one request handler shared by fetchUpdates, fetchTeacherUpdates and updateClass;
     * each of them cancels the previous handler before replacing it, so a late response from an
     * older call does not run its callback after a newer call has started.
     */
    ApiCallHandler pendingRequest = null;
    /**
     * Value of the "skip" intent extra, forwarded unchanged as the last argument of checkUpdates;
     * it is null when the screen was started without that extra.
     */
    String skipTarget = null;
    /**
     * Class id returned by the class picker (request code 2) and sent by updateClass; updateClass
     * empties it for app code "C" before sending.
     */
    String selectedClassId = "";
    /**
     * When true, onResume rebuilds the tile menu and calls fetchUpdates for non-"T" app codes.
     * onActivityResult lowers it for codes 2 and 23, which run just before onResume, so that
     * resume skips the refresh. The response callbacks of fetchUpdates and updateClass raise it
     * again.
     */
    boolean refreshOnResume = true;

    @BindView(R.id.downfill)
    ImageView downfill;

    @BindView(R.id.progress_icon)
    ImageView progress_icon;

    @BindView(R.id.notification)
    ImageView notification;

    @BindView(R.id.notification_view)
    TextView notification_view;

    @BindView(R.id.who)
    TextView who;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.main_img)
    ImageView main_img;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.footer)
    TextView footer;

    @BindView(R.id.midas_logo)
    ImageView midas_logo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_landing;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        // Loaded before any view work because showKycMessage can run from a network callback and
        // expects the animation to exist.
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_animation);
        // Binding has to happen before any @BindView field is read; the later calls in this
        // method, such as updateNotificationBadge and setSlogan, touch bound views.
        ButterKnife.bind(this);
        logScreenEvent("Landing/Home_Page");
        setupRating();
        autoFillEmail();

        // In test mode, a writable external card is recorded under "isSdCard"; showSdCardWarning
        // later compares that key when deciding whether to fall back to internal storage.
        if (StorageUtils.isSdCardWritable(this) && AppConfig.isTestMode()) {
            setStringPref("isSdCard", "y");
        }

        try {
            // getStringExtra returns null when the extra is absent, and that null is kept and
            // forwarded by fetchUpdates.
            skipTarget = getIntent().getStringExtra("skip");
        } catch (NullPointerException npe) {
            skipTarget = null;
        }

        updateNotificationBadge();
        setSlogan();

        // getUserTypeLabel also shows or hides the downfill arrow as a side effect, so calling it
        // here sets that arrow's visibility too.
        who.setText(getUserTypeLabel());

        // Three branches by app code. "T" hides the progress icon and uses its own logo, "C" and
        // "K" share a logo and also hide the progress icon, and every other code keeps the
        // progress icon and runs the profile completion check.
        if (AppConfig.getAppCode().equals("T")) {

            progress_icon.setVisibility(View.GONE);


            midas_logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.teaherlogo));


        } else if (AppConfig.getAppCode().equals("C") || AppConfig.getAppCode().equals("K")) {

            midas_logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mlogo1));
            progress_icon.setVisibility(View.GONE);

        } else {

            midas_logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stroked));


            // Only the default branch checks profile completion; "T", "C" and "K" skip it.
            ProfileEditor profileEditor = new ProfileEditor().init(this);
            profileEditor.checkProfileCompletion();
        }

        try {
            // When the "gotoschool" extra is absent, getStringExtra returns null and equals
            // throws. The empty catch then skips the branch, so the profile screen opens only when
            // the extra is exactly "myschool".
            if (getIntent().getStringExtra("gotoschool").equals("myschool")) {

                // Sets the school-profile flag in preferences before ProfileActivity starts, so
                // the flag is already stored when that screen opens.
                SharedPrefs.putString(this, PrefKeys.mySchoolProfileKey, "Y");
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));

            }
        } catch (Exception e) {
        }

        noOpSetup();

        try {
            // Tutorial-category installs poll the teacher endpoint and other installs poll the
            // standard one. Any exception thrown while starting either request is swallowed, and
            // initialisation continues with the drawer setup.
            if (CategoryHashes.isTutorialCategory()) {
                fetchTeacherUpdates();
            } else {
                fetchUpdates(false);
            }
        } catch (Exception e_1) {
        }
        // setupNavigation creates menuAdapter and the drawer header views; loadLandingMenu (from
        // onResume) and loadProfileImages both need them to exist.
        setupNavigation();
        // Runs after the app-code branches above have set the icon visibilities, because the hint
        // list includes the progress and school icons only when they are visible.
        showTutorialHints();
        showSdCardWarning();
    }

    /**
     * Sends the device's e-mail-like account name to TrackingHelper unless the "autoemail"
     * preference is "Y". Any exception, for example from the account lookup, is swallowed so the
     * screen still loads.
     */
    private void autoFillEmail() {
        try {
            if (getStringPref("autoemail").trim().equals("Y")) {
                return;
            }
            String possibleEmail = null;
            final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            // Each account whose name matches the e-mail pattern overwrites the previous match, so
            // when several accounts qualify, the last one in the returned array is the one sent.
            for (Account account : accounts) {
                if (EMAIL_ADDRESS.matcher(account.name).matches()) {
                    possibleEmail = account.name;
                }
            }
            // With no matching account nothing is sent and no preference is written.
            if (possibleEmail != null) {

                TrackingHelper.updateTempUserEmail(this,possibleEmail);

            }
        } catch (Exception err) {
        }
    }

    /**
     * Shows the KYC reminder card once per process, or hides it when there is no usable message.
     */
    private void showKycMessage() {

        // A stored message shorter than 3 characters, including the empty default, counts as no
        // message, and the card is forced hidden.
        if (getStringPref("KYCMessage").length() < 3) {
            cv_location.setVisibility(View.GONE);
            return;
        }
        // The card is shown only for standard apps (not "K" or "C"), only while showKycHint is
        // still true, and only when the card is currently hidden. fetchUpdates hides the card
        // before its request so that this last condition can hold after a response.
        if (isStandardUser() && showKycHint && (cv_location.getVisibility() == View.GONE)) {
            tv_location.setText("");
            tv_location.setText(getStringPref("KYCMessage"));
            cv_location.startAnimation(zoomOutAnimation);
            cv_location.setVisibility(View.VISIBLE);
            // Lowered right after showing, so later responses in the same process do not animate
            // the card again.
            showKycHint = false;
        }

    }

    /**
     * Handles the case where the preference says the external card is in use but the card is no
     * longer writable.
     */
    private void showSdCardWarning() {

        if (
                !StorageUtils.isSdCardWritable(getActivityContext())
                        && getStringPref("isSdCard").trim().equals("Y")
        ) {
            // Resets the storage location to the app directory and sets the flag to "N" before the
            // dialog shows, so the warning appears once rather than on every launch.
            setStringPref("fileLocation", AppUtils.getAppStorageDir());
            setStringPref("isSdCard", "N");

            // Reuses the seller-code dialog layout; the input field is hidden and the button is
            // relabelled, leaving a plain message with an OK button.
            final Dialog dialog = new Dialog(LandingActivity.this, R.style.AppTheme_PopTheme);
            dialog.setContentView(R.layout.dialog_seller_code);
            dialog.setCancelable(true);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            EditText et_sellercode = (EditText) dialog.findViewById(R.id.et_sellercode);
            Button et_btn = (Button) dialog.findViewById(R.id.btn_sellercode);
            et_sellercode.setVisibility(View.GONE);
            et_btn.setText("OK");
            msg.setTextSize(16);
            msg.setText("Sd card not found, your primary storage location has now been set to Internal Storage.");
            dialog.show();

            et_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


        }
    }

    /**
     * Picks the slogan text by app code; an app code not listed leaves whatever text the layout
     * gave the slogan view.
     */
    private void setSlogan() {
        switch (AppConfig.getAppCode()
        ) {
            // "S" and "P" take the text from the string resource, while the other codes use
            // literal text in this method.
            case "S":
                slogan.setText(getString(R.string.slogan));
                break;
            case "T":
                slogan.setText(("Making Life Easier"));
                break;
            case "P":
                slogan.setText(getString(R.string.slogan));
                break;
            case "K":
                slogan.setText("Learn whenever wherever");
                break;
            case "C":
                slogan.setText("Learn whenever wherever");
                break;
            case "SS":
                slogan.setText("Making Life Easier");
                break;
        }
    }

    /**
     * Builds the first-run hint sequence in display order: notifications, then progress and school
     * if visible, then the drawer icon.
     */
    private void showTutorialHints() {
        List<ShowcaseItem> showcaseItems = new ArrayList<>();
        showcaseItems.add(
                new ShowcaseItem(this, "View your notifications", 14, notification,
                        FocusShape.ROUNDED_RECTANGLE, "landing_notification",
                        true));
        // The progress icon is hidden in initViews for app codes "T", "C" and "K", so only the
        // remaining codes get this hint.
        if (progress_icon.getVisibility() == View.VISIBLE) {
            showcaseItems.add(
                    new ShowcaseItem(this, "View your progress", 14, progress_icon,
                            FocusShape.ROUNDED_RECTANGLE, "landing_progress",
                            true));
        }
        if (school_icon.getVisibility() == View.VISIBLE) {
            showcaseItems.add(
                    new ShowcaseItem(this, "View your School Activities", 14, school_icon,
                            FocusShape.ROUNDED_RECTANGLE, "landing_school",
                            true));
        }
        showcaseItems.add(
                new ShowcaseItem(this, "Use this navigation to view more menu.", 14, nav_icon,
                        FocusShape.ROUNDED_RECTANGLE, "landing_navigation",
                        true));
        // The whole list is handed over at once; each item carries its own key string, passed
        // along with the text, target view and shape.
        ShowcaseHelper.showSequenceAndMarkLanding(showcaseItems);
    }

    //region Landing and Navigation Setup: Codes
    private void fetchUpdates(Boolean showProgress) {
        // Hides the KYC card first, so that showKycMessage, which only shows a hidden card, can
        // reveal it again once the response is in.
        cv_location.setVisibility(View.GONE);

        if (pendingRequest != null) pendingRequest.cancel();
        pendingRequest = new ApiCallHandler()
                .setActivity(this);
        if (showProgress) pendingRequest.showLoading(false);
        // The two counters are sent as the lengths of their stored strings, not their contents.
        // For example, "" sends "0" and "abc" sends "3". The success handler clears
        // "walkthorughcount" to reset its length to 0.
        pendingRequest
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .checkUpdates(
                                        "" + getStringPref("loginvouchercount").length()
                                        , "" + getStringPref("walkthorughcount").length()
                                        ,getStringPref("username")
                                        ,getStringPref("studentCode")
                                        , skipTarget
                                )
                )
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Raised on success and on error alike, so one failed call does not stop
                        // later resumes from polling.
                        refreshOnResume = true;
                        // A response that arrives after the user has logged out is dropped without
                        // touching preferences or views.
                        if (!UserSessionStore.isLoggedIn(LandingActivity.this))
                            return;

                        // Everything after parsing sits in this try, so a missing field or a null
                        // in the reply abandons the rest of the handling silently.
                        try {
                            LandingResponse response = AppController.fromActivity(LandingActivity.this)
                                    .getGson().fromJson(
                                    json.toString(), LandingResponse.class
                            );

                            // The reply's message works as a status code: "1" means nothing to do,
                            // "2" means log out, and any other value means fresh profile data to
                            // apply.
                            if (!response.getMessage().equals("1")) {
                                if (response.getMessage().equals("2")) {
                                    //Logout user
                                    SharedPrefs.clearAll(LandingActivity.this);
                                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(
                                            new com.google.android.gms.tasks.OnSuccessListener() {
                                                @Override
                                                public void onSuccess(Object result) {
                                                    saveGcmToken((com.google.firebase.iid.InstanceIdResult) result);
                                                }

                                                public void saveGcmToken(com.google.firebase.iid.InstanceIdResult result) {
                                                    SharedPrefs.putString(LandingActivity.this, "gcm_id", "" + result.getToken());
                                                }
                                            }
                                    );
                                    Intent loginIntent = new Intent(LandingActivity.this, ActivityRouter.getLoginClass(getActivityContext()));
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(loginIntent);
                                } else {
                                    // update data
                                    UserSessionStore.saveUserProfile(LandingActivity.this,
                                            response.getResponse()
                                    );
                                    who.setText(getUserTypeLabel());
                                    showKycMessage();

                                    // A non-empty walkthrough list resets "walkthorughcount" to
                                    // "", so the next request reports its length as "0".
                                    if (!response.getWalkthrough().isEmpty()) {
                                        setStringPref("walkthorughcount", "");
                                    }
                                    Logger.log("time --->" + getStringPref("totaldialoginterval") + "---time");

                                    // Stored on every update, whether or not a dialog is shown
                                    // later in this handler.
                                    setStringPref("dialoginterval", response.getResponse().getDialogInterval());

                                    // showIntervalDialog is raised by the dialog branches below,
                                    // so the timestamp is written on a later response after a
                                    // dialog has been shown, not on this one.
                                    if (AppController.showIntervalDialog) {
                                        setStringPref("totaldialoginterval", "" + System.currentTimeMillis());
                                    }

                                    // Any interval other than "0" stores the landing message
                                    // title, type and cancel flag for later use.
                                    if (!response.getResponse().getDialogInterval().trim().equals("0")) {

                                        setStringPref("Landingmessagetitle", response.getResponse().getLandingMessage().getTitle());
                                        setStringPref("Landingmessagetype", response.getResponse().getLandingMessage().getType());
                                        setBooleanPref("Landingmessagecancel", response.getResponse().getShowCancel());
                                    }
                                    // At most one of two actions runs per process while
                                    // AppController.dialogShown is false: the landing message
                                    // dialog takes precedence, then the purchase redirect; when
                                    // neither applies, the walkthrough JSON is stored.
                                    if (response.getResponse().getShowLandingMessage() && !AppController.dialogShown) {
                                        // Showing dialog
                                        AppController.dialogShown = true;
                                        AppController.showIntervalDialog = true;
                                        setStringPref("Landingmessagetitle", response.getResponse().getLandingMessage().getTitle());
                                        setStringPref("Landingmessagetype", response.getResponse().getLandingMessage().getType());
                                        setBooleanPref("Landingmessagecancel", response.getResponse().getShowCancel());

                                        setStringPref("showpackagerates", response.getResponse().getShowPackageRates());

                                        // The preferences above are written even when the dialog
                                        // itself is skipped for lack of network or because
                                        // isDialogAllowed is false.
                                        if (NetworkUtils.isNetworkAvailable(getActivityContext()) &&
                                               isDialogAllowed) {

                                            new ConfirmDialog(getActivityContext(), response.getResponse().getLandingMessage().getTitle(), null)
                                                    .setOkText("    OK    ").setPaymentMethod(response.getResponse().getLandingMessage().getType())
                                                    .setDismissable(response.getResponse().getShowCancel())
                                                    .show().showTelecomPackages(getActivityContext(), getStringPref("Landingmessagetype"), getStringPref("showpackagerates"));
                                        }

                                    } else if (response.getResponse().getGoToPurchase() && !AppController.dialogShown) {


                                        AppController.dialogShown = true;
                                        AppController.showIntervalDialog = true;
                                        TrackingHelper.trackEvent(LandingActivity.this.getActivityContext(), "landingsubscription", "purchasenow");


                                        // Copies the child's class id and name into the course
                                        // temp keys before opening the payment screen, the same
                                        // copy the nav_paypat drawer item makes.
                                        setStringPref("coursetempclassid", getStringPref("childclassid"));

                                        setStringPref("coursetempclassName", getStringPref("childtempclassName"));
                                        startActivity(new Intent(LandingActivity.this.getActivityContext(), PaymentPartnersActivity.class)
                                                .putExtra("selectedchild", "N"));
                                    } else {
                                        setStringPref(" ", AppController.fromActivity(LandingActivity.this).getGson().toJson(response.getWalkthrough()));
                                    }

                                    Logger.log("landingonResponse: " + AppController.fromActivity(LandingActivity.this).getGson().toJson(response.getWalkthrough()));
                                    // Re-reads the stored notification count after the profile
                                    // data has been saved.
                                    updateNotificationBadge();
                                    // check for update
                                    handlePriorityUpdate();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Errors change nothing on screen; only the refresh flag is restored.
                    @Override
                    public void onError(String message, String error, int error_code) {
                        refreshOnResume = true;
                    }
                });
    }

    /**
     * Shows the store update prompt; cancelable true gives a dismissable dialog with "Update
     * Later", and false gives a single-button dialog that the user cannot cancel.
     */
    public void showUpdateDialog(Boolean cancelable) {

        // Returns without any dialog when the stored "appversion" preference equals the literal
        // below.
        if (getStringPref("appversion").trim().equals("2.0.2"))
            return;

        if (cancelable) {
            new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                    .setTitle(("Update " + getString(R.string.app_name)))
                    .setIcon(R.mipmap.ic_midas)
                    .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                    .setCancelable(cancelable)
                    .setPositiveText("Update Now")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            String appPackageName = getPackageName(); // package name of the app
                            try {
                                // Tries the store app's market scheme first; if no activity
                                // handles it, the ActivityNotFoundException leads to the web store
                                // page for the same package.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeText("Update Later")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        } else {
            // Non-cancelable variant; its positive handler opens the store but does not dismiss,
            // so the dialog is still up when the user comes back.
            new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                    .setTitle("Update " + getString(R.string.app_name))
                    .setIcon(R.mipmap.ic_midas)
                    .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                    .setCancelable(cancelable)
                    .setPositiveText("Update Now")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            String appPackageName = getPackageName(); // package name of the app
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Maps the "priority" preference to a prompt: "1" gives the cancelable dialog, "2" the forced
     * one, and any other value, including "", gives none.
     */
    private void handlePriorityUpdate() {
        if (getStringPref("priority").equals("1")) {
            showUpdateDialog(true);
        } else if (getStringPref("priority").equals("2")) {
            showUpdateDialog(false);
        }
    }

    /**
     * Teacher-side poll. A reply with message "1" is ignored. Any other reply wipes preferences
     * while keeping the push token, then either applies a sync string or sends the user to login.
     */
    private void fetchTeacherUpdates() {

        if (pendingRequest != null) pendingRequest.cancel();

        pendingRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .checkTeacherUpdates()
                )
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Unlike fetchUpdates, parsing here is not wrapped in a try.
                        LandingResponse response = AppController.fromActivity(LandingActivity.this)
                                .getGson().fromJson(
                                json.toString(), LandingResponse.class
                        );

                        if (!response.getMessage().equals("1")) {

                            // Preferences are cleared first and the push token is written back
                            // straight away, so the token survives the wipe.
                            SharedPrefs.clearAll(LandingActivity.this);
                            String gcm_id = FirebaseInstanceId.getInstance().getToken();
                            SharedPrefs.putString(LandingActivity.this, PrefKeys.gcmIdKey, "" + gcm_id);
                            // A message longer than 5 characters is treated as a user sync string,
                            // and the same JSON is parsed again for school data. Shorter messages
                            // mean logout, with the clear-task flags replacing the task with the
                            // login screen.
                            if (response.getMessage().length() > 5) {
                                handleServerMessage(response.getMessage());

                                saveSchoolCode(json.toString());

                            } else {
                                SharedPrefs.clearAll(LandingActivity.this);
                                String gcm_id_L = FirebaseInstanceId.getInstance().getToken();
                                SharedPrefs.putString(LandingActivity.this, PrefKeys.gcmIdKey, "" + gcm_id_L);

                                Intent loginIntent = new Intent(LandingActivity.this, ActivityRouter.getLoginClass(getActivityContext()));
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);
                            }
                        }
                    }

                    // Errors are ignored, and refreshOnResume is not touched on this path.
                    @Override
                    public void onError(String message, String error, int error_code) {

                    }
                });
    }

    /**
     * Writes the sync string's values into preferences through UserSessionStore, then checks the
     * result.
     */
    public void handleServerMessage(String message) {

        UserSessionStore.parseUserSyncString(this, message);
        // When the security flag is not "1" and the stored userId is shorter than 2 characters
        // (for example the empty default), the session is wiped again, keeping only the push
        // token.
        if (!getStringPref(PrefKeys.securityCheckKey).trim().toLowerCase().equals("1") && getStringPref("userId").length() < 2) {
            SharedPrefs.clearAll(LandingActivity.this);
            String gcm_id_L = FirebaseInstanceId.getInstance().getToken();
            SharedPrefs.putString(LandingActivity.this, PrefKeys.gcmIdKey, "" + gcm_id_L);
        }
        // The update prompt is checked against the freshly synced "priority" value.
        handlePriorityUpdate();
    }

    //endregion
    @Override
    public void logScreenEvent(String screen) {

        // Logs an analytics event named after the screen, carrying the teacher login fields and
        // push token read from preferences, each defaulting to "".
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("UserName", SharedPrefs.getString2(this, PrefKeys.teacherLoginUserKey, ""));
        params.putString("Mobile_number", SharedPrefs.getString2(this, PrefKeys.teacherMobileKey, ""));
        params.putString("Midasid", SharedPrefs.getString2(this, PrefKeys.teacherMidasIdKey, ""));
        params.putString("gcm_id", SharedPrefs.getString2(this, PrefKeys.gcmIdKey, ""));
        firebaseAnalytics.logEvent(screen, params);
    }

    private void setupRating() {
        // Rating prompts run only when the "enableRating" preference is true.
        if (getBooleanPref("enableRating")) {
            com.kobakei.ratethisapp.RateThisApp.onCreate(this);
            com.kobakei.ratethisapp.RateThisApp.showRateDialogIfNeeded(this);
            com.kobakei.ratethisapp.RateThisApp.init(new com.kobakei.ratethisapp.RateThisApp.Config(6, 3));
        }
    }

    private void setupNavigation() {
        // The toggle gets no toolbar, so the drawer is opened through nav_icon's click listener
        // instead.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });


        navigationView.setNavigationItemSelectedListener(this);
        // Clearing the tint list lets the menu icons keep their own drawable colours.
        navigationView.setItemIconTintList(null);

        View header = navigationView.getHeaderView(R.id.main_content);

        // Casts the first child of NavigationView to its internal menu list, only to turn off the
        // vertical scrollbar.
        NavigationMenuView menuListview = (NavigationMenuView) navigationView.getChildAt(0);
        menuListview.setVerticalScrollBarEnabled(false);

        // Clears the menu before inflating, so only one menu is shown: teacher for "T", the shared
        // menu for "C" and "K", and otherwise parent or student depending on "isparent".
        navigationView.getMenu().clear();
        if (AppConfig.getAppCode().equals("T")) {
            navigationView.inflateMenu(R.menu.teacher_drawer_menu);
        } else if (AppConfig.getAppCode().equals("C") || AppConfig.getAppCode().equals("K")) {
            navigationView.inflateMenu(R.menu.cattle_drawer_menu);
        } else {
            if (getBooleanPref("isparent")) {
                navigationView.inflateMenu(R.menu.parent_drawer);
            } else {
                navigationView.inflateMenu(R.menu.activity_main_drawer);
            }
        }

        // Header views are looked up in header 0; loadProfileImages and updateClass write into
        // these fields, so this lookup has to come before them.
        headerProfileImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.main_img);
        headerImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imgg);
        headerNameView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_name);
        headerTypeView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_type);

        headerNameView.setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        headerTypeView.setTypeface(FontHelper.getLightTypeface(getApplicationContext()));

        // Two-column grid backed by menuItems; it stays empty until loadLandingMenu fills it from
        // onResume or updateClass.
        mlistView.setLayoutManager(new GridLayoutManager(this, 2));
        menuAdapter = new LandingAdapter(this, menuItems);
        mlistView.setAdapter(menuAdapter);
        // Called last, once the header views above exist.
        loadProfileImages();
    }

    /**
     * Fills the drawer header and main image from the child's stored name, type label and image
     * URL.
     */
    private void loadProfileImages() {
        headerNameView.setText(
                getStringPref("childname")
        );
        headerTypeView.setText(
                getUserTypeLabel()
        );
        who.setText(getUserTypeLabel());

        String image = getStringPref("childimage");
        String c_image = getStringPref("image_time");
        //region Load Images in Drawer
        if (c_image.length() < 5) {
            setStringPref("image_time", "" + System.currentTimeMillis());
            c_image = "" + System.currentTimeMillis();
        }


        // The same image URL goes into both the drawer header avatar and the main avatar, each
        // circle-cropped with the default user placeholder.
        RequestBuilder<Drawable> request = Glide.with(getApplicationContext())
                .load(image);
        com.bumptech.glide.request.RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(c_image));

        request.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().dontAnimate()
                        .placeholder(R.drawable.default_user))
                .into(headerProfileImage);


        RequestBuilder<Drawable> request_main = Glide.with(getApplicationContext())
                .load(image);
        com.bumptech.glide.request.RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(c_image));

        request_main.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().dontAnimate()
                        .placeholder(R.drawable.default_user))
                .into(main_img);


        // The header background image is loaded only when both "userImage" and the child image URL
        // are non-empty; otherwise the view keeps what it had.
        if (
                !getStringPref("userImage").isEmpty() &&
                        !image.equals("")

                ) {



            RequestBuilder<Drawable> request_toolbar = Glide.with(getApplicationContext())
                    .load(image);
            com.bumptech.glide.request.RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(c_image));

            request_toolbar.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().dontAnimate()
                            .placeholder(R.color.colorPrimary))
                    .into(headerImage);

        }


        //endregion
    }

    /**
     * Returns the text shown under the avatar and, as a side effect, shows or hides the downfill
     * arrow: it is hidden for teachers and parents and shown for students.
     */
    private String getUserTypeLabel() {
        if (AppConfig.getAppCode().equals("T")) {
            downfill.setVisibility(View.GONE);
            String teacher_username = "";

            // The teacher label depends on AppConfig.isFeatureDisabled().
            if (AppConfig.isFeatureDisabled()) {
                teacher_username="Casio Certified Teacher";
            } else {
                teacher_username="Teacher";
            }
            return teacher_username;
        }

        if (getBooleanPref("isparent")) {
            downfill.setVisibility(View.GONE);
            return "Parent";
        }
        downfill.setVisibility(View.VISIBLE);
        // Students see their stored class name, which is "" until a class has been saved.
        return getStringPref("className");
    }

    @OnClick()
    @SuppressWarnings("unused")
    public void changeClass() {
        // Teacher builds do nothing here. Other builds open the class list with request code 2,
        // which onActivityResult passes on to updateClass.
        if (!AppConfig.getAppCode().equals("T"))
            startActivityForResult(
                    new Intent(getActivityContext(), ClassListActivity.class)
                            .putExtra("title", "Update Class"),
                    2
            );
    }

    @OnClick()
    @SuppressWarnings("unused")
    public void profileOpen() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Rebuilds the tile grid from the comma-separated "LandingMenu" preference. When it is empty,
     * a six-tile default is used and stored, so later loads read it back.
     */
    private void loadLandingMenu() {
        menuItems.clear();
        if (getStringPref("LandingMenu").length() > 0) {
            // For example, a stored value of "T,QE" yields two tiles in that order; codes that
            // addMenuItems does not recognise produce no tile.
            addMenuItems(getStringPref("LandingMenu").split(","));
        } else {
            addMenuItems("T,LC,HH,QE,PE,MC".split(","));
            setStringPref("LandingMenu", "T,LC,HH,QE,PE,MC");
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one tile per recognised code, in input order; a code listed twice yields two tiles,
     * and unknown codes fall through the switch.
     */
    public void addMenuItems(String s_values[]) {
        for (int i = 0; i < s_values.length; i++) {

            switch (s_values[i]) {

                case "LC":
                    // The live tile is added only when isLiveEnabled is true, which it always is
                    // for app code "T".
                    if (isLiveEnabled()) {
                        menuItems.add(new VideoItem("LC", LandingLabels.getTutorialLabel(LandingActivity.this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.icon_new_onlinetut), "This is description"));
                        break;
                    }
                    break;

                case "T":

                    menuItems.add(new VideoItem("T", LandingLabels.getVideoSectionTitle(this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.animated), "This is description"));
                    break;
                case "MS":
                    menuItems.add(new VideoItem("MS", LandingLabels.getSchoolActivitiesLabel(this), ContextCompat.getDrawable(this, R.drawable.icon_new_school_contact), "This is description"));
                    break;
                case "TR":

                    menuItems.add(new VideoItem("TR", LandingLabels.getTeacherResourcesLabel(this), ContextCompat.getDrawable(this, R.drawable.icon_new_school_contact), "This is description"));
                    break;


                case "HH":
                    menuItems.add(new VideoItem("HH", LandingLabels.getQuestionTitle(this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.quesans), "This is description"));
                    break;
                case "QE":
                    menuItems.add(new VideoItem("QE", LandingLabels.getQuizzesLabel(this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.icon_new_qna), "This is description"));
                    break;
                case "PE":
                    menuItems.add(new VideoItem("PE", LandingLabels.getPracticeExamsLabel(this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.icon_new_exam), "This is description"));
                    break;
                case "MC":
                    menuItems.add(new VideoItem("MC", LandingLabels.getCreationsLabel(this), ContextCompat.getDrawable(LandingActivity.this, R.drawable.icon_new_creation), "This is description"));
                    break;
                case "WI":
                    // This tile uses a fixed literal label instead of a LandingLabels lookup.
                    menuItems.add(new VideoItem("WI", "\u092e\u094c\u0938\u092e \u091c\u093e\u0928\u0915\u093e\u0930\u0940", ContextCompat.getDrawable(LandingActivity.this, R.drawable.ic_weather), "This is description"));
                    break;
            }
        }
    }

    @OnClick(R.id.notification_container)
    @SuppressWarnings("unused")
    public void notification_container() {
        Intent i = new Intent(this, NotificationActivity.class);
        // Passes the trimmed count so the notification screen receives the same value the badge
        // was built from.
        i.putExtra("new_notification", getStringPref("notificationCount").trim());
        startActivity(i);
    }


    @OnClick(R.id.progress_icon)
    @SuppressWarnings("unused")
    public void progress_icon() {

        Intent i = new Intent(this, ProgressActivity.class);
        startActivity(i);
    }


    @OnClick(R.id.school_icon)
    @SuppressWarnings("unused")
    public void school_icon() {
        // Opens the teacher landing screen from the school icon.
        Intent i = new Intent(getActivityContext(), TeacherLandingActivity.class);
        startActivity(i);
    }


    //region Navigation Selection Actions

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed first, and the chosen action runs 200 ms later on the main thread;
        // the method returns true at once so the item counts as handled.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        }

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Item ids not listed fall to the default case and do nothing.
                switch (item.getItemId()) {
                    case R.id.nav_profile: {
                        startActivity(
                                new Intent(getActivityContext(), ProfileActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_logout: {
                        AppUtils.showLogoutDialog(getActivityContext());
                    }
                    break;

                    case R.id.nav_faq: {
                        startActivity(
                                new Intent(getActivityContext(), FAQActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_storage: {
                        startActivity(
                                new Intent(getActivityContext(), SettingsActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_classupdate: {
                        startActivity(
                                new Intent(getActivityContext(), UpgradeclassActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_help:
                        startActivity(
                                new Intent(getActivityContext(), HelpActivity.class)
                        );
                        break;

                    case R.id.nav_ratethis: {

                        // Tries the store app's market scheme first and then the web page.
                        // canStartActivity really starts each one, so the first that succeeds
                        // opens, and the toast appears only if neither can be handled.
                        Intent i_market = new Intent(Intent.ACTION_VIEW);
                        String packageName =

                                getActivityContext().getPackageName();
                        i_market.setData(Uri.parse("market://details?id=" + packageName));
                        if (!canStartActivity(i_market)) {  //play market not available - no market intent handler
                            //open android market app's web page instead!
                            i_market.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            if (!canStartActivity(i_market)) {
                                Toast.makeText(getActivityContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                    case R.id.nav_eclass_usage: {
                        startActivity(
                                new Intent(getActivityContext(), EclassUsageActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_feedback: {
                        startActivity(
                                new Intent(getActivityContext(), FeedbackActivity.class)
                        );
                    }
                    break;

                    case R.id.nav_paypat: {
                        // Logged as a menu-driven purchase, separate from the
                        // "landingsubscription" event that fetchUpdates logs for its automatic
                        // redirect.
                        TrackingHelper.trackEvent(LandingActivity.this.getActivityContext(), "menusubscription", "purchasenow");

                        setStringPref("coursetempclassid", getStringPref("childclassid"));

                        setStringPref("coursetempclassName", getStringPref("childtempclassName"));
                        startActivity(new Intent(getActivityContext(), PaymentPartnersActivity.class)
                                .putExtra("selectedchild", "N"));
                    }
                    break;

                    case R.id.nav_voucher: {
                        // Parents first pick a child, with the "paypat" extra set to "voucher".
                        // Other users get the class copy and go straight to the purchase type
                        // screen.
                        if (getBooleanPref("isparent")) {
                            startActivity(
                                    new Intent(getActivityContext(), SubChildSelectActivity.class)
                                            .putExtra("paypat", "voucher")
                            );
                        } else {
                            TrackingHelper.trackEvent(LandingActivity.this.getActivityContext(), "unlockeclass", "voucher");


                            setStringPref("coursetempclassid", getStringPref("childclassid"));

                            setStringPref("coursetempclassName", getStringPref("childtempclassName"));
                            startActivity(
                                    new Intent(getActivityContext(), PurchaseTypeActivity.class)
                            );
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        }, 200);
        return true;
    }

    /**
     * Checks by actually starting the intent: true if it launched, false only on
     * ActivityNotFoundException; any other exception propagates to the caller.
     */
    private boolean canStartActivity(Intent intent) {
        boolean isSuccess = false;
        try {
            startActivity(intent);
            isSuccess = true;
        } catch (ActivityNotFoundException e) {
            isSuccess = false;
        }
        return isSuccess;
    }
    //endregion

    //region Interface Stops
    public void showExitDialog() {
        // Confirmation dialog for leaving the app: OK dismisses and finishes this activity, and
        // Cancel only dismisses.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        // if button is clicked, close the custom dialog
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After request code 2 or 23 the flag is false here, so this resume skips the rebuild and
        // poll that the result handler has already started.
        if (refreshOnResume) {
            loadLandingMenu();
            // Teacher builds do not re-poll on resume.
            if (!AppConfig.getAppCode().equals("T")) {
                fetchUpdates(false);
            }
        }
        IndexHolder.setIndex(ContextCompat.getColor(this, R.color.colorPrimary));
        // Runs on every resume regardless of the flag, so edits made on other screens appear in
        // the drawer header.
        loadProfileImages();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the badge every time the screen becomes visible.
        updateNotificationBadge();
    }


    /**
     * Badge from the "notificationCount" preference: an empty or unparsable value counts as 0 and
     * hides the badge.
     */
    private void updateNotificationBadge() {
        int c = 0;
        try {
            c = Integer.parseInt(getStringPref("notificationCount").trim());
            Logger.log(".............try.........." + c);
        } catch (Exception e) {
            c = 0;
            Logger.log(".............catch.........." + c);
        }
        Logger.log(".............out.........." + c);
        if (c > 0) {
            Animation a_home = AnimationUtils.loadAnimation(getActivityContext(), R.anim.plus);
            notification_view.setAnimation(a_home);
            notification_view.setVisibility(View.VISIBLE);

            // Values above 9 show "9+", so "12" displays "9+". Values from 1 to 9 show the stored
            // text itself, which is untrimmed, while the comparison used the trimmed, parsed
            // number.
            if (c > 9) {
                notification_view.setText("9+");
            } else {
                notification_view.setText(getStringPref("notificationCount"));
            }
        } else {
            notification_view.setVisibility(View.GONE);
        }
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and otherwise asks before exiting.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {
            showExitDialog();
        }
    }

    //region Util Methods
    @Override
    public String getStringPref(String key) {
        // Uses "" as the default, which lets callers call trim, length or equals on the result
        // without null checks.
        return SharedPrefs.getString2(this, key, "");
    }

    @Override
    public void setStringPref(String key, String value) {
        SharedPrefs.putString(this, key, value);
    }

    /**
     * True when "showlive" is "y" in any case, and always true for app code "T" whatever the
     * preference holds.
     */
    public boolean isLiveEnabled() {
        Boolean enabled = false;
        try {
            enabled = getStringPref("showlive").toLowerCase().equals("y");
        } catch (Exception e) {
        }
        if (AppConfig.getAppCode().equals("T")) {
            return true;
        }
        return enabled;
    }

    public boolean isStandardUser() {
        // False only for app codes "K" and "C"; showKycMessage uses it to keep the KYC card away
        // from those builds.
        return !(AppConfig.getAppCode().equals("K") || AppConfig.getAppCode().equals("C"));
    }

    /**
     * Parses the teacher reply as school data and, when the status is "success" in any case,
     * stores the organisation under both the "Schoolcode_" and "teacher_" keys and marks the user
     * as not management.
     */
    private void saveSchoolCode(String data) {


        TeacherSchoolResponse response = AppController.fromActivity(getActivityContext())
                .getGson().fromJson(
                data, TeacherSchoolResponse.class
        );
        if (response.getStatus().toLowerCase().equals("success")) {


            setStringPref("Schoolcode_orgid", response.getResponse().getOrganizationId());

            setStringPref("Schoolcode_orgname", response.getResponse().getOrganizationName());

            setStringPref("Schoolcode_orglocation", response.getResponse().getAddress());
            setStringPref("Schoolcode_value", response.getResponse().getSchoolCode());


            setStringPref("teacher_org_id", response.getResponse().getOrganizationId());
            setStringPref("teacher_orgname", response.getResponse().getOrganizationName());
            setStringPref("is_management", "N");
        }
    }

    /**
     * Gson target for the landing poll: the shared ApiResponse envelope with a UserProfile
     * payload.
     */
    public class LandingResponse extends ApiResponse<UserProfile> {
    }

    /**
     * Gson target for the school block that saveSchoolCode reads from the teacher poll reply.
     */
    public class TeacherSchoolResponse extends ApiResponse<SchoolInfo> {

    }

    //endregion

    //region Events
    @OnClick()
    @SuppressWarnings("unused")
    public void showLocationSetter() {
        // Opens the KYC screen from the reminder card.
        startActivity(new Intent(getActivityContext(), KycActivity.class));
    }

    @OnClick()
    @SuppressWarnings("unused")
    public void hideLocationSetter() {
        // Dismissing the card also lowers the static flag, so it stays hidden for the rest of the
        // process.
        showKycHint = false;
        cv_location.setVisibility(View.GONE);
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, and each handled case reads extras from data
        // without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1: {
                    // Request code 1 updates only the district id and passes null for the other
                    // profile fields.
                    new ProfileEditor().init(getActivityContext()).updateProfile2(null, null, null, data.getStringExtra("childOrgDistrictId"));
                }
                break;

                case 2: {
                    // Lowering the flag stops the onResume that follows from rebuilding the menu
                    // while updateClass is still running; its callbacks raise the flag again.
                    refreshOnResume = false;
                    selectedClassId = data.getStringExtra("classid");
                    updateClass();
                }
                break;

                // Request code 23 reloads the images and polls with a progress indicator. The
                // lowered flag stops onResume from starting a second poll, and fetchUpdates's
                // callback raises it again.
                case 23: {
                    loadProfileImages();
                    refreshOnResume = false;


                    if (!AppConfig.getAppCode().equals("T")) {
                        fetchUpdates(true);
                    }
                }
                break;

                case 500: {

                    ProfileEditor profileEditor = new ProfileEditor().init(getActivityContext());

                    // Request code 500 passes the chosen organisation's id, name, address and
                    // district to the profile update.
                    profileEditor.updateProfile2(data.getStringExtra("orgid"), data.getStringExtra("orgname"), data.getStringExtra("orgaddress"), data.getStringExtra("childOrgDistrictId"));

                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the picked class to the profile endpoint and then refreshes labels and tiles from the
     * saved profile.
     */
    private void updateClass() {
        // App code "C" sends an empty class id instead of the picked one.
        if (AppConfig.getAppCode().trim().equals("C")) {
            selectedClassId = "";
        }


        // Cancels any poll still running before replacing the shared handler.
        if (pendingRequest != null) pendingRequest.cancel();
        pendingRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Updating class...", false)
                .setAuthCall(
                        AppController.apiServiceFor(getActivityContext())
                                .updateProfile(
                                        getStringPref("userId"),
                                        getStringPref("tempchildid")
                                        , null
                                        , null
                                        , null
                                        , null
                                        , null
                                        , null
                                        , null
                                        , selectedClassId
                                        , getStringPref("tempCountryCode")
                                        , getStringPref("username")
                                        , null
                                        , null
                                        , null
                                        , null
                                        , null
                                )
                ).enqueueAuth(
                new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        // Raised first in both callbacks, so later resumes poll again whatever the
                        // outcome.
                        refreshOnResume = true;

                        if (getActivityContext() == null) return;

                        // The profile is saved before the labels and menu are rebuilt, so they
                        // read the new class.
                        UserSessionStore.saveUserProfile(getActivityContext(),
                                response.body().getResponse()
                        );
                        who.setText(getUserTypeLabel());
                        headerTypeView.setText(getUserTypeLabel());

                        // The tile menu is rebuilt here because the resume after the picker
                        // skipped it.
                        loadLandingMenu();
                    }

                    @Override
                    public void onError(
                            String message,
                            String error,
                            int error_code,
                            Response<ApiResponse<UserProfile>> response
                    ) {
                        refreshOnResume = true;
                        if (getActivityContext() == null) return;

                        // On failure the labels and tiles stay as they were; only a short message
                        // is shown.
                        Toast.makeText(getActivityContext(),
                                "Class could not be updated.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void noOpSetup() {

    }

}
