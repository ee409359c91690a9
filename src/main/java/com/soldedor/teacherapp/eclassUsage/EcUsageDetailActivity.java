/*
 * Displays one student's usage breakdown. The data arrives as a JSON string in the "use_details"
 * intent extra and is parsed into a StudentUsage with the app's shared Gson. initViews fills the
 * avatar, name, class and six usage text views from that object, and the close button finishes the
 * activity.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class EcUsageDetailActivity extends BaseActivity
{

    @BindView(R.id.student_profile_image)
    ImageView student_profile_image;

    @BindView(R.id.student_name)
    TextView student_name;

    @BindView(R.id.hw_uses)
    TextView hw_uses;

    @BindView(R.id.qe_uses)
    TextView qe_uses;

    @BindView(R.id.pe_uses)
    TextView pe_uses;

    @BindView(R.id.vl_uses)
    TextView vl_uses;

    @BindView(R.id.tc_uses)
    TextView tc_uses;

    @BindView(R.id.mc_uses)
    TextView mc_uses;

    @BindView(R.id.grade)
    TextView grade;

    StudentUsage usage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ec_usage_details;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews()
    {
        setupToolbar("Use Details", null, true);
        final String details = getIntent().getStringExtra("use_details");
        // The extra must be present and hold a StudentUsage object, since every view below reads
        // from the parsed usage.
        usage = AppController.fromActivity(getActivityContext()).getGson().fromJson(details, StudentUsage.class);

        // The avatar is circle-cropped without animation, and the default user drawable shows
        // while the image loads.
        Glide.with(getActivityContext()).load(usage.getStudentImage()).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(student_profile_image);
        student_name.setText(usage.getStudentName());
        grade.setText(usage.getClassName());
        hw_uses.setText(usage.getHhInfo());
        qe_uses.setText(usage.getQeInfo());
        pe_uses.setText(usage.getPeInfo());
        // The view ids and getter names do not match one-to-one: vl_uses shows getTInfo and
        // tc_uses shows getLcInfo.
        vl_uses.setText(usage.getTInfo());
        tc_uses.setText(usage.getLcInfo());
        mc_uses.setText(usage.getMcInfo());
    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }
}
