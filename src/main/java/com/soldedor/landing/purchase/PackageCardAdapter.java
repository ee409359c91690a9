/*
 * Shows each purchasable package as a card in a RecyclerView and turns a tap on a card into the
 * next purchase screen. Binding labels a card with the package title and price, and styles
 * packages of type "ncell" purple. A tap builds one Intent carrying the package's fields and
 * values read from preferences. It then starts either child selection or payment confirmation, and
 * finally tries to dismiss the dialog set through setCallback. The list and host activity are the
 * inherited activity and items fields that the constructor fills.
 */
package com.soldedor.landing.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.customView.ConfirmDialog;

import java.util.List;

public class PackageCardAdapter extends BaseListAdapter<PackageItem> {

    /**
     * Optional dialog closed after a card starts the next screen; it stays null until setCallback
     * is called.
     */
    ConfirmDialog callback;

    public PackageCardAdapter(Activity activity, List<PackageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_package_card, parent, false);
        return new PackViewHolder(view);
    }

    public void setCallback(ConfirmDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PackViewHolder viewHolder = (PackViewHolder) holder;

        // Two-line label from title and amount, for example title "Gold" and amount "500" give
        // "Gold", then "Rs.500" on the next line.
        viewHolder.bindName(items.get(position).getTitle()+"\nRs."+items.get(position).getAmount());

        // The type is trimmed and lowercased before comparing, so " NCELL " also gets the purple
        // style; getPackageType must not return null here.
        if (items.get(position).getPackageType().trim().toLowerCase().equals("ncell")){
            viewHolder.mname.setTextColor(ContextCompat.getColor(activity, R.color.white));
            viewHolder.mname.setBackground(ContextCompat.getDrawable(activity, R.drawable.cardpurple));
        }

        viewHolder.mname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                // A parent user whose host screen was opened with a "selectedchild" extra goes to
                // child selection; everyone else goes straight to payment confirmation. Both
                // targets get the same extras.
                if (readBooleanPref(v.getContext(), "isparent") && activity.getIntent().getStringExtra("selectedchild") != null) {
                    intent = new Intent(v.getContext(), SubChildSelectActivity.class);
                }else {
                    intent = new Intent(v.getContext(), PayConfirmActivity.class);
                }
                // Class id, class name and mobile number come from stored preferences, not from
                // the package item.
                intent.putExtra("class_id", readStringPref(v.getContext(), "coursetempclassid"));
                intent.putExtra("class_name", readStringPref(v.getContext(), "coursetempclassName"));
                intent.putExtra("mobile_no", readStringPref(v.getContext(), "parentMobile"));
                // The position captured at bind time indexes items when the click happens, so the
                // list must not be reordered under a bound card.
                intent.putExtra("rate", items.get(position).getAmount());
                intent.putExtra("prate", items.get(position).getPrate());
                intent.putExtra("packagename", items.get(position).getPackageName());
                intent.putExtra("package_id", items.get(position).getPackageId());
                intent.putExtra("student_user_id", "");
                intent.putExtra("no_of_days", items.get(position).getNoOfDays());
                intent.putExtra("pkg_code", items.get(position).getPkgCode());
                intent.putExtra("iscustom", "N");
                intent.putStringArrayListExtra("subject", items.get(position).getSubjects());
                intent.putExtra("nos", "0");
                intent.putExtra("from", activity.getIntent().getStringExtra("from"));
                // Carries the same trimmed, lowercased package type that chose the card style.
                intent.putExtra("via", items.get(position).getPackageType().trim().toLowerCase());
                intent.putExtra("autorenew", items.get(position).getAutoRenew());
                intent.putExtra("paypat", "direct");
                intent.putExtra("terms",items.get(position).getTerms());
                v.getContext().startActivity(intent);
                // Dismissal happens after the new screen is started; any exception, including from
                // a callback that was never set, is ignored.
                try {
                    callback.dismiss();
                }catch (Exception e){}
            }
        });
    }

}
