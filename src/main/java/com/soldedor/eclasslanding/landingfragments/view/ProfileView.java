/*
 * Builds the profile header row. It has a name line made from the stored child name and the name
 * set by the adapter, and a round profile picture that Glide loads from stored preferences. The
 * constructor reads preferences once to load the picture and set an initial name line. Calling
 * setName and then refresh updates both labels later. Taps on the picture, the notification
 * container and the progress icon open their activities from the item view's context.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.util.SharedPrefs;

public class ProfileView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_who) TextView who;
    @BindView(R.id.downfill) ImageView downfill;
    @BindView(R.id.main_img) ImageView main_img;
    @BindView(R.id.class_select) public RelativeLayout class_select;
    @BindView(R.id.user_select) public RelativeLayout user_select;

    String name = "";

    public View view;

    public ProfileView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;

        // name is still empty here, so a stored childname "A" shows as "A ()" until refresh runs.
        tv_name.setText(getPreference("childname") + " (" + getDisplayName() + ")");
        String path = getPreference("userImage");
        String timeStamp = getPreference("image_time");

        // store a timestamp when none has been saved yet
        if (timeStamp.length()<5){
            // Any stored value shorter than five characters, the empty default included, is
            // replaced by the current time in milliseconds.
            setPreference("image_time", "" + System.currentTimeMillis());
            timeStamp = "" + System.currentTimeMillis();//update
        }

        // A picture loads only when a path is stored and the gender is "male" or "female". The
        // image is circle-cropped, with a placeholder chosen by gender. In every other case
        // nothing is loaded.
        if (!getPreference("userImage").isEmpty() && !path.equals("")) {
            if (getPreference("gender").toLowerCase().equals("male")) {
                RequestBuilder<Drawable> request = Glide.with(this.view.getContext()).load(path);
                RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(timeStamp));
                request.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.ic_profile_male)).into(main_img);
            } else if (getPreference("gender").toLowerCase().equals("female")) {
                RequestBuilder<Drawable> request = Glide.with(this.view.getContext()).load(path);
                RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(timeStamp));
                request.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.ic_profile_female)).into(main_img);
            }
        }


        main_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getContext().startActivity(new Intent(view.getContext(), ProfileActivity.class));
            }
        });

    }

    private String getDisplayName() {
        return getName();
    }

    /**
     * Call after setName. It writes the name into who and rebuilds tv_name, so both show the
     * current value.
     */
    public void refresh() {
        who.setText(getDisplayName());
        tv_name.setText(getPreference("childname") + " (" + getDisplayName() + ")");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @OnClick(R.id.notification_container) public void notification_container(){
        view.getContext().startActivity(new Intent(view.getContext(), com.soldedor.notification.NotificationActivity.class));
    }

    @OnClick(R.id.progress_icon) public void progress_icon(){
        view.getContext().startActivity(new Intent(view.getContext(), ProgressActivity.class));
    }

    /**
     * Asks SharedPrefs for the key with "" as the default, and returns "" itself when the view has
     * no context. Callers use isEmpty and length on the result directly.
     */
    public String getPreference(String key) {
        if (this.view.getContext() != null) {
            return SharedPrefs.getString(view.getContext(), key, "");
        }
        return "";
    }

    /**
     * The write is skipped without notice when the view has no context.
     */
    public void setPreference(String key, String value) {
        if (this.view.getContext() != null) {
            SharedPrefs.putString(this.view.getContext(), key, value);
        }
    }

}
