package com.soldedor.notification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FileStorage;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.NotificationCallback;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;

/**
 * Lists notifications grouped under day headers, newest first. Pages are fetched by passing the
 * post time of the last shown item as a cursor, and a single space in lastCursor means the first
 * page.
 */
public class NotificationActivity extends BaseActivity {


    @BindView(R.id.attListView)
    RecyclerView attListView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    public ProgressDialog progressDialog;
    NotificationAdapter adapter;
    /**
     * Midnight today, parsed back from the "yyyy-MM-dd" form, so day differences count whole
     * calendar days.
     */
    Date fromDate;
    Date toDate;
    Calendar calendar;
    /**
     * On a top refresh, the first notificationCount items get the "new" label. Falls back to 0
     * when the pref is missing or not a number.
     */
    int notificationCount;
    /**
     * True after a bottom pull, so items loaded by paging never get the "new" label.
     */
    boolean isLoadingBottom = false;
    /**
     * lastPeriodValue and isFirstPeriod carry across pages, so a page that continues the previous
     * page's day adds no second header. Both reset only when the cursor is back at the first page.
     */
    boolean isFirstPeriod = true;
    long lastPeriodValue = 0;

    long daysDifference = 0;

    ArrayList<NotificationItem> notifications = null;
    ArrayList<NotificationItem> periodItems = null;
    ArrayList<NotificationItem> displayItems = null;


    Call<ForumResponse<NotificationItem>> pendingCall;

    String lastOrgId = "0";
    String emptyCursor = "";
    //a single space marks the first page
    String lastCursor = " ";
    int unusedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Notifications", null, true);
        ShortcutBadger.removeCount(this);
        //number of unread notifications, shown with the "new" label
        try {
            notificationCount = Integer.parseInt(getStringPref("notificationCount"));
        } catch (Exception ex) {
            notificationCount = 0;
        }
        notifications = new ArrayList<>();
        periodItems = new ArrayList<>();
        displayItems = new ArrayList<>();

