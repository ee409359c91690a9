/*
 * Shows a class usage report for a date range. initViews first sets a default range ending today,
 * then wires the RecyclerView to the shared classList and posts the first load. loadClassList
 * requests the report for the static startDate and endDate. On success it replaces the list
 * contents; on failure it shows an error view only when nothing is listed yet. The calendar menu
 * item opens a dialog whose two fields each open a DatePicker. Each pick writes straight into
 * startDate or endDate and into the minDate or maxDate bound, and submit reloads behind a blocking
 * progress dialog.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EclassUsageActivity extends BaseActivity{

    @BindView(R.id.from_date)
    TextView from_date;
    @BindView(R.id.to_date)
    TextView to_date;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipy_refresh_layout)
    SwipeRefreshLayout reload;

    /**
     * This exact instance is handed to the adapter, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<ClassUsage> classList = new ArrayList<>();
    ClassUsageAdapter adapter;
    ProgressDialog progressDialog;

    /**
     * Gives the yyyy-MM-dd text sent to the API; showDatePicker builds the same shape by hand.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Static so ClassUsageAdapter can read them when it starts the student screen. They hold the
     * last default or picked range, even if no reload followed the pick.
     */
    static String startDate, endDate;
    EditText fromDateInput,toDateInput;
    /**
     * Epoch millis of the picked start (minDate) and end (maxDate); 0 means nothing picked yet,
     * and showDatePicker then adds no bound.
     */
    long minDate,maxDate;
    @BindView(R.id.err_msg)
    ErrorView err_msg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eclass_usage;
    }

    @Override
    public void initViews() {
        setupToolbar("Class Report",null,true);
        progressDialog = new ProgressDialog(getActivityContext());

        // Must run before the first load, because loadClassList sends startDate and endDate.
        setDefaultDates();
        // The header holding the date labels stays hidden until a load succeeds.
        linearLayout.setVisibility(View.GONE);
        classList.clear();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ClassUsageAdapter(getActivityContext(), classList);
        recyclerview.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                loadClassList();
            }
        });
        // The first load is queued on the refresh layout rather than called inline;
        // pull-to-refresh reuses the same loadClassList.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadClassList();
            }
        });
    }

    private void loadClassList(){
        // The spinner shows for every load. After a dialog submit the progress dialog is shown as
        // well, and both callbacks close the two of them.
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        ApiCallHandler apiCaller = new ApiCallHandler();
        apiCaller
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassUsageClassList(startDate, endDate))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Called on every response even when the dialog was never shown, as on the
                        // first load or pull-to-refresh.
                        progressDialog.dismiss();
                        reload.setRefreshing(false);
                        // Labels are rewritten only after success, so they name the range the
                        // displayed rows belong to.
                        from_date.setText("From Date: "+startDate);
                        to_date.setText("To Date: "+endDate);
                        RetrofitCallbacks.EclassUsageListCallback response1 = AppController.fromActivity(getActivityContext())
                                .getGson()
                                .fromJson(response, RetrofitCallbacks.EclassUsageListCallback.class);

                        linearLayout.setVisibility(View.VISIBLE);
                        classList.clear();
                        // Clearing and refilling keeps the adapter's list reference valid;
                        // notifyDataSetChanged then redraws every row.
                        classList.addAll(response1.getClassList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        progressDialog.dismiss();
                        reload.setRefreshing(false);
                        // A failed refresh leaves earlier rows on screen; the error view appears
                        // only when there is nothing to show.
                        if(classList.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(msg);
                            err_msg.setType(type);
                        }

                    }
                });
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.filter_ec_report, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_cal:
                showDateSelectionDialog();
                break;
            // Any item other than home and the calendar action also closes the screen.
            default:finish();
        }
        return true;
    }

    /**
     * The start is seven days before today and the end is today. For example, day 10 of a month
     * gives a start on day 3, and day 3 gives a day near the end of the previous month.
     */
    public void setDefaultDates(){
        Calendar now = Calendar.getInstance();
        String currentDate =  dateFormat.format(now.getTime());
        now.setTime(now.getTime());
        // DAY_OF_YEAR arithmetic rolls back across month and year boundaries.
        now.add(Calendar.DAY_OF_YEAR, -7);
        Date formDate = now.getTime();
            startDate = dateFormat.format(formDate);
            endDate = currentDate;
            from_date.setText("From Date: "+startDate);
            to_date.setText("To Date: "+currentDate);

    }

    public void showDateSelectionDialog(){
        Dialog dialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_date_selection);
        dialog.setTitle(null);
        fromDateInput = (EditText) dialog.findViewById(R.id.from_date);
        toDateInput = (EditText) dialog.findViewById(R.id.to_date);
        // The fields start with the current range. Picking a date changes the static range right
        // away, before submit is pressed.
        fromDateInput.setText(startDate);
        toDateInput.setText(endDate);
        Button submitBtn = (Button) dialog.findViewById(R.id.cntn);
        fromDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(fromDateInput,"from");
            }
        });
        toDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(toDateInput,"to");
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No reading of the dialog fields happens here; the reload uses whatever the
                // pickers already stored in startDate and endDate.
                Logger.log("start date = "+ EclassUsageActivity.startDate + " lastdate = "+endDate);
                progressDialog.setMessage("Loading Report...");
                // The dialog is non-cancelable until a loadClassList callback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                loadClassList();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * fromTo selects the behaviour: "to" sets endDate and maxDate, and any other value is treated
     * as the start, setting startDate and minDate.
     */
    private void showDatePicker(EditText inputDateText,String fromTo){
        Dialog dateDialog = new Dialog(getActivityContext());
        dateDialog.setCancelable(true);
        dateDialog.setContentView(R.layout.dialog_datepicker);
        TextView set = (TextView) dateDialog.findViewById(R.id.tv_set_date);
        final DatePicker datePicker = (DatePicker) dateDialog.findViewById(R.id.select_date);
        // This blocks picking a future date on either picker.
        datePicker.setMaxDate(System.currentTimeMillis());
        // the end date cannot precede the chosen start date, nor the start date follow the chosen end date
        if(minDate!=0 && !fromTo.equals("from")) datePicker.setMinDate(minDate);
        // For the start picker, an already chosen end date replaces the today cap set above.
        if(maxDate!=0 && !fromTo.equals("to")) datePicker.setMaxDate(maxDate);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int day = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so the value is shifted to 1 through 12.
                int month = datePicker.getMonth() + 1;
                // "month - 10 < 0" means a single digit, which is padded. For example, month 3 and
                // day 7 give year-03-07, while month 11 and day 12 give year-11-12, matching
                // dateFormat.
                String date = datePicker.getYear() + "-"
                        + (month - 10 < 0 ? "0" + month : String.valueOf(month)) + "-"
                        + (day - 10 < 0 ? "0" + day : String.valueOf(day));
                inputDateText.setText(String.valueOf(date));
                Calendar selectedDate = Calendar.getInstance();
                // Only the date is changed; the time of day stays at now, and the resulting millis
                // become the other picker's bound.
                selectedDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if(fromTo.equals("to")){
                    endDate = date;
                    maxDate = selectedDate.getTimeInMillis();
                }else{
                    startDate = date;
                    minDate= selectedDate.getTimeInMillis();
                }
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
    }
}
