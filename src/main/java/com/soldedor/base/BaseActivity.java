/*
 * Base screen for the app. onCreate sets the layout from getLayoutId, starts Facebook app events
 * and calls initViews; subclasses then call setupToolbar to bind the shared toolbar views and log
 * the screen. Toolbar helpers, preference shortcuts, onMenuClick, navigateBack and onResumeHook
 * are hooks that subclasses use or override. Each resume may show a landing-message ConfirmDialog
 * whose timing comes from string preferences and static flags on AppController, so the schedule is
 * shared by all screens.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.LoggingBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.IndexHolder;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ConfirmDialog;

public abstract class BaseActivity extends AppCompatActivity implements ComponentCallbacks2 {
    /**
     * These five views are null until setupToolbar binds them, so every toolbar helper below needs
     * setupToolbar to have run first.
     */
    @BindView(R.id.app_bar_title)
    TextView mTitle;
    @BindView(R.id.shadow_toolbar)
    View shadow_toolbar;
    @BindView(R.id.app_bar_menu)
    TextView app_bar_menu;

    @BindView(R.id.app_tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.downfill)
    ImageView downfill;
    ConfirmDialog dialog;
    /**
     * showPurchaseDialog lets one screen instance opt out of the resume dialog.
     * purchaseDialogShowing blocks a second dialog while one is open and is cleared by the
     * dialog's dismiss listener.
     */
    Boolean showPurchaseDialog = true, purchaseDialogShowing = false;


    public abstract int getLayoutId();

    /**
     * The preference helpers, toolbar binding and dialog all use this, so overriding it or
     * getActivity changes the context they all receive.
     */
    public Activity getActivityContext() {
        return getActivity();
    }

    /**
     * The screen itself: the older name of getActivityContext, which some screens override
     * instead.
     */
    public Activity getActivity() {
        return this;
    }

    public abstract void initViews();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced only below Android 8.0 (API 26); from 8.0 on, this code leaves
        // orientation unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout is set before initViews, so subclasses can look up views there; the toolbar
        // fields are still unbound at that point.
        setContentView(getLayoutId());
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        initViews();
    }

    /**
     * title must be non-null because logScreenEvent calls replace on it. lftHome is unboxed, so a
     * null Boolean throws NullPointerException. ButterKnife.bind fills the bound fields from the
     * activity's content view.
     */
    public void setupToolbar(String title, String secondaryTitle, Boolean lftHome) {
        ButterKnife.bind(getActivityContext());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(lftHome);
        getSupportActionBar().setDisplayShowHomeEnabled(lftHome);
        getSupportActionBar().setHomeButtonEnabled(lftHome);
        // The color comes from AppController.onCreate, which stores colorPrimary.
        toolbar.setBackgroundColor(IndexHolder.getIndex());

        logScreenEvent(title);

        mTitle.setText(title);
        mTitle.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));

        // A null secondaryTitle hides both the menu text and the arrow; otherwise setMenuTitle
        // shows both and wires clicks on both to onMenuClick.
        if (secondaryTitle == null) {
            downfill.setVisibility(View.GONE);
            app_bar_menu.setVisibility(View.GONE);
        } else {
            setMenuTitle(secondaryTitle);
            downfill.setVisibility(View.VISIBLE);
            app_bar_menu.setVisibility(View.VISIBLE);
            app_bar_menu.setText(secondaryTitle);
        }
        // Clicks on the menu text go to onMenuClick, which does nothing unless a subclass
        // overrides it.
        app_bar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClick();
            }
        });
    }

    public void setScreenTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Only turns the flag off. onResume checks it, so from the next resume this screen instance
     * shows no dialog; a dialog already open is not affected.
     */
    public void showPurchaseDialogOnce(){
        Logger.log("showpurchaseDialog"+showPurchaseDialog+" "+getActivityContext().getClass().getName());
        showPurchaseDialog = false;
    }

    public void setToolbarColor(int colr) {
        toolbar.setBackgroundColor(colr);
    }

    public void onMenuClick() {
    }

    /**
     * Both the text and the downfill arrow send clicks to onMenuClick; the listeners are set even
     * when title is null.
     */
    public void setMenuTitle(String title) {
        Logger.log("menu--->" + title);
        if (title == null) {
            app_bar_menu.setVisibility(View.GONE);
            downfill.setVisibility(View.GONE);
        } else {
            app_bar_menu.setVisibility(View.VISIBLE);
            downfill.setVisibility(View.VISIBLE);
            app_bar_menu.setText(title);
        }
        app_bar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClick();

            }
        });
        downfill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClick();

            }
        });
    }

    public void hideShadow(){
        shadow_toolbar.setVisibility(View.GONE);
    }


    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        shadow_toolbar.setVisibility(View.GONE);
    }

    /**
     * The shadow is hidden even when visible is View.VISIBLE.
     */
    public void setToolbarVisibility(int visible) {
        toolbar.setVisibility(visible);
        shadow_toolbar.setVisibility(View.GONE);
    }

    public void setTransparentToolbar() {
        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.getActivityContext(), android.R.color.transparent));
        shadow_toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow goes through navigateBack just like the back key, so overriding
        // navigateBack changes both; super's result is still returned.
        if (i == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only spaces become underscores, so "My Courses" becomes "My_Courses" and other characters
     * pass through. uid and cid are empty strings when unset. The same name and params go to both
     * Firebase and Facebook.
     */
    public void logScreenEvent(String screen_name) {
        screen_name = screen_name.replace(" ", "_");
        Bundle params = new Bundle();
        params.putString("uid", getStringPref("userAnalyticsCode"));
        params.putString("cid", getStringPref("childAnalyticsCode"));

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(screen_name, params);
        firebaseAnalytics.setUserProperty("uid", getStringPref("userAnalyticsCode"));
        firebaseAnalytics.setUserProperty("cid", getStringPref("childAnalyticsCode"));

        AppEventsLogger.newLogger(getActivityContext()).logEvent(screen_name, params);
        // These Facebook settings are applied after the event is logged, on every call.
        com.facebook.FacebookSdk.setIsDebugEnabled(false);
        com.facebook.FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes through finish in navigateBack.
        navigateBack();
    }

    public void navigateBack() {
        finish();
    }

    //shared preferences
    public String getText(EditText editText) {
        return editText.getText().toString();
    }

    public String getStringPref(String key) {
        // A missing key reads as the empty string.
        return SharedPrefs.getString2(getActivityContext(), key, "");
    }

    /** Same as getStringPref; the name some screens override. */
    public String getPref(String key) {
        return getStringPref(key);
    }

    /** Same as setStringPref; the name some screens override. */
    public void putPref(String key, String value) {
        setStringPref(key, value);
    }

    public Boolean getBooleanPref(String key) {
        // A missing key reads as false.
        return SharedPrefs.getBoolean2(getActivityContext(), key, false);

    }

    public void setStringPref(String key, String value) {
        SharedPrefs.putString(getActivityContext(), key, value);
    }

    public void setLongPref(String key, long value) {
        SharedPrefs.putLong(getActivityContext(), key, value);
    }

    public void setBooleanPref(String key, Boolean value) {
        SharedPrefs.putBoolean(getActivityContext(), key, value);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Each listed level calls freeMemory2 a fixed number of times, from once for
        // TRIM_MEMORY_COMPLETE to seven times for TRIM_MEMORY_UI_HIDDEN; unlisted levels do
        // nothing beyond super.
        switch (level) {
            // Device is running moderately low on memory
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                break;
            // Device is running low on memory
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                freeMemory2();
                freeMemory2();
                freeMemory2();
                break;
            // Device is running critically low on memory
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                freeMemory2();
                freeMemory2();
                break;
            // App's UI is no longer visible
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                break;
            // App is no longer visible:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                freeMemory2();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                freeMemory2();
                break;
        }
    }

    /**
     * Asks the VM to run pending finalizers and collect garbage. The VM may ignore these requests,
     * and objects that are still referenced are not freed.
     */
    public void freeMemory2() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().freeMemory();
        System.gc();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Empty hook called at the start of each onResume, before the dialog check.
     */
    public void onResumeHook(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
        // The catch swallows every exception, including NumberFormatException when a preference is
        // empty or not a number, so bad values only mean that no dialog appears.
        try {
        Logger.log("1dialog dialogshown: " + getActivityContext().getClass().getName() + "   " + AppController.dialogShown);
        Logger.log("1dialog showpurchaseDialog: " + getActivityContext().getClass().getName() + "   " + showPurchaseDialog);
        Logger.log("1dialog isPurchaseDialogShowing " + getActivityContext().getClass().getName() + "   " + purchaseDialogShowing);
        Logger.log("1dialog totaldialoginterval " + getActivityContext().getClass().getName() + "   " + getStringPref("totaldialoginterval"));
        Logger.log("1dialog isSownIntervalDialog " + getActivityContext().getClass().getName() + "   " + AppController.showIntervalDialog);
        Logger.log("1dialog currentTimeMillis(): " + getActivityContext().getClass().getName() + "   " + System.currentTimeMillis());
        Logger.log("1dialog dialoginterval: " + getActivityContext().getClass().getName() + "   " + getStringPref("dialoginterval"));
        // Requires a network connection, a true showPurchaseDialog on this instance and a
        // dialoginterval other than "0"; an empty dialoginterval passes here but fails the length
        // checks below.
        if (NetworkUtils.isConnected(getActivityContext()) && showPurchaseDialog && !(getStringPref("dialoginterval").equals("0"))) {
            // The interval is in milliseconds and needs at least three characters. After a dialog
            // has been shown, the next resume stores a new deadline: with now at 1,000,000 and
            // "600000", it stores 1600000, and the dialog can show again once time passes that
            // value.
            if (AppController.showIntervalDialog && getStringPref("dialoginterval").length() > 2) {
                AppController.showIntervalDialog = false;
                setStringPref("totaldialoginterval", (System.currentTimeMillis() + Long.parseLong(getStringPref("dialoginterval")) + ""));
            }
            // Until totaldialoginterval holds a number, parseLong throws and the catch ends the
            // check. Otherwise the dialog shows once the deadline has passed and none is open on
            // this instance.
            if (Long.parseLong(getStringPref("totaldialoginterval")) < System.currentTimeMillis() &&
                    (getStringPref("dialoginterval").length() > 2) && (!purchaseDialogShowing)) {

                dialog = new ConfirmDialog(getActivityContext(), getStringPref("Landingmessagetitle"), null)
                        .setOkText("    OK    ").setPaymentMethod(getStringPref("Landingmessagetype")).setDismissable(getBooleanPref("Landingmessagecancel")).show();
                // Setting showIntervalDialog makes the next resume of any screen store a new
                // deadline, so the wait is counted from that resume, not from dismissal.
                AppController.dialogShown = true;
                AppController.showIntervalDialog = true;
                purchaseDialogShowing = true;
                dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        purchaseDialogShowing = false;
                        Logger.log("2dialogshownres: " + getActivityContext().getClass().getName() + "   " + AppController.dialogShown);
                        Logger.log("2showpurchaseDialog: " + getActivityContext().getClass().getName() + "   " + showPurchaseDialog);
                        Logger.log("2isPurchaseDialogShowing: " + getActivityContext().getClass().getName() + "   " + purchaseDialogShowing);
                        Logger.log("2dialoginterval: " + getActivityContext().getClass().getName() + "   " + getStringPref("totaldialoginterval"));
                        Logger.log("2isShownIntervalDialog: " + getActivityContext().getClass().getName() + "   " + AppController.showIntervalDialog);
                        Logger.log("2System.currentTimeMillis(): " + getActivityContext().getClass().getName() + "   " + System.currentTimeMillis());
                    }
                });
                // Runs after the dialog is shown and the listener is set, and passes the landing
                // type and package-rate preferences.
                dialog.showTelecomPackages(getActivityContext(), getStringPref("Landingmessagetype"), getStringPref("showpackagerates"));

                Logger.log("1dialog isDialogshown: " + " :: YES");
            }
        }
        }catch (Exception err){}

    }


}