        progressDialog = new ProgressDialog(getActivityContext());
        attListView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new NotificationAdapter(displayItems, this);
        attListView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!NetworkUtils.isOnline(getActivityContext())) {
                    reload.setRefreshing(false);
                } else {
                    // A top pull restarts from the first page, and a bottom pull continues from
                    // lastCursor.
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        isLoadingBottom = false;
                        loadNotifications();
                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        loadMore();
                        isLoadingBottom = true;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted to the refresh layout so the spinner shows once the view is attached. Runs on
        // every resume, so coming back to this screen reloads the first page.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadNotifications();
            }
        });
    }

    public void loadNotifications() {
        if (NetworkUtils.isOnline(getActivityContext())) {

            reload.setRefreshing(true);

            // Resets the cursor so handleResponse treats the reply as a fresh first page.
            lastCursor = " ";
            fetchNotifications();

        } else if (FileStorage.cacheFileExists(getActivityContext(), "fileCacheNotification")) {

            // lastCursor is not reset on this offline path, so after paging the cached reply is
            // added below the current list instead of replacing it.
            handleResponse(FileStorage.readCacheFile(getActivityContext(), "fileCacheNotification"));

        } else {
            showMessage("No internet connection.\nPlease reload with internet access.");
        }
    }


    @Override
    public void navigateBack() {

        try {
            // A missing "from" extra throws here and is caught. The landing screen is started only
            // when the screen was opened with from="notification".
            if (getIntent().getStringExtra("from").equals("notification")) {
                startActivity(new Intent(this, ActivityRouter.getLandingClass(getActivityContext())));
            }
        } catch (NullPointerException ex) {

        }

        finish();
    }

    public void loadMore() {
        // A space means no item has been shown yet, so there is nothing to continue from and the
        // spinner is just stopped.
        if (!lastCursor.equals(" ")) {
            fetchNotifications();
        } else {
            reload.setRefreshing(false);
        }
    }

    private void fetchNotifications() {

        String ORGID = getStringPref("orgId");

        reload.setRefreshing(true);

        String tempUserId = null;

        // tempUserId stays null unless the app code is "SS".
        if (AppConfig.getAppCode().equals("SS")) {
            tempUserId = getStringPref("tempuserid");
        }

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).offerlist(tempUserId, ORGID, lastCursor))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The reply may arrive after the screen is gone.
                        if (getActivityContext() == null) {
                            return;
                        }

                        // Only network replies are cached. Each page overwrites the file, so it
                        // holds the latest page only.
                        handleResponse(response.toString());
                        FileStorage.writeCacheFile(getActivityContext(), "fileCacheNotification", response.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int errorCode) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        showError(errorType, errorMessage);
                    }
                });
    }

    public void showError(String type, String errMsg) {
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);

        // The error view is shown only when nothing is listed. With items on screen the error
        // stays hidden.
        if (notifications.isEmpty()) {
            error_msg.setError(errMsg);
            error_msg.setType(type);
            error_msg.setVisibility(View.VISIBLE);
        } else {
            error_msg.setVisibility(View.GONE);

        }
    }

    private void handleResponse(String response) {
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);


        NotificationCallback callback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, NotificationCallback.class);
        if (callback.getStatus().equals("success")) {

            // A successful reply clears the stored unread count for the next opening.
            setStringPref("notificationCount", "0");

            if (lastCursor.equals(" ")) {
                periodItems.clear();
                notifications.clear();
                displayItems.clear();
                lastPeriodValue = 0;
                isFirstPeriod = true;
            }

            // notifications and periodItems hold only the current page, while displayItems keeps
            // growing across pages.
            notifications.clear();
            periodItems.clear();
            notifications.addAll(callback.getMessagelist());
            groupByPeriod();
            adapter.notifyDataSetChanged();


            // On an empty page the server's message is shown, and on later pages it overlays the
            // items already listed.
            if (notifications.isEmpty()) {
                error_msg.setType("S");
                showMessage(callback.getMessage());
            }


            // The last displayed item's post time becomes the next cursor. It stays unchanged when
            // nothing is shown.
            if (!displayItems.isEmpty())
                lastCursor = displayItems.get(displayItems.size() - 1).getPostDateTime();


        } else {
            if (notifications.isEmpty()) {
                error_msg.setType("S");
                showMessage(callback.getMessage());
            }
        }
    }


    /**
     * Appends the current page to displayItems and inserts a "period" header wherever the day
     * difference from today changes. Example: posts from today, today and 2 days ago give header
     * "0", item, item, header "2", item.
     */
    private void groupByPeriod() {
        Calendar todayDate = Calendar.getInstance();
        System.out.println("Current time => " + todayDate.getTime());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String today = dateFormat.format(todayDate.getTime());

        Log.d("check_date", "today: " + today);


        calendar = Calendar.getInstance();
        try {
            fromDate = dateFormat.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Log.d("check_size", "setupDates: " + notifications.size());

        for (int i = 0; i < notifications.size(); i++) {

            if (!isLoadingBottom) {
                if (i < notificationCount) {
                    notifications.get(i).setExtraInfo("new");
                }
            }


            if (notifications.get(i).getType() != "period") {

                Log.d("new_notifications", "setupDates: " + notifications.get(i).getPostDateTime());

                String datePost = notifications.get(i).getPostDateTime();
                // Only the first ten characters, the "yyyy-MM-dd" date, are used. A post time
                // shorter than ten characters throws.
                String chunk = datePost.substring(0, 10);

                try {
                    // If parsing fails, toDate keeps the value from the previous item.
                    toDate = dateFormat.parse(chunk);
                } catch (ParseException e) {

                }


                daysDifference = daysBetween(toDate, fromDate);

                // The very first item gets a "0" header here only when it is from today. For any
                // other day, the branch below adds the header.
                if (isFirstPeriod) {
                    if (daysDifference == 0) {
                        NotificationItem newObj = new NotificationItem("period", String.valueOf(lastPeriodValue));
                        periodItems.add(newObj);
                    }
                    isFirstPeriod = false;
                }


                if (lastPeriodValue == daysDifference) {
                    periodItems.add(notifications.get(i));
                } else {
                    lastPeriodValue = daysDifference;
                    NotificationItem newObj = new NotificationItem("period", String.valueOf(lastPeriodValue));
                    periodItems.add(newObj);
                    periodItems.add(notifications.get(i));
                }

            } //end if period

        }


        displayItems.addAll(periodItems);

    }

    @Override
    public void onStop() {
        super.onStop();

        if (pendingCall != null) {
            pendingCall.cancel();
        }

    }

    private void showMessage(String message) {
        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
    }


    /**
     * Whole days from startDate to endDate, truncated toward zero. Example: 36 hours gives 1 and
     * -36 hours gives -1.
     */
    public long daysBetween(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        long elapsedDays2 = different / daysInMilli;

        Log.d("check_date", "printDifference: " + elapsedDays2);

        return elapsedDays;
    }


}
