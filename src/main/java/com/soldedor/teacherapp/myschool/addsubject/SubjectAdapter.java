/*
 * Shows the fragment's subject list in a RecyclerView using two row types: subject rows and a
 * loading row with an indeterminate progress bar. Each subject row shows the class and the subject
 * name plus a delete icon. Tapping the icon opens a confirmation dialog; confirming sends a delete
 * request by the item's teacherteachesid. On success the row is removed from the shared list, and
 * on failure the error is shown as a toast. The list passed in is used directly, so changes made
 * here and in AddSubjectFragment affect the same data.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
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

public class SubjectAdapter extends BaseListAdapter<SubjectItem> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;
    Activity activity;
    ProgressDialog progressDialog;


    /**
     * Stores the caller's list reference, which AddSubjectFragment later empties and refills.
     */
    public SubjectAdapter(Activity activity, List<SubjectItem> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_class_subject, parent, false);
            viewHolder = new AddSubjectView(v1);
        } else if (viewType == TYPE_LOADING) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType() == "load" ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        progressDialog = new ProgressDialog(activity);
        if (holder instanceof AddSubjectView) {
            final AddSubjectView itemHolder = (AddSubjectView) holder;
            String classname = items.get(position).getClassSection();
            final String subjectname = items.get(position).getSubjectName();
            itemHolder.setClassName(classname);
            itemHolder.setSubjectName(subjectname);
            // The listener keeps the position from bind time. confirmRemove and removeSubject use
            // that index to pick the item.
            itemHolder.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmRemove(position);
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Deletes by teacherTeachesId while a progress message shows. On success it removes that index
     * and redraws the list. Example: with items [A, B, C] and position 1, B is deleted, leaving
     * [A, C].
     */
    private void removeSubject(final int position) {
        new ApiCallHandler()
                .setActivity(activity)
                .showProgress("Removing subject ...", false)
                .setJsonCall(AppController.apiServiceFor(activity).subjectdelete(items.get(position).getTeacherTeachesId()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // This list is shared with AddSubjectFragment, so the fragment's subjects
                        // shrink too.
                        items.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        // On failure the row stays and the server's message appears as a short
                        // toast.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * OK starts the removal request and then closes the dialog. Cancel only closes it.
     */
    public void confirmRemove(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView text = dialog.findViewById(R.id.text);

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeSubject(position);
                dialog.dismiss();
            }
        });
        Button dialogCancle = dialog.findViewById(R.id.dialogButtonCancle);
        dialogCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
