/*
 * Turns the homework report list into RecyclerView rows. Items whose type is "load" become a
 * spinner row, and every other item becomes a student row showing name, two dates and score. The
 * item list is the same one the activity changes. The activity's static report id and count are
 * read here while binding rows and when a row's redo button posts a reassign request for that
 * student.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.List;

class HwReportAdapter extends BaseListAdapter<HwReportItem> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * methods must stay in step.
     */
    private final int viewTypeStudent = 0;
    private final int viewTypeLoading = 2;
    Activity activity;

    public HwReportAdapter(Activity activity, List<HwReportItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == viewTypeStudent) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hw_student_detail, parent, false);

            return new StudentHwView(v);
        } else if (viewType == viewTypeLoading) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    /**
     * Only the exact type "load" picks the spinner row; any other type, including the blank
     * default, picks a student row.
     */
    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).getType();
        switch (type) {
            case "load":
                return viewTypeLoading;
        }
        return viewTypeStudent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class chosen in onCreateViewHolder, so a student holder never
        // gets the spinner binding.
        if (holder instanceof StudentHwView) {
            StudentHwView item = (StudentHwView) holder;
            item.setStudentName(items.get(position).getStudentName());
            item.setSubmitDate(items.get(position).getSubmitDate());
            item.setOriginalDate(items.get(position).getObjSubmitDate());
            item.setScore(items.get(position).getScore());
            // A new listener is set on every bind, replacing the one left from any earlier bind of
            // this holder.
            item.redo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    redoHomework(position);
                }
            });
// The redo button is hidden only when the count passed to the activity is negative; zero or more
// shows it.
if(MyHWReportActivity.reportCount<0)
    item.redo.setVisibility(View.GONE);
            else
                item.redo.setVisibility(View.VISIBLE);

            // Student rows are kept out of RecyclerView's reuse pool, so each bound position keeps
            // its own holder.
            item.setIsRecyclable(false);

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * Posts a reassign request built from this row's user id and the report id the activity
     * stored, showing a progress message while it runs.
     */
    private void redoHomework(int position) {
        new ApiCallHandler().setActivity(activity)
                .showProgress("Loading..",false)
                .setJsonCall(AppController.apiServiceFor(activity).reassignHomework(items.get(position).getUserId(),MyHWReportActivity.reportId)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                // The toast shows the server's "message" string from the response.
                Toast.makeText(activity, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message, String type, int code) {
                // The server's message and code are ignored here; the user sees fixed text.
                Toast.makeText(activity, "Failed to reassign.", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
