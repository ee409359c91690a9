package com.soldedor.teacherlanding.staffatt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row holder for one staff entry; the in_time and out_time buttons are read and changed directly
 * by StaffAttAdapter.
 */
public class StaffAttView extends RecyclerView.ViewHolder {
    @BindView(com.soldedor.midasstudent.R.id.staff_name)
    TextView mname;

    @BindView(com.soldedor.midasstudent.R.id.img_user)
    ImageView img_user;

    public View rowView;

    @BindView(com.soldedor.midasstudent.R.id.in_time)
    Button in_time;
    @BindView(com.soldedor.midasstudent.R.id.out_time)
    Button out_time;

    /**
     * Tap state lives on the holder, not on StaffAttItem. The adapter sets these from the item on
     * each bind, on the first tap, and clears them on absent.
     */
    boolean inTimeSet = false, outTimeSet = false;

    public StaffAttView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rowView = itemView;
    }

    public void bindName(String gotName, int posistion) {
        mname.setText(gotName);
    }
}
