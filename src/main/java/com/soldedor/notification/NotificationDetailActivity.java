/*
 * Shows one notification in full: a title, a description, a posted date and a zoomable image, all
 * read from the starting Intent's extras "title", "desc", "date" and "image". getLayoutId names
 * the layout and initViews fills it, both overriding BaseActivity hooks. navigateBack reopens the
 * notification list only when the extra "from" equals "notification", then finishes this screen.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.BaseActivity;
import com.soldedor.messenger.chat.ZoomableImageView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.posted_date)
    TextView posted_date;

    @BindView(R.id.notification_img)
    ZoomableImageView msg_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Detail", null, true);

        title.setTypeface(FontHelper.getRegularTypeface(this));
        // The title uses the regular typeface and the description the light one; posted_date keeps
        // the layout's font.
        desc.setTypeface(FontHelper.getLightTypeface(this));

        title.setText(getIntent().getStringExtra("title"));
        desc.setText(getIntent().getStringExtra("desc"));
        posted_date.setText(getIntent().getStringExtra("date"));

        String img_placeholder = getIntent().getStringExtra("image");

        // An empty image extra is replaced by the string "1" before loading; any other value is
        // passed to Glide as it is.
        if (img_placeholder.equals("")) {
            img_placeholder = "1";
        }

        // thumbnail(0.6f) first shows the image at 60% of its size while the full request loads.
        // DiskCacheStrategy.RESOURCE writes only the decoded, center-cropped result to the disk
        // cache.
        Glide.with(this)
                .asDrawable()
                .load(img_placeholder)
                .thumbnail(0.6f)
                .apply(RequestOptions.centerCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(msg_img);
    }

    @Override
    public void navigateBack() {

        // When the "from" extra equals "notification", a fresh NotificationActivity is started
        // with the same extra before this screen finishes. In every other case the method only
        // calls finish.
        if (getIntent().getStringExtra("from").equals("notification")) {
            startActivity(new Intent(this, NotificationActivity.class).putExtra("from", "notification"));
        }

        finish();
    }


}
