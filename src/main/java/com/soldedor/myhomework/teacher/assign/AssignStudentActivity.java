/*
 * Lists the students for one homework, fetched page by page, lets the teacher tick some of them,
 * and posts the assignment with a date range. Swipe refresh and the first layout pass both start
 * from a blank page token, which makes the response replace the list. Reaching the bottom appends
 * a loading row and fetches the page named by the last token. Checkbox changes in the adapter feed
 * the count shown on the static assign button. Pressing that button opens a date dialog, and the
 * dialog's continue button sends the ticked user ids with the chosen from and to dates.
 */
package com.soldedor.myhomework.teacher.assign;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AssignStudentActivity extends BaseActivity {

    /**
     * Static so the date picker callbacks and postAssignment read the same range. initDefaultDates
     * resets them each time the dialog opens.
     */
    static String fromDate, toDate;

    /**
     * Static so the adapter can relabel it through updateButtonCount without a reference to this
     * activity. It is set in initViews.
     */
    public static Button assignButton;
    EditText fromDateField, toDateField;
    /**
     * The adapter holds this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    ArrayList<AssignStudentItem> students = new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.err_msg)
    ErrorView err_msg;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout reload;

    /**
     * Page token sent with each fetch and replaced by the server's token after each success.
     */
    String nextPage = "";
    /**
     * hasMore follows the server's next-page token: a blank token (the last page) or an error ends
     * the paging, so scrolling asks for nothing more until a refresh runs.
     */
    Boolean loadingMore = false, hasMore = true;
    long fromMillis, toMillis;
    AssignAdapter adapter;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign_student;
    }

    @Override
    public void initViews() {
        setupToolbar("Students", null, true);
        assignButton = findViewById(R.id.createbtn);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new AssignAdapter(getActivityContext(), students);
        recyclerview.setAdapter(adapter);
        // A blank page token makes the next response replace the whole list
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload.setRefreshing(true);
                nextPage = " ";
                fetchStudents();
            }
        });
        // Posted to the view's queue so the first fetch and its spinner start once the layout has
        // been attached.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                nextPage = " ";
                fetchStudents();
            }
        });
        recyclerview.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached the bottom of the list: request the next page
                if (!recyclerView.canScrollVertically(1)) {
                    // On an empty list get(-1) throws and is swallowed, so scrolling starts no
                    // fetch then. If the last row is already the loading row, a page was already
                    // requested and nothing more is asked.
                    try {
                        if (!students.get(students.size() - 1).getType().equals("load")) {
                            loadMore();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Fetches only while loadingMore is false and the last token was not blank; otherwise it just
     * stops any refresh spinner.
     */
    private void loadMore() {
        if (!loadingMore && hasMore) {
            showLoadingItem();
            fetchStudents();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Appends a single loading row at the end unless one is already there, and notifies only that
     * inserted position.
     */
    public void showLoadingItem() {
        if (students.size() > 0) {
            if (!students.get(students.size() - 1).getType().equals("load")) {
                students.add(new AssignStudentItem("load"));
                adapter.notifyItemInserted(students.size() - 1);
            }
        } else {
            students.add(new AssignStudentItem("load"));
            adapter.notifyItemInserted(students.size() - 1);
        }
    }

    public void hideLoadingItem() {
        if (students.size() > 0) {
            if (students.get(students.size() - 1).getType().equals("load")) {
                students.remove(students.size() - 1);
                // After the removal, students.size() equals the removed index: with 5 rows, index
                // 4 is removed and 4 is reported.
                adapter.notifyItemRemoved(students.size());
            }
        }
    }

    /**
     * Hides any earlier error, then requests the page for nextPage and the homework id passed in
     * the intent extra "id".
     */
    private void fetchStudents() {
        err_msg.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getStudentList(nextPage, getIntent().getStringExtra("id")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        // The loading row is dropped before new items are appended, so it never
                        // ends up in the middle of the list.
                        hideLoadingItem();
                        RetrofitCallbacks.AssignHomeworkCallback callback = AppController
                                .fromActivity(getActivityContext())
                                .getGson().fromJson(response, RetrofitCallbacks.AssignHomeworkCallback.class);
                        // Checked against the token that was sent, before it is overwritten below.
                        // A blank token means a fresh first page.
                        if (nextPage.trim().isEmpty()) {
                            students.clear();
                        }
                        students.addAll(callback.getStudents());
                        nextPage = callback.getNextPage();
                        hasMore = !nextPage.trim().isEmpty();
                        // notifyDataSetChanged covers both the clear-and-replace case and the
                        // append case.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String jsonObject, String error, int httpCode) {
                        reload.setRefreshing(false);
                        hideLoadingItem();
                        // Any error stops paging until a refresh. The error view replaces the list
                        // only when nothing is loaded, so a failed later page leaves the rows
                        // already shown.
                        hasMore = false;
                        if (students.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(jsonObject);
                            err_msg.setType(error);
                        }
                    }

                });
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Bound to the create button by AssignStudentActivity_ViewBinding. It only opens the date
     * dialog; the request is sent from the dialog's continue button.
     */
    @OnClick
    public void assignbtn() {
        showDateSelectionDialog();
    }


    /**
     * Builds a comma-separated list of the selected user ids in list order; for example, selected
     * ids 12 and 15 give "12,15". With nothing selected it posts an empty string. Loading rows are
     * never selected, so they add nothing.
     */
    public void collectSelectedIds() {
        String selectedIds = "";
        for (AssignStudentItem item : adapter.getItems()) {
            try {
                if (item.isSelected()) {
                    selectedIds = selectedIds + (selectedIds.length() < 1 ? "" : ",")
                            + item.getUserId();
                }
            } catch (NullPointerException e) {

            }
        }
        postAssignment(selectedIds);
    }

    /**
     * On success it shows a toast and finishes the activity. On failure it only shows a toast and
     * stays, keeping the current selection.
     */
    private void postAssignment(String std_ids) {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Loading...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .assignHomework(fromDate, toDate, getIntent().getStringExtra("id"), std_ids))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Toast.makeText(getActivityContext(), "Homework Assigned.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(String jsonObject, String error, int httpCode) {
                        Toast.makeText(getActivityContext(), "Could not assign.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets the range to the seven days ending today. Calendar.add moves back seven days across
     * month and year borders. Both ends are formatted as yyyy-MM-dd and written to the static
     * fields and the dialog's text fields, and fromMillis gets the start time.
     */
    public void initDefaultDates() {
        Calendar cal = Calendar.getInstance();
        String to = dateFormat.format(cal.getTime());
        Calendar Cal1 = Calendar.getInstance();
        Cal1.setTime(cal.getTime());
        Cal1.add(Calendar.DAY_OF_YEAR, -7);
        Date last7Days = Cal1.getTime();
        String from = dateFormat.format(last7Days);
        fromDate = from;
        toDate = to;
        fromMillis = Cal1.getTimeInMillis();
        fromDateField.setText(from);
        toDateField.setText(to);
    }

    /**
     * Each call builds a new dialog and resets the dates to the default week, so dates picked in
     * an earlier dialog are not kept.
     */
    public void showDateSelectionDialog() {
        final Dialog dialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_date_selection);
        dialog.setTitle(null);
        fromDateField = (EditText) dialog.findViewById(R.id.from_date);
        toDateField = (EditText) dialog.findViewById(R.id.to_date);
        // Must follow the two findViewById calls, since initDefaultDates writes into these fields.
        initDefaultDates();
        Button btn_assign_hw = (Button) dialog.findViewById(R.id.cntn);
        fromDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(fromDateField, "from");
            }
        });
        toDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(toDateField, "to");
            }
        });
        btn_assign_hw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the static dates at click time, so any picker choice made in this dialog
                // is sent.
                collectSelectedIds();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDatePicker(final EditText target, final String type) {
        final Dialog dialog = new Dialog(getActivityContext());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_datepicker);
        TextView tv_set_date = (TextView) dialog.findViewById(R.id.tv_set_date);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.select_date);
        tv_set_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int date = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so one is added for display.
                int month = (datePicker.getMonth() + 1);
                // Pads single digits to two, so day 5 becomes "05" and 12 stays "12", matching the
                // yyyy-MM-dd format used for the defaults.
                String day = (date - 10) < 0 ? "0" + date : String.valueOf(date);
                String mon = (month - 10) < 0 ? "0" + month : String.valueOf(month);
                int year = datePicker.getYear();
                String selectedDate = year + "-" + mon + "-" + day;
                target.setText(String.valueOf(selectedDate));
                Calendar cal = Calendar.getInstance();
                // Calendar takes the zero-based month directly, so no one is added here. The time
                // of day stays the current one.
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Any type other than "to" updates the from date.
                if (type.equals("to")) {
                    toDate = selectedDate;
                    toMillis = cal.getTimeInMillis();
                } else {
                    fromDate = selectedDate;
                    fromMillis = cal.getTimeInMillis();
                }
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Requires initViews to have run, since it writes to the static button set there.
     */
    public static void updateButtonCount(int count) {
        assignButton.setText("Assign Homework (" + count + ")");
    }

}
