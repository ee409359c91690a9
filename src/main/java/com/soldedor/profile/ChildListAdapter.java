/*
 * RecyclerView adapter for the parent's list of children, drawing each entry as a child row or as
 * a loading-spinner row according to its itemType. A tap on a child row opens ChildProfileActivity
 * with that child's student code and user id. While the static Childlist.isDeleteMode flag is set,
 * each row shows a delete button. That button asks for confirmation, calls the deleteChild API
 * with the student code, and on success drops the stored profile, removes the row, redraws the
 * list and shows the server's message.
 */
package com.soldedor.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.ProfileStorage;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.List;

public class ChildListAdapter extends BaseListAdapter<ChildInfo> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder to choose the
     * layout.
     */
    private final int VIEW_TYPE_CHILD = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Host used to build dialogs, as the ApiCallHandler activity, to look up the Gson instance,
     * and for the Application passed to ProfileStorage.
     */
    FragmentActivity activity;

    public ChildListAdapter(List<ChildInfo> items, FragmentActivity activity) {
        // Stores the caller's list reference in the inherited items field, so later changes to
        // that list show up here after a notify call.
        this.items = items;
        this.activity = activity;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach this method; any other code falls through
        // to return null.
        if (viewType == VIEW_TYPE_CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);

            return new ChildView(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
}

    @Override
    public int getItemViewType(int position) {


        return items.get(position).getItemType() == "load" ? VIEW_TYPE_LOADING : VIEW_TYPE_CHILD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof ChildView) {
            ChildView childView = (ChildView) holder;

            // Delete-mode visibility is read only at bind time, so flipping Childlist.isDeleteMode
            // changes the rows only after they are rebound.
            if (Childlist.isDeleteMode) {
                childView.delete_btn.setVisibility(View.VISIBLE);
            } else {
                childView.delete_btn.setVisibility(View.GONE);
            }


            childView.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
            childView.loadImage(items.get(position).getStudentImage());
            childView.setClassName(items.get(position).getClassName());

            // Both click listeners capture the position from this bind, which is why
            // notifyDataSetChanged after a removal matters: it rebinds every row with fresh
            // positions.
            childView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(childView.rootView.getContext(), ChildProfileActivity.class);
                    // The child is identified to ChildProfileActivity by two extras: "studentcode"
                    // and "userid".
                    intent.putExtra("studentcode", items.get(position).getStudentCode());
                    intent.putExtra("userid", items.get(position).getUserId());
                    childView.rootView.getContext().startActivity(intent);
                }
            });
            childView.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping Yes dismisses the dialog and then sends the delete request; tapping
                    // No only dismisses it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage( "Your user's existing progress will be lost. Are you sure you want to remove this user?");
                    builder.setPositiveButton("Yes   ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            new ApiCallHandler()
                                    .setActivity(activity)
                                    .showProgress("Deleting user...", false)
                                    .setJsonCall(AppController.apiServiceFor(activity).deleteChild(items.get(position).getStudentCode()))
                                    .enqueueTyped(new JsonCallback() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void onSuccess(JsonObject data) {

                                            // The success body is parsed as a StringCallback only
                                            // to get the message shown to the user at the end.
                                            RetrofitCallbacks.StringCallback model =
                                                    AppController.fromActivity(activity)
                                                            .getGson()
                                                            .fromJson(data.toString(),
                                                                    RetrofitCallbacks.StringCallback.class);

                                            // The item's user id is read before
                                            // removeItem(position) runs, so the stored profile
                                            // removed is the one belonging to the confirmed row.
                                            ProfileStorage.removeProfile(activity.getApplication(), items.get(position).getUserId());
                                            removeItem(position);
                                            // Rebinds every row so the positions captured by the
                                            // listeners match the shortened list.
                                            notifyDataSetChanged();
                                            showMessage(model.getMessage());


                                        }

                                        @Override
                                        public void onError(String action, String error_code, int error_code_int) {
                                            // On failure the list is left unchanged and only the
                                            // action string is toasted.
                                            Toast.makeText(activity, action, Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        }
                    });
                    builder.setNegativeButton("No  ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Loading rows show an indeterminate spinner because progress has no known amount.
            progressViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * Shows a text in a dialog with a single OK button that only dismisses it; after a deletion it
     * displays the server's reply.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("OK   ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
