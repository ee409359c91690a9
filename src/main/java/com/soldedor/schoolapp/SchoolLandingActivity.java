/*
 * Runs the parent or student landing screen: a row of seven icon tabs swaps fragments into the
 * fragment_box container, a side drawer opens profile, feedback, help, store rating and logout,
 * and a header card shows the selected child. Child and user details come from string preferences
 * read through getPref, and onResume reads them again so the header and drawer images refresh when
 * the user comes back from other screens. Each onResume also posts an update check whose status
 * either sends the user to the login screen with preferences wiped, or stores the returned profile
 * and may show an update dialog depending on the "priority" preference. onResume loads images into
 * the drawer header fields that setupDrawer assigns, so it depends on setupDrawer having run
 * first.
 */
package com.soldedor.schoolapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.attendance.AttendanceFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.event.CalanderFragment;
import com.soldedor.exam.SingleRoutineFragment;
import com.soldedor.homework.SingleHomeworkFragment;
import com.soldedor.marks.SingleMarksFargment;
import com.soldedor.messenger.MessengerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherlanding.schoolbus.TabItem;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.auth.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own drawer menu and tab strip, so selection callbacks from both land in methods
 * of this class.
 */
public class SchoolLandingActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.teacher_tabs)
    TabLayout tabs;
    @BindView(R.id.img_chat)
    ImageView img_chat;
    @BindView(R.id.childimg)
    ImageView childimg;
    @BindView(R.id.select_child)
    TextView select_child;
    @BindView(R.id.child_class)
    TextView child_class;
    @BindView(R.id.main_img)
    ImageView main_img;
    @BindView(R.id.nav_icon)
    ImageView nav_icon;
    @BindView(R.id.studentdetail)
    CardView studentdetail;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Drawer header images, assigned in setupDrawer and loaded again on every onResume.
     */
    ImageView navHeaderImg, navHeaderMainImg;
    /**
     * Tab definitions in display order; each item's position in this list is also its tab index,
     * so tabs.getTabAt(i) and tabItems.get(i) describe the same tab.
     */
    List<TabItem> tabItems = new ArrayList<>();
    /**
     * Sent as the last checkUpdates argument; nothing in this class assigns it, so it stays null
     * here.
     */
    String updateToken=null;

    @Override
    public void initViews() {

        // Empty title and no extra argument, so the toolbar carries no text and the tab strip and
        // child card make up the header.
        setupToolbar("", null, false);

        // Delays the chat icon animation so it plays after the screen has been laid out.
        animateChatButton();

        // Registered before setupTabs adds any tab, so the selection TabLayout makes when it adds
        // the first tab already reaches onTabSelected.
        tabs.setOnTabSelectedListener(this);
        setupTabs();
        setupDrawer();

        // The header card starts from the stored child; studentdetail can later replace these
        // values with the ChildList result.
        select_child.setText(getPref("childname"));
        child_class.setText("Class : "+getPref("childclassname"));
        // Circle-cropped child photo, with the default user drawable shown while loading and for
        // an empty URL.
        Glide.with(getActivity()).load(getPref("childimage")).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);
        setupExtras();

    }

    /**
     * Posts to a Handler built on the current thread's looper, so the scale-in runs 500 ms later
     * on the UI thread.
     */
    private void animateChatButton() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation mMyScaleUpAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);
                img_chat.startAnimation(mMyScaleUpAnim);
            }
        }, 500);
    }

    /**
     * Wired to the chat icon by the generated binding, which routes clicks through a debouncing
     * listener.
     */
    @OnClick(R.id.img_chat)
    public void openMessenger() {
        Intent mIntent = new Intent(getActivity(), MessengerActivity.class);
        startActivity(mIntent);
    }

    /**
     * Builds the tab strip in two passes: the first adds plain text tabs, the second swaps each
     * for the custom_tab layout with icon and title.
     */
    private void setupTabs() {

        // The third argument is the code that openTabFragment switches on; here it matches the
        // list position, 0 through 6.
        tabItems.add(new TabItem("Attendance", R.drawable.ic_attendance_teacher,0));
        tabItems.add(new TabItem("Homework", R.drawable.ic_homework_monitor,1));
        tabItems.add(new TabItem("School Bus", R.drawable.schoolbus,2));
        tabItems.add(new TabItem("Marks", R.drawable.ic_marksheet,3));
        tabItems.add(new TabItem("School Calendar", R.drawable.ic_events,4));
        tabItems.add(new TabItem("Exam Routine", R.drawable.ic_routine,5));
        tabItems.add(new TabItem("Billing", R.drawable.ic_billing,6));

        for(int i = 0; i < tabItems.size(); i++) {
            tabs.addTab(tabs.newTab().setText(tabItems.get(i).getTitle()));
        }
        // Inflated against the tab strip with attachToRoot false, so the layout params come from
        // the strip but setCustomView does the attaching.
        for(int i = 0; i < tabItems.size(); i++) {

            View tab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, tabs, false);
            ImageView tabImg = (ImageView) tab.findViewById(R.id.tab);
            TextView tabTitle = (TextView) tab.findViewById(R.id.title);

            tabImg.setImageResource(tabItems.get(i).getIcon());
            tabTitle.setText(tabItems.get(i).getTitle());
            tabs.getTabAt(i).setCustomView(tab);
        }

        ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
        // Highlights and loads the first tab by hand, because the selection made while tabs were
        // being added happened before any custom view existed.
        openTabFragment(0);
    }

    /**
     * Resets every tab to a white circle with black text, then gives the chosen tab white text and
     * a scale-in on its icon.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView returns null for a tab selected before its custom view is set, as when the
        // first tab is added; the catch absorbs that so the fragment below still opens.
        try {
            for (int i = 0; i < tabItems.size(); i++) {
                tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
                ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
            }
            TextView title = ((TextView) tab.getCustomView().findViewById(R.id.title));
            Animation mMyScaleUpAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);
            ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.tab);
            icon.startAnimation(mMyScaleUpAnim);
            title.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {

        }
        // Maps the tab position to its item code; with the list above, position 3 gives code 3 and
        // opens the marks fragment.
        openTabFragment(tabItems.get(tab.getPosition()).getCode());
    }

    /**
     * Each call builds a new fragment instance, so switching back to a tab reloads it from
     * scratch; codes without a case leave the container unchanged.
     */
    public void openTabFragment(int i) {
        switch (i) {
            case 0:
                showFragment(new AttendanceFragment());
                break;
            case 1:
                showFragment(new SingleHomeworkFragment());
                break;
            case 3:
                showFragment(new SingleMarksFargment());
                break;
            case 4:
                showFragment(new CalanderFragment());
                break;
            case 5:
                showFragment(new SingleRoutineFragment());
                break;
            case 6:
                showFragment(new com.soldedor.billing.BillingLandingFragment());
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        ((TextView) tab .getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Repeats the reset done on selection but only recolours the title; the fragment is not
     * recreated when the same tab is tapped again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        for (int i = 0; i < tabItems.size(); i++) {
            tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
            ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
        }
        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.tab);
        Animation mMyScaleUpAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);

        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
    }



    /**
     * Replaces whatever fragment is in fragment_box, so only one tab's content exists in the
     * container at a time.
     */
    public void showFragment(Fragment showFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_box, showFragment);
        // Each switch adds an unnamed back stack entry; onBackPressed below always opens the exit
        // dialog, so the back key does not pop these entries.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.studentdetail)
    public void studentdetail() {
        // Request code 5 is the one onActivityResult checks to read the chosen child's name, class
        // and image.
        startActivityForResult(new Intent(this, ChildList.class).putExtra("OPT", "back"), 5);
    }

    @OnClick(R.id.notification)
    public void notification() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    /**
     * Posts the update check; the voucher and walkthrough preferences are sent as their string
     * lengths, so an empty stored value is sent as "0".
     */
    private void checkForUpdates() {
        new ApiCallHandler()
                .setActivity(this)
                .setJsonCall(AppController.apiServiceFor(getActivity())
                        .checkUpdates(""+getPref("loginvouchercount").length(),""+getPref("walkthorughcount").length(),getPref("username"),getPref("studentCode"),updateToken))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Skips work if the response arrives when no activity is available.
                        if (getActivity() == null) return;
                        try {
                            UpdateResponse statusResponse = AppController.fromActivity(SchoolLandingActivity.this).getGson().fromJson(response.toString(),UpdateResponse.class);
                            // Status "1" means nothing further happens; any other status is
                            // handled below.
                            if(!statusResponse.getStatus().equals("1")){
                                FirebaseInstanceId.getInstance().getToken();
                                // Status "2" wipes all preferences, keeps the push token under
                                // "gcm_id" and restarts at the login screen with the task cleared
                                // so the user cannot return here.
                                if(statusResponse.getStatus().equals("2")){
                                    SharedPrefs.clearAll(SchoolLandingActivity.this);
                                    String gcmId = FirebaseInstanceId.getInstance().getToken();
                                    SharedPrefs.putString(SchoolLandingActivity.this,"gcm_id", gcmId+"");
                                    Intent i = new Intent(SchoolLandingActivity.this,ActivityRouter.getLoginClass(getActivity()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }else{
                                    UserSessionStore.saveUserProfile(SchoolLandingActivity.this,statusResponse.getData());
                                    if(!statusResponse.getWalkthrough().isEmpty())
                                        putPref("walkthorughcount","");
                                    putPref( " ",AppController.fromActivity(SchoolLandingActivity.this).getGson().toJson(statusResponse.getWalkthrough()));
                                    Logger.log("landingonResponse: " +AppController.fromActivity(SchoolLandingActivity.this).getGson().toJson(statusResponse.getWalkthrough()));
                                    handlePriority();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String title, String message, int responseCode) {

                    }
                });

    }

    /**
     * pr true builds a cancelable dialog with an "Update Later" button and a positive button that
     * dismisses it; pr false builds one that cannot be cancelled, has no negative button and stays
     * open after the store opens.
     */
    public void showUpdateDialog(Boolean pr) {
        String version = "2.0.2";
        // Shows nothing when the stored app version, with spaces trimmed, equals the literal
        // above; an empty preference never equals it, so the dialog shows.
        if (!getPref("appversion").trim().equals(version)) {
            com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder alertDialogBuilder = pr ?
                    new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(getActivity())
                            .setTitle("Update " + getString(R.string.app_name))
                            .setIcon(R.mipmap.ic_midas)
                            .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                            .setCancelable(pr)
                            .setPositiveText("Update Now").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    final String appPackageName = getPackageName();
                                    try {
                                        // The market: scheme opens the store app; if no app
                                        // handles it, the catch falls back to the web listing for
                                        // the same package.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeText("Update Later").onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                    :
                    new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(getActivity())
                            .setTitle("Update " + getString(R.string.app_name))
                            .setIcon(R.mipmap.ic_midas)
                            .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                            .setCancelable(pr)
                            .setPositiveText("Update Now").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    final String appPackageName = getPackageName();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });
            alertDialogBuilder.build().show();
        }
    }

    /**
     * "1" gives the dismissible dialog, "2" the blocking one; any other value, including an empty
     * preference, shows nothing.
     */
    private void handlePriority() {
        if (getPref("priority").equals("1")) {
            showUpdateDialog(true);
        }else if(getPref("priority").equals("2")) {
            showUpdateDialog(false);
        }
    }

    /**
     * Sends one analytics event named after the screen, carrying four stored user values, each an
     * empty string when the preference is absent.
     */
    @Override
    public void logScreenEvent(String screenName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("UserName", SharedPrefs.getString2(this, PrefKeys.teacherLoginUserKey,""));
        bundle.putString("Mobile_number", SharedPrefs.getString2(this, PrefKeys.teacherMobileKey,""));
        bundle.putString("Midasid", SharedPrefs.getString2(this, PrefKeys.teacherMidasIdKey,""));
        bundle.putString("gcm_id", SharedPrefs.getString2(this, PrefKeys.gcmIdKey,""));
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }


    private void setupExtras() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_slanding;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Hooks the drawer to the nav icon and menu listener, swaps in the parent menu, then fills the
     * header with the stored name, role and photo.
     */
    private void setupDrawer() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer , null, R.string.navigation_drawer_open, R.string.navigation_drawer_close) ;

        // syncState after attaching the toggle aligns its indicator with whether the drawer is
        // currently open.
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null );
        Menu menu = navigationView.getMenu();

        View drawer_header_layout = navigationView.getHeaderView(R.id.main_content);
        // The first child of NavigationView is its menu list; hiding its scroll bar keeps the
        // drawer free of a scroll indicator.
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navigationMenuView.setVerticalScrollBarEnabled(false);

        // Clears whatever menu the layout supplied before inflating school_parent_menu, so only
        // that menu's items show.
        Menu m = navigationView.getMenu();
        m.clear();

        navigationView.inflateMenu(R.menu.school_parent_menu);

        navHeaderMainImg = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.main_img);
        navHeaderImg = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imgg);
        TextView tv_name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_name);
        TextView tv_class = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_type);
        tv_name.setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        tv_class.setTypeface(FontHelper.getLightTypeface(getApplicationContext()));

        tv_name.setText(getPref("fullName"));
        tv_class.setText(getUserRole());

        // image_time acts as a cache key: while it stays the same Glide reuses its cached copy of
        // the URL, and a new value forces a fresh download.
        String imgUrl = getPref("userImage");
        String imgTime = getPref("image_time");
        // A value under five characters, such as the empty default, is replaced with the current
        // time in milliseconds and stored, so later loads share that same key.
        if (imgTime.length() < 5) {
            putPref("image_time", System.currentTimeMillis() + "");
            imgTime = System.currentTimeMillis() + "";
        }
        // The same URL and signature go into two header images: a circle-cropped avatar and a
        // plain image with a colour placeholder.
        RequestBuilder<Drawable> drawableTypeRequest1 = Glide.with(getApplicationContext()).load(imgUrl);
        ObjectKey signatureObjectKey = new ObjectKey(imgTime);
        drawableTypeRequest1 = drawableTypeRequest1.apply(RequestOptions.signatureOf(signatureObjectKey));
        drawableTypeRequest1.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(navHeaderMainImg);

        Glide.with(getApplicationContext()).load(imgUrl)
                .apply(RequestOptions.signatureOf(signatureObjectKey).placeholder(R.color.colorPrimary))
                .into(navHeaderImg);

        // The main image is loaded only when a photo URL is stored; otherwise it keeps whatever
        // the layout gives it.
        if (!getPref("userImage").isEmpty()&&!imgUrl.equals("")) {

            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(getApplicationContext()).load(imgUrl);
            ObjectKey signatureObjectKey2 = new ObjectKey(imgTime);
            drawableTypeRequest = drawableTypeRequest.apply(RequestOptions.signatureOf(signatureObjectKey2));
            drawableTypeRequest.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                    .into(main_img);
        }
    }

    /**
     * App code "T" always reads as Teacher; in any other build the isparent flag picks Parent or
     * Student.
     */
    private String getUserRole() {
        if (AppConfig.getAppCode().equals("T")) {
            return "Teacher";
        } else {
            if (getBooleanPref("isparent")) {
                return "Parent";
            } else {
                return "Student";
            }
        }
    }

    @OnClick(R.id.main_img)
    public void profileOpen() {
        Intent i =new Intent(this,ProfileActivity.class);
        startActivity(i);
    }

    /**
     * Looks up the drawer by id rather than using the bound field; every path closes all drawers
     * and returns true so the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        String appName = getActivity().getPackageName();

        switch (item.getItemId()) {
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.nav_logout:
                showLogoutDialog();
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.nav_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            // Tries the store app first, then the web listing, and shows a toast only when neither
            // can be opened.
            case R.id.nav_ratethis:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appName));
                if (!tryStartActivity(intent)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ appName));
                    if (!tryStartActivity(intent)) {
                        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
        mDrawerLayout.closeDrawers();
        return true;
    }
    /**
     * Reports false only when no activity can handle the intent; other exceptions from
     * startActivity are not caught here.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        }
        catch(ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the shared confirm layout; OK dismisses the dialog before finishing so the window is
     * not left attached to a finishing activity.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Runs on every return to this screen: starts the update check, then reloads the child card
     * and the drawer images with the same image_time rules as setupDrawer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, the update dialog can show again every time the screen
        // comes back while the stored version still differs.
        checkForUpdates();
        select_child.setText(getPref("childname"));
        child_class.setText("Class : "+getPref("childclassname"));
        Glide.with(getActivity()).load(getPref("childimage")).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);
        String imgUrl = getPref("userImage");
        String imgTime = getPref("image_time");
        if (imgTime.length() < 5) {
            putPref("image_time", System.currentTimeMillis() + "");
            imgTime = System.currentTimeMillis() + "";
        }
        RequestBuilder<Drawable> drawableTypeRequest1 = Glide.with(getApplicationContext()).load(imgUrl);
        ObjectKey signatureObjectKey = new ObjectKey(imgTime);
        drawableTypeRequest1 = drawableTypeRequest1.apply(RequestOptions.signatureOf(signatureObjectKey));
        drawableTypeRequest1.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(navHeaderMainImg);

        Glide.with(getApplicationContext()).load(imgUrl)
                .apply(RequestOptions.signatureOf(signatureObjectKey).placeholder(R.color.colorPrimary))
                .into(navHeaderImg);

        if (!getPref("userImage").isEmpty()&&!imgUrl.equals("")) {

            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(getApplicationContext()).load(imgUrl);
            ObjectKey signatureObjectKey2 = new ObjectKey(imgTime);
            drawableTypeRequest = drawableTypeRequest.apply(RequestOptions.signatureOf(signatureObjectKey2));
            drawableTypeRequest.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                    .into(main_img);
        }
    }

    /**
     * No call to super, so the back key never pops fragments or finishes directly; leaving goes
     * through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Every preference read in this class goes through here, with an empty-string default.
     */
    @Override
    public String getPref(String key) {
        return SharedPrefs.getString2(this, key, "");
    }

    @Override
    public void putPref(String key, String value) {
        SharedPrefs.putString(this, key, value);
    }

    /**
     * OK clears stored messages, wipes preferences and starts the login screen as a new task;
     * Cancel only closes the dialog.
     */
    public void showLogoutDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Are you sure you want to logout from " + getString(R.string.app_name) + "? ");
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                synchronized (this) {
                    boolean isTeacher = AppConfig.getAppCode().equals("T");
                    // Teacher builds delete teacher messages and other builds delete student
                    // messages; any failure while deleting is ignored so logout still goes ahead.
                    try {
                        if (isTeacher)
                            TeacherMessagesObject.deleteAll(TeacherMessagesObject.class);
                        else
                            MessagesObject.deleteAll(MessagesObject.class);

                    }catch (Exception e){}

                    // keep the push id across the preference wipe
                    String gcmId = getPref("gcmId");
                    SharedPrefs.clearAll(getActivity());
                    SharedPrefs.putString(getActivity(), "gcmId", gcmId);

                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so
                    // back from the login screen does not return here.
                    Intent i = new Intent(getActivity(), ActivityRouter.getLoginClass(getActivity()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        });
        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Only a RESULT_OK reply to request 5 updates the child card; any other result or code leaves
     * it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 5) {
            // onResume runs after this callback and sets the same views again from the stored
            // child preferences.
            select_child.setText(data.getStringExtra("child"));
            child_class.setText("Class : "+data.getStringExtra("class"));
            Glide.with(getActivity()).load(data.getStringExtra("image")).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);
        }

    }


    /**
     * Gson target for the update response; status, profile data and walkthrough list are read
     * through the accessors of ApiResponse.
     */
    public class UpdateResponse extends ApiResponse<UserProfile> {}

}
