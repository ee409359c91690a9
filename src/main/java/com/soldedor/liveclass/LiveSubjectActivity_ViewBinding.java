/*
 * Assigns the activity's RecyclerView field from the view with id mlistView, after the inherited
 * binding runs. findRequiredViewAsType throws if that id is missing from the layout or the view is
 * not a RecyclerView.
 */
package com.soldedor.liveclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class LiveSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiveSubjectActivity target;

    public LiveSubjectActivity_ViewBinding(LiveSubjectActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    }
}
