/*
 * Shows an information card for one feature group, chosen by the "type" string extra of the
 * launching intent. initViews calls showGroupInfo, which sets the toolbar label, group title and
 * icon for that type. For every type except "TO" it also passes four strings read through
 * getStringPref (a permission code plus header, body and footer HTML) to showFeatureInfo.
 * showFeatureInfo renders the HTML, writes the "creationPostEnable" value and uses the code to
 * choose which of the continue and update buttons to show. The continue button dispatches on the
 * same "type" extra, and the update button opens the app's store page.
 */
package com.soldedor.landing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.creation.CreationActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

public class FeaturesInfoActivity extends BaseActivity {

    //region bindings
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.grouptitle)
    TextView grouptitle;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.icongroup)
    ImageView icongroup;
    @BindView(R.id.scontainer)
    CardView scontainer;
    @BindView(R.id.cntu)
    Button cntu;
    @BindView(R.id.update)
    Button update;
    //endregion

    @Override
    public void initViews() {
        // The blank title is a placeholder that showGroupInfo replaces with the group label; it
        // stays only when the type matches no case.
        setupToolbar(" ", null, true);
        showGroupInfo();
    }

    /**
     * con is a code that picks the buttons: "1" shows continue, "6" shows continue and sets
     * creationPostEnable to "Y", and "5" hides continue and shows update. Any other code leaves
     * both buttons as the layout declares them.
     */
    void showFeatureInfo(String con, String header, String body, String footer) {
        // Any exception thrown while rendering is caught and dropped, so the preference write and
        // button choice below still run even if some text was not set.
        try {
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M){

                this.body.setText(Html.fromHtml(body));
                this.header.setText(Html.fromHtml(header));
                this.footer.setText(Html.fromHtml(footer));
            }else {

                this.body.setText(Html.fromHtml(body));
                this.header.setText(Html.fromHtml(header));
                this.footer.setText(Html.fromHtml(footer));
            }

        }catch (Exception e){}
        // Reset on every call so that only code "6" leaves the value at "Y" and a code from an
        // earlier screen cannot carry over.
        setStringPref("creationPostEnable", "N");

        // Lowercasing does not change the digit codes. A null con throws NullPointerException
        // here, after the texts are set.
        switch (con.toLowerCase()) {
            case "1":
                cntu.setVisibility(View.VISIBLE);
                break;
            case "6":
                setStringPref("creationPostEnable", "Y");
                cntu.setVisibility(View.VISIBLE);
                break;
            case "5":
                // INVISIBLE rather than GONE, so the continue button keeps its space in the
                // layout.
                cntu.setVisibility(View.INVISIBLE);
                update.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.update)
    public void update(){
        final String appPackageName = getPackageName();
        try {
            // The market scheme opens the store app directly. With no app to handle it,
            // startActivity throws ActivityNotFoundException and the web listing is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.cntu)
    public void continues(){
        Intent intent2 = new Intent();

        // Forwards the type, but only the "MC" branch starts this intent. The other navigating
        // branches replace intent2 with a fresh one that has no extras.
        intent2.putExtra("type",getIntent().getStringExtra("type"));
        // Switching on a null string throws NullPointerException, so the screen must be launched
        // with a "type" extra.
        switch (getIntent().getStringExtra("type")){
            case "MC":
                intent2.setClass(this, CreationActivity.class);
                startActivity(intent2);
                break;

            case "TO":
                // The subject screen gets no extras, so the chosen group reaches it only through
                // the "tempSel" value written next.
                intent2 = createSubjectIntent(this, getIntent().getStringExtra("type"));
                //put teacher type (Online)
                SharedPrefs.putString(this, "tempSel", "TO");
                SharedPrefs.putString(this, "teacheronlinetype", "TO");
                startActivity(intent2);
                break;
            case "T":
                intent2 = createSubjectIntent(this, getIntent().getStringExtra("type"));
                SharedPrefs.putString(this, "tempSel", "T");
                startActivity(intent2);
                break;
            case "PE":
                intent2 = createSubjectIntent(this, getIntent().getStringExtra("type"));
                SharedPrefs.putString(this, "tempSel", "PE");
               startActivity(intent2);
                break;
            case "QE":
                intent2 = createSubjectIntent(this, getIntent().getStringExtra("type"));
                SharedPrefs.putString(this, "tempSel", "QE");
                startActivity(intent2);
                break;
            case "MS":
                // "MS" has no target screen, so continuing just closes this one.
                finish();
                break;
            case "HH":
                intent2 = createSubjectIntent(this, getIntent().getStringExtra("type"));
                SharedPrefs.putString(this, "tempSel", "HH");
                startActivity(intent2);
                break;
        }

    }

    /**
     * Builds an explicit intent for ActiveSubjceActivity; subjectId is not read.
     */
    private Intent createSubjectIntent(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveSubjceActivity.class);
        return intent;
    }

    /**
     * Every case uses the same LandingLabels getter for the toolbar and the group title, so both
     * always show one label. A type matching no case leaves the screen as the layout declares it.
     */
    private void showGroupInfo(){

        switch (getIntent().getStringExtra("type")){
            case "MC":
                setupToolbar(LandingLabels.getCreationsLabel(this), null, true);
                grouptitle.setText(LandingLabels.getCreationsLabel(this));
                showFeatureInfo(getStringPref("creationPermission"), getStringPref("creationPermissionH"), getStringPref("creationPermissionB"), getStringPref("creationPermissionF"));
                // Context.getDrawable(int) exists from API 21, the first level above KITKAT_WATCH
                // (20). Older devices use the deprecated Resources.getDrawable.
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.ic_creation));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.ic_creation));
                break;

            // "TO" skips showFeatureInfo, so header, body, footer and both buttons keep their
            // layout state, and "creationPostEnable" is not written.
            case "TO":
                setupToolbar(LandingLabels.getTeachersOnlineLabel(this), null, true);
                grouptitle.setText(LandingLabels.getTeachersOnlineLabel(this));

                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.onlineteacher));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.onlineteacher));
                break;
            case "T":
                setupToolbar(LandingLabels.getVideoSectionTitle(this), null, true);
                grouptitle.setText(LandingLabels.getVideoSectionTitle(this));
                showFeatureInfo(getStringPref("tutorialpermission"), getStringPref("tutorialpermissionH"), getStringPref("tutorialpermissionB"), getStringPref("tutorialpermissionF"));
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.videolessons));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.videolessons));
                break;
            case "PE":
                setupToolbar(LandingLabels.getPracticeExamsLabel(this), null, true);
                grouptitle.setText(LandingLabels.getPracticeExamsLabel(this));
                showFeatureInfo(getStringPref("practiceexampermission"), getStringPref("practiceexampermissionH"), getStringPref("practiceexampermissionB"), getStringPref("practiceexampermissionF"));
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.practice));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.practice));
                break;
            case "QE":
                setupToolbar(LandingLabels.getQuizzesLabel(this), null, true);
                grouptitle.setText(LandingLabels.getQuizzesLabel(this));
                showFeatureInfo(getStringPref("quizpermission"), getStringPref("quizpermissionH"), getStringPref("quizpermissionB"), getStringPref("quizpermissionF"));
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.homeworkhelp));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.homeworkhelp));
                break;
            case "MS":
                setupToolbar(LandingLabels.getSchoolActivitiesLabel(this), null, true);
                grouptitle.setText(LandingLabels.getSchoolActivitiesLabel(this));
                showFeatureInfo(getStringPref("myschoolpermission"), getStringPref("myschoolpermissionH"), getStringPref("myschoolpermissionB"), getStringPref("myschoolpermissionF"));
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.school));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.school));
                break;
            case "HH":
                setupToolbar(LandingLabels.getQuestionTitle(this), null, true);
                grouptitle.setText(LandingLabels.getQuestionTitle(this));
                showFeatureInfo(getStringPref("homeworkhelppermission"), getStringPref("homeworkhelppermissionH"), getStringPref("homeworkhelppermissionB"), getStringPref("homeworkhelppermissionF"));
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
                    icongroup.setImageDrawable(getDrawable(R.drawable.tutorial));
                else icongroup.setImageDrawable(getResources().getDrawable(R.drawable.tutorial));
                break;
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_features_info;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
