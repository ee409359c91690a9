/*
 * Runs the teacher or management home screen: a tab strip that swaps fragments into the fragment
 * box, a side drawer, and a startup server check. The stored management flag decides two things:
 * whether a Revenue tab is added and which drawer menu and role label appear. initViews builds the
 * tabs, then the drawer, then starts the update check, whose callback may wipe preferences and
 * send the user back to login. The school name and address labels are read from preferences on
 * every resume, and saveBillingSettings writes the address key they read. Logout and exit go
 * through confirmation dialogs built from the same layout.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.eclassUsage.EclassUsageActivity;
import com.soldedor.teacherapp.messenger.MessagnerActivity;
import com.soldedor.teacherlanding.SchoolBusActivity;
import com.soldedor.teacherlanding.homeworklanding.HomeworkLandingFragment;
import com.soldedor.teacherlanding.landingfragments.AttendanceTlandingFragment;
import com.soldedor.teacherlanding.landingfragments.EventsFragment;
import com.soldedor.teacherlanding.marksheetlanding.MarksheetsFragment;
import com.soldedor.teacherlanding.schoolbus.TabItem;
import com.soldedor.teacherlanding.staffatt.StaffAttendance;
import com.soldedor.teacherlanding.teacherbilling.TBillingFragment;
import com.soldedor.teacherlanding.tlanding.classnotes.Classnotes;
import com.soldedor.teacherlanding.troutine.RoutineTFragment;
import com.soldedor.teacherlanding.userstat.UserStatActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer item listener and tab listener, so every tab change and drawer click
 * routes through the methods below.
 */
