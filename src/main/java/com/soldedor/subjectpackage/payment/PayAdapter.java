/*
 * Shows payment options as a RecyclerView list. Each row is tinted by its payment code and shows
 * its icon. onCreateViewHolder picks a row layout from the view type that getItemViewType derives
 * from the item, and onBindViewHolder fills PayView rows. A tap on a row's icon passes that item's
 * code to startPayment on the hosting activity, so the activity given to the constructor must be a
 * PayConfirmActivity or the cast in the click handler fails.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class PayAdapter extends BaseListAdapter<PayItem> {

    /**
     * These constants are returned by getItemViewType and matched in onCreateViewHolder, so the
     * two values must stay distinct.
     */
    final public int viewTypeItem = 0;
    final public int viewTypeLoading = 1;
    /**
     * Used both to resolve color resources and as the receiver of the payment call when an icon is
     * tapped.
     */
    public Activity activity;

    public PayAdapter(Activity activity1, List<PayItem> items) {
        this.items = items;
        this.activity = activity1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == this.viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_pay, parent, false);
            return new PayView(view);
        } else if (viewType == this.viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            // getItemViewType only ever returns the two constants above, so this branch is reached
            // only if that method changes.
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayView) {
            PayView h = (PayView) holder;

            // The code is lower-cased before matching, so "eSewa" and "ESEWA" both take the first
            // branch. A code that matches no case leaves the container's background as it already
            // was, which on a reused holder is whatever an earlier bind set.
            switch (items.get(position).getCode().toLowerCase()) {
                case "esewa": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
                    break;
                }
                case "ime": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.ime_color));
                    break;
                }
                case "hbl": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
                    break;
                }
                case "npay": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.unfinished_color));
                    break;
                }
                case "ntc": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.jcb));
                    break;
                }
                case "ncell": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    break;
                }
                case "melderel": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.melderelPrimaryDark));
                    break;
                }
                case "placeorder": {
                    h.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    break;
                }


            }

            // The icon is set for every row, whatever branch the color switch took.
            h.setImage(items.get(position).getIcon());
            // The listener captures position at bind time, and the item's code is read from that
            // index when the tap happens.
            h.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((PayConfirmActivity) activity).startPayment(items.get(position).getCode());

                }
            });

        }


    }

}
