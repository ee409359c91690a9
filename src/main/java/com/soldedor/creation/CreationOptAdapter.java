/*
 * Lists a parent's children as buttons. When one is tapped, it copies that child's details and
 * menu permissions into shared preferences, then closes the hosting activity with RESULT_OK.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass to inflateViewHolder and
 * bindViewHolder. The click listener set in bindViewHolder runs saveChildSession, which ends in
 * finishWithResult. The activity given to the constructor is used for the color lookups, the
 * saveSetting writes and the final finish, so it must be the activity that shows this list.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.MessageContent;
import com.soldedor.util.SharedPrefs;

import java.util.List;

public class CreationOptAdapter extends RecyclerView.Adapter {
    public List<ChildInfo> items;
    protected Activity activity;

    /**
     * The list is kept by reference, not copied, so changes to it show only after the caller
     * notifies the adapter.
     */
    public CreationOptAdapter(Activity activity, List<ChildInfo> items) {
        this.items = items;
        this.activity = activity;
    }

    public com.soldedor.creation.CreationOptAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView, not the inflater, adds the row to the
        // parent while the parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_button, parent, false);
        return new com.soldedor.creation.CreationOptAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindViewHolder(com.soldedor.creation.CreationOptAdapter.ViewHolder holder, final int position) {
        // The label is first name, last name and class in parentheses; for example Ana, Silva and
        // 5B give "Ana Silva (5B)".
        holder.button_child.setText(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName() + " (" + items.get(position).getClassName() + ")");
        // The child whose userId matches the stored "userId" (read with "" as the default) is
        // drawn green. Every other row is set black explicitly, because a recycled holder would
        // otherwise keep the green from an earlier row.
        if (SharedPrefs.getString2(activity, "userId", "").equals(items.get(position).getUserId())) {
            holder.button_child.setTextColor(ContextCompat.getColor(activity, R.color.green_color));
        } else {
            holder.button_child.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
        // The listener captures the position given at bind time and passes it to saveChildSession,
        // which reads items at that index.
        holder.button_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChildSession(v.getContext(), position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        bindViewHolder((com.soldedor.creation.CreationOptAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills button_child from the row's view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button_child)
        Button button_child;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes every key from the child at position. Several values go under more than one key: the
     * org id under two keys, the e-class id under three, the class name under three and the
     * student code under two. Readers using any of these names therefore see the same choice. The
     * fixed keys here are written through the given context, while saveSetting writes through the
     * adapter's activity.
     */
    public void saveChildSession(Context context, int position) {
        saveSetting("showlive", items.get(position).getShowLive());
        SharedPrefs.putString(context, "childAnalyticsCode", items.get(position).getStudentCode());
        SharedPrefs.putString(context, "tempuserid", items.get(position).getStudentId());
        SharedPrefs.putString(context, "temporgid", items.get(position).getOrgId());
        SharedPrefs.putString(context, "orgId", items.get(position).getOrgId());
        SharedPrefs.putString(context, "childtempclassName", items.get(position).getClassName());
        SharedPrefs.putString(context, "schoolclassid", items.get(position).getClassId());
        SharedPrefs.putString(context, "tempclassId", items.get(position).getEClassId());
        SharedPrefs.putString(context, "childclassid", items.get(position).getEClassId());
        SharedPrefs.putString(context, "childtempclassid", items.get(position).getEClassId());
        SharedPrefs.putString(context, "childname", items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
        SharedPrefs.putString(context, "childimage", items.get(position).getStudentImage());
        SharedPrefs.putString(context, "temporaryclassName", items.get(position).getClassName());
        SharedPrefs.putString(context, "childclassname", items.get(position).getClassName());
        SharedPrefs.putString(context, "childorg", items.get(position).getOrgName());
        SharedPrefs.putString(context, "temsectionid", items.get(position).getSectionId());
        SharedPrefs.putString(context, "tempchildid", items.get(position).getUserId());
        SharedPrefs.putString(context, "studentCode", items.get(position).getStudentCode());
        SharedPrefs.putString(context, "StudentclassCode", items.get(position).getClassCode());
        SharedPrefs.putString(context, "creationpermission", items.get(position).getCreationPermission());
        SharedPrefs.putString(context, "forumpermission", items.get(position).getForumPermission());

        /**
         * Setting permission in shared prefs
         */
        for (int i = 0; i < items.get(position).getMenuPermissions().size(); i++) {
            // Menu names are lower-cased and matched against six names. Each match stores status,
            // header, message text and footer under a base key plus H, B and F suffixes; for
            // example "Quizzes" writes quizpermission, quizpermissionH, quizpermissionB and
            // quizpermissionF. Names that match nothing are skipped, and a repeated name lets the
            // later entry win. A menu absent from the list leaves whatever value an earlier
            // selection stored.
            switch (items.get(position).getMenuPermissions().get(i).getMenuName().toLowerCase()) {
                case "mycreations":
                    saveSetting("creationPermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("creationPermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("creationPermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("creationPermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
                case "myschool":
                    saveSetting("myschoolpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("myschoolpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("myschoolpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("myschoolpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
                case "practiceexams":
                    saveSetting("practiceexampermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("practiceexampermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("practiceexampermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("practiceexampermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
                case "quizzes":
                    saveSetting("quizpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("quizpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("quizpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("quizpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
                case "tutorials":
                    saveSetting("tutorialpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("tutorialpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("tutorialpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("tutorialpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
                case "homeworkhelp":
                    saveSetting("homeworkhelppermission", items.get(position).getMenuPermissions().get(i).getStatus());
                    saveSetting("homeworkhelppermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                    saveSetting("homeworkhelppermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                    saveSetting("homeworkhelppermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                    break;
            }

        }

        // Runs after every write above, so the activity closes only once all writes for the child
        // session have been issued.
        finishWithResult(position);
    }

    /**
     * The position argument is not read; the result carries only RESULT_OK and no data Intent.
     */
    public void finishWithResult(int position) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Writes through the adapter's activity rather than a passed-in context.
     */
    public void saveSetting(String key, String value) {
        SharedPrefs.putString(activity, key, value);
    }

}
