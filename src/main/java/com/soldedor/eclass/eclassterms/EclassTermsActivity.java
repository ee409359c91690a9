/*
 * Shows a message passed in the launching intent and offers two ways out. Skip routes by the
 * stored "tempSel" preference to one of four screens. Unlock opens the class returned by
 * ActivityRouter.getPaymentPartnersClass(). Both forward the incoming "Subjectid" and "title"
 * extras and then finish this activity, so it does not stay on the back stack.
 */
package com.soldedor.eclass.eclassterms;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;

public class EclassTermsActivity extends BaseActivity {

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.skip_btn)
    Button skip_btn;


    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        showMessage();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @OnClick(R.id.skip_btn)
    public void skip() {
        Intent i = new Intent();
        // "tempSel" is read again in each branch with "" as its default, so a missing preference
        // falls through to EclassChapterActivity. Only exact, case-sensitive matches of "TO", "PE"
        // and "HH" choose the other screens.
        if (SharedPrefs.getString2(getActivityContext(), "tempSel", "").equals("TO")) {
            i.setClass(getActivityContext(), TeacheOnlineSearchActivity.class);
        } else if (SharedPrefs.getString2(getActivityContext(), "tempSel", "").equals("PE")) {
            try {
                // A missing "minchap" extra is forwarded as 0.
                i.putExtra("minchap", getIntent().getIntExtra("minchap", 0));
            } catch (Exception e) {

            }
            i.setClass(getActivityContext(), PracticeListActivity.class);
        } else if( SharedPrefs.getString2(getActivityContext(), "tempSel", "").equals("HH")) {
            i.setClass(getActivityContext(), ForumActivity.class);
        } else {
            i.setClass(getActivityContext(), EclassChapterActivity.class);
        }
        i.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        // chapterid is always sent empty, so the next screen starts with no chapter chosen.
        i.putExtra("chapterid", "");
        i.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(i);
        // Finishing right after startActivity means pressing back on the next screen does not
        // return here.
        finish();
    }

    @OnClick(R.id.unlock_btn)
    public void unlock_btn() {
        Intent i = new Intent();
        i.setClass(this, ActivityRouter.getPaymentPartnersClass());
        i.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        i.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(i);
        // The same finish applies after unlock, so the next screen does not lead back here.
        finish();
    }

    private void showMessage() {
        msg.setText(getIntent().getStringExtra("message"));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_eclass_terms;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
