package com.soldedor.childlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.a.b_2;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ChildList_ViewBinding extends BaseActivity_ViewBinding
{
    private ChildList target;
    public ChildList_ViewBinding(ChildList target, View source)
    {
        super(target, source);
        this.target = target;

        target.mlistView = b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = b_2.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

}
