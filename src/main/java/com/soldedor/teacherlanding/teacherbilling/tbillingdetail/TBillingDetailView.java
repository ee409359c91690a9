/*
 * Holder for one student tile in the billing grid. It binds the name, amount and photo views and
 * keeps the whole row as rootView. rootView supplies the context for colours and the click target
 * the adapter uses.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class TBillingDetailView extends RecyclerView.ViewHolder {
    View rootView;
    @BindView(R.id.tv_student)
    TextView name;
    @BindView(R.id.status_student)
    TextView status;
    @BindView(R.id.img_student)
    ImageView img;

    public TBillingDetailView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        rootView = view;
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setStatusColor(String paid) {

        // Any case of "y" turns the amount green; every other value, including an empty one, turns
        // it red.
        if (paid.toLowerCase().equals("y")) {


            status.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.green2));

        } else {
            status.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.red_color));
        }
    }

    public void setStatus(String status) {
        // Shows the amount passed in; for example, "450" becomes "Rs.450".
        this.status.setText("Rs." + status);
    }

    public void loadImage(String imageUrl) {
        // Glide ties the request to rootView, shows default_user until the image arrives, crops
        // the image to a circle and skips the fade-in.
        Glide
                .with(rootView)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(img);
    }
}
