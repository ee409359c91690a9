/*
 * Shows each ClassObject as a button labelled with its class name. A tap stores the class id under
 * "childclassid" and "childtempclassid", opens the next screen with the host's "type" extra, and
 * finishes the host activity. The next screen depends on the "tempSel" preference. "MHW" after
 * trimming opens MHWSubjectActivity with the id as "classid", and any other value opens
 * ActiveSubjceActivity.
 */
package com.soldedor.landing.classdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.auth.classlist.ClassObject;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.MHWSubjectActivity;

import java.util.List;

public class TeachersClassAdapter extends BaseListAdapter<ClassObject> {


    private final int viewType = 0;

    Activity activity;

    public TeachersClassAdapter(Activity ctx, List<ClassObject> classes) {
        this.activity = ctx;
        // Keeps the caller's list itself, not a copy, so the caller's in-place edits show after a
        // notify.
        items = classes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.child_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ClassObject classObject = items.get(position);
        viewHolder.bindButtonText(classObject.getClassName());
        viewHolder.button_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment screen's loadTelecomPackages reads this same "childclassid" key to
                // fetch packages for the chosen class.
                writeStringPref(view.getContext(), "childclassid", items.get(position).getClassId());
                writeStringPref(view.getContext(), "childtempclassid", items.get(position).getClassId());
                Intent intent;
                if (readStringPref(activity, "tempSel").trim().equals("MHW")) {
                    intent = new Intent(activity, MHWSubjectActivity.class);
                    intent.putExtra("classid", items.get(position).getClassId());
                } else {
                    intent = new Intent(activity, ActiveSubjceActivity.class);
                }
                intent.putExtra("type", activity.getIntent().getStringExtra("type"));
                activity.startActivity(intent);
                // Finishing the host means that going back from the next screen skips the class
                // list.
                activity.finish();
            }
        });

    }

    /**
     * Every row uses the single child_button layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button_child)
        Button button_child;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindButtonText(String text) {
            button_child.setText(text);
        }


    }

}