public class TLandingActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,TabLayout.OnTabSelectedListener {
    @BindView(R.id.fragment_box)
    RelativeLayout fragment_box;
    @BindView(R.id.teacher_tabs)
    TabLayout tabs;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.img_nav)
    ImageView nav_icon;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.img_school_logo)
    ImageView school_logo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Set in setupNavigation from header view 0 of the drawer, not by view binding, so they are
     * null until that method has run.
     */
    ImageView headerImage, headerAvatar;

    /**
     * Holds one entry per tab in the same order as the tabs, so a tab's position indexes its
     * entry; the entry's code, not the position, picks the fragment.
     */
    List<TabItem> tabItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tlanding;
    }

    @Override
    public Activity getActivityContext() {
        return TLandingActivity.this;
    }

    /**
     * The listener is registered before setupTabs adds any tab, so selection events can fire while
     * the tabs are still being built; the drawer and the server check come after.
     */
    @Override
    public void initViews() {

        setupToolbar("teacher", null, false);

        tabs.addOnTabSelectedListener(this);

        setupTabs();
        setupNavigation();
        checkTeacherUpdates2();
    }
    /**
     * The list always has six fixed entries, or seven when the management flag is set; Revenue
     * then sits at position 5 and Class Notes moves from position 5 to 6.
     */
    private void setupTabs() {

        tabItems.add(new TabItem("Attendance", R.drawable.ic_attendance_teacher, 1));
        tabItems.add(new TabItem("Homework", R.drawable.ic_homework_monitor, 2));
        tabItems.add(new TabItem("Events", R.drawable.ic_events, 5));
        tabItems.add(new TabItem("Exam Routine", R.drawable.ic_routine, 6));
        tabItems.add(new TabItem("Marks", R.drawable.ic_marksheet, 4));

        // The comparison ignores case, so a stored "Y" or "y" both count as management; any other
        // value, including an empty string, does not.
        if(getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")){
            tabItems.add(new TabItem("Revenue", R.drawable.ic_billing, 8));
        }

        tabItems.add(new TabItem("Class Notes", R.drawable.note, 7));

        // Every tab is created first and given its custom view in the second loop, so getTabAt(i)
        // must line up with tabItems index i.
        for(int i=0;i<tabItems.size();i++){
            tabs.addTab(tabs.newTab().setText(tabItems.get(i).getTitle()));
        }

        for(int i=0;i<tabItems.size();i++){
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, tabs, false);
            ImageView tabIcon = (ImageView) v.findViewById(R.id.tab);
            TextView tabTitle = (TextView) v.findViewById(R.id.title);
            tabIcon.setImageResource(tabItems.get(i).getIcon());
            tabTitle.setText(tabItems.get(i).getTitle());
            tabs.getTabAt(i).setCustomView(v);
        }

        // The first tab is highlighted and its fragment shown by hand here, because the loops
        // above only build the views.
        tabs.getTabAt(0).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));


        showTabFragment(tabItems.get(0).getCode());
    }


    /**
     * All tabs are first reset to the white circle with black text, then the chosen tab gets the
     * badge circle and white text. The try covers a tab being selected while its custom view is
     * not yet set, as happens while setupTabs adds tabs; the fragment switch below still runs in
     * that case.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            for (int i = 0; i < tabItems.size(); i++) {

                tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
                ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
            }

            tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));

        }catch (Exception e){

        }

        // Maps position to code: with the flag off, position 2 gives code 5 and shows
        // EventsFragment.
        showTabFragment(tabItems.get(tab.getPosition()).getCode());
    }

    /**
     * Codes are not positions: 1 attendance, 2 homework, 4 marks, 5 events, 6 exam routine, 7
     * class notes, 8 billing. Any other code matches no case and leaves the current fragment in
     * place.
     */
    public void showTabFragment(int code) {

        switch (code) {
            case 1:
                replaceFragment(new AttendanceTlandingFragment());
                break;
            case 2:
                replaceFragment(new HomeworkLandingFragment());
                break;
            case 4:
                replaceFragment(new MarksheetsFragment());
                break;
            case 5:
                replaceFragment(new EventsFragment());
                break;
            case 6:
                replaceFragment(new RoutineTFragment());
                break;
            case 7:
                replaceFragment(new Classnotes());
                break;
            case 8:
                replaceFragment(new TBillingFragment());
                break;

        }

    }

    /**
     * Switches the tab's icon back to the white circle; onTabSelected then resets the text colour
     * of every tab anyway.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Reselecting restyles all tabs the same way onTabSelected does but does not reload the
     * fragment.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        for (int i = 0; i < tabItems.size(); i++) {

            tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
            ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
        }

        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Each call builds a new fragment instance and puts it on the back stack, so every tab switch
     * adds one entry.
     */
    public void replaceFragment(Fragment fragment){
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.fragment_box,fragment);
        fm.addToBackStack((String) null);
        fm.commit();
    }
    /**
     * The toggle gets a null toolbar, so the drawer is opened from the custom nav icon instead of
     * a toolbar button.
     */
    private void setupNavigation() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        navigationView.getHeaderView(R.id.main_content);
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navMenuView.setVerticalScrollBarEnabled(false);



        // The menu is cleared before inflating so only one of the two menus is ever present,
        // picked by the same management flag as the tabs.
        navigationView.getMenu();
        navigationView.getMenu().clear();
        if(getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")){
            navigationView.inflateMenu(R.menu.school_management_menu);
        }else{
            navigationView.inflateMenu(R.menu.schoolapp_drawer_menu);
        }

        headerImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.main_img);
        headerAvatar = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imgg);
        TextView name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_name);

        TextView type = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_type);


        name.setTypeface(FontHelper.getRegularTypeface(getApplicationContext()));
        type.setTypeface(FontHelper.getLightTypeface(getApplicationContext()));


        // Uses the raw "fullName" key; the role label below uses the same flag test as setupTabs.
        name.setText(getStringPref("fullName"));

        if(getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")){
            type.setText("Management");
        }else {
            type.setText("Teacher");
        }
        String image = getStringPref("userImage");

        String timestamp = getStringPref("image_time");
        // A stored stamp shorter than five characters, for example an empty one on first run, is
        // replaced with the current milliseconds and saved, so later runs reuse it.
        if (timestamp.length() < 5) {
            setStringPref("image_time", ""+System.currentTimeMillis());
            timestamp = ""+System.currentTimeMillis();
        }

        // The stamp is the Glide cache signature, so the cached header picture is reused until
        // "image_time" changes. The large header image is cropped to a circle with the default
        // user placeholder.
        RequestBuilder<Drawable> req = Glide.with(getApplicationContext()).load(image);

        req = req.apply(RequestOptions
                .signatureOf(new ObjectKey(timestamp)));
        req.apply(RequestOptions.circleCropTransform().dontAnimate()
                .placeholder(R.drawable.default_user)).into(headerImage);

        // The avatar loads the same URL with the same signature but no crop, and shows the primary
        // colour while loading.
        Glide.with(getApplicationContext())
                .load(image)
                .apply(RequestOptions
                        .signatureOf(new ObjectKey(timestamp))
                        .placeholder(R.color.colorPrimary)).into(headerAvatar);

    }

    /**
     * The drawer is closed before any action, so it is already shut when a new screen opens or the
     * logout dialog appears.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        if (drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawers();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        switch (item.getItemId()) {
            case R.id.nav_profile:
                startActivity(new Intent(TLandingActivity.this, ProfileActivity.class));
                break;

            case R.id.nav_school_bus:
                startActivity(new Intent(TLandingActivity.this, SchoolBusActivity.class));
                break;

            case R.id.nav_stat:
                startActivity(new Intent(TLandingActivity.this, UserStatActivity.class));
                break;

            case R.id.nav_eclass_usage:
                startActivity(new Intent(TLandingActivity.this, EclassUsageActivity.class));
                break;

            case R.id.nav_attendance:
                startActivity(new Intent(TLandingActivity.this, StaffAttendance.class));
                break;

            case R.id.nav_ratethis:
                Intent i = new Intent(Intent.ACTION_VIEW);
                String pkgName = getActivityContext().getPackageName();
                i.setData(Uri.parse("market://details?id=" + pkgName));
                if (!tryStartActivity(i)) {
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                    if (!tryStartActivity(i)) {
                        Toast.makeText(TLandingActivity.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(TLandingActivity.this, FeedbackActivity.class));
                break;
            case R.id.nav_fb:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com")));
                break;

            case R.id.nav_swebsite:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")));
                break;

            case R.id.nav_storage:
                startActivity(new Intent(TLandingActivity.this, SettingsActivity.class));
                break;
            case R.id.nav_help:
                startActivity(new Intent(TLandingActivity.this, HelpActivity.class));
                break;
            case R.id.nav_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
        // Returning true for every item, including unhandled ones, marks the clicked item as
        // selected in the drawer.
        return true;
    }

    /**
     * Returns false only when no activity can handle the intent; any other exception from
     * startActivity propagates to the caller.
     */
    private boolean tryStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Cancel only dismisses. OK dismisses, starts a background cleanup thread, then opens the
     * login screen in a fresh task.
     */
    public void showLogoutDialog() {

        final Dialog dialog = new Dialog(getActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView con = (TextView) dialog.findViewById(R.id.text);
        con.setText("Are you sure you want to logout from " + getString(R.string.app_name) + "? ");

        Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                synchronized (this) {
                    new Thread() {
                        public void run() {

                            // An app code of "T" picks the teacher message table; any other code
                            // picks the general table. A failure while deleting is swallowed, so
                            // the notification and preference cleanup still runs.
                            boolean isTeacher = AppConfig.getAppCode().equals("T");
                            try {
                                if (isTeacher) {
                                    TeacherMessagesObject.deleteAll(TeacherMessagesObject.class);
                                } else {
                                    MessagesObject.deleteAll(MessagesObject.class);
                                }
                            } catch (Exception e) {
                            }

                            NotificationManager nm = (NotificationManager) getActivityContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            nm.cancelAll();
                            // The push id is read before clearAll and written back afterwards, so
                            // it is the only preference that survives logout.
                            String gcm = getStringPref("gcmId");

                            // Wipe all stored preferences but keep the push token
                            SharedPrefs.clearAll(getActivityContext());
                            SharedPrefs.putString(getActivityContext(), "gcmId", gcm);


                        }
                    }.start();

                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so
                    // back cannot return to the signed-in screens.
                    Intent n = new Intent(getActivityContext(), ActivityRouter.getLoginClass(getActivityContext()));
                    n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(n);
                }
            }
        });


        Button btnCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The click comes from the binding class, which attaches it to the messenger view; the "from"
     * extra tells the messenger it was opened from home.
     */
    @OnClick
    public void messenger() {
        startActivity(new Intent(getApplicationContext(), MessagnerActivity.class).putExtra("from", "home"));
    }

    /**
     * Re-read on every resume, so an address stored by saveBillingSettings shows the next time
     * this screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        school.setText( getStringPref(PrefKeys.teacherOrgNameKey));
        address.setText(getStringPref("Schoolcode_orglocation"));

    }


    /**
     * Only a non-success response has an effect. Any code other than "1" wipes preferences and
     * keeps only the Firebase token. A code longer than five characters then treats the body as
     * billing settings; a shorter one wipes again and goes to login. Errors are ignored.
     */
    private void checkTeacherUpdates2(){

        ApiCallHandler callHandler = new ApiCallHandler();
        callHandler.setActivity(this)
                .setJsonCall(AppController.apiServiceFor(this).checkTeacherUpdates())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        AppController appController = AppController.fromActivity(TLandingActivity.this);
                        LandingActivity.LandingResponse landingResp = appController.getGson().fromJson(element.toString(), LandingActivity.LandingResponse.class);

                        // Compared as a string, so "1" means nothing to do; a code of "01" or "2"
                        // takes the reset path.
                        if (!landingResp.getCode().equals("1")) {
                            SharedPrefs.clearAll(TLandingActivity.this);
                            String gcmId = FirebaseInstanceId.getInstance().getToken();
                            // The token is joined to an empty string, so a null token is stored as
                            // the text "null".
                            SharedPrefs.putString(TLandingActivity.this, PrefKeys.gcmIdKey, "" + gcmId);

                            // Example: code "123456" has six characters and leads to
                            // saveBillingSettings; code "0" has one and leads to login.
                            if (landingResp.getCode().length() > 5) {
                                saveBillingSettings(element.toString());
                            } else {
                                SharedPrefs.clearAll(TLandingActivity.this);
                                String refreshedGcmId = FirebaseInstanceId.getInstance().getToken();
                                SharedPrefs.putString(TLandingActivity.this, PrefKeys.gcmIdKey, "" + refreshedGcmId);

                                Intent n = new Intent(TLandingActivity.this, ActivityRouter.getLoginClass(getActivityContext()));
                                n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(n);
                            }
                        }

                    }

                    @Override
                    public void onError(String message, String techMessage, int code) {

                    }
                });
    }


    /**
     * Expects a "message" string and a "response" object holding "examtype", "ayear" and "amonth"
     * objects plus an "address" string. A missing key throws JSONException, which is only printed.
     */
    private void saveBillingSettings(String msg) {


        try {
            JSONObject dssObj = new JSONObject(msg);
            String message = dssObj.getString("message");
            JSONObject response = dssObj.getJSONObject("response");

            JSONObject exam = response.getJSONObject("examtype");

            JSONObject acdyear = response.getJSONObject("ayear");

            JSONObject month = response.getJSONObject("amonth");

            // Writes run in order: year, month, exam, then address. If a key fails, the values
            // written before it stay stored, and showMessage is skipped.
            setStringPref("billingacademicyear",acdyear.getString("ayear"));
            setStringPref("billingacademicyearid",acdyear.getString("ayearid"));


            setStringPref("billingmonth",month.getString("monthname"));
            setStringPref("billingmonthid",month.getString("monthid"));


            setStringPref(PrefKeys.examNameKey,exam.getString("examtype"));
            setStringPref(PrefKeys.examIdKey,exam.getString("examtypeid"));
            setStringPref("Schoolcode_orglocation",response.getString("address"));

            // Runs last, so the message is handed on only after every billing value has been
            // stored.
            showMessage(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * An open drawer is closed first; otherwise back always asks before exiting and does not use
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawers();
        else
            showExitDialog();
    }

    /**
     * OK finishes this activity; Cancel only dismisses, so the user stays on the home screen.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(TLandingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView con = (TextView) dialog.findViewById(R.id.text);
        con.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");

        Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });


        Button btnCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Hands the server message to the session store, which parses it against this activity's
     * context.
     */
    public void showMessage(String msg) {

        UserSessionStore.parseUserSyncString(getActivityContext(), msg);

    }

    /**
     * Bound to the notification view by the binding class and opens the notification list.
     */
    @OnClick
    public void openNotification() {
        startActivity(new Intent(getActivityContext(), NotificationActivity.class));
    }

}
