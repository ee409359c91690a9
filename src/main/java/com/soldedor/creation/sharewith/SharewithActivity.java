/*
 * Screen for choosing who a creation is shared with. initViews gives each of four radio buttons a
 * two-font label, then checks the button that matches the incoming "share" extra. A tap on a
 * button writes its code (ALL, MYSCHOOL, MYCLASS or ONLYME) into the launching Intent and finishes
 * the screen, returning that Intent with RESULT_OK. Leaving through navigateBack without a tap
 * returns the Intent with its original "share" value.
 */
package com.soldedor.creation.sharewith;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class SharewithActivity extends BaseActivity {

    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_school)
    RadioButton all_school;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.group)
    RadioGroup group;

    /**
     * The Intent that launched this screen, reused as the result, so every extra it carried is
     * returned as well.
     */
    Intent intent;

    @Override
    public void initViews() {
        setupToolbar("Share with",null, Boolean.TRUE);

        intent = getIntent();

        all_btn.setText(FontHelper.buildTwoFontText(this,"All \n","All Students, Teachers and Students of Nuvora App"));
        all_school.setText(FontHelper.buildTwoFontText(this,"My School \n","All Students, Teachers and Students of My School"));
        all_class.setText(FontHelper.buildTwoFontText(this,"My Class \n","All Students, Teachers and Students of My Class"));
        me_btn.setText(FontHelper.buildTwoFontText(this,"Only me \n","Only Me"));

        // The "share" extra must be present, because a switch on a null String throws
        // NullPointerException; any unknown value checks the "All" option.
        switch (getIntent().getStringExtra("share")){
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            case "ONLYME":
                group.check(me_btn.getId());
                break;
            default:
                group.check(all_btn.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharewith;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * A single tap both records the choice and finishes the screen; there is no separate confirm
     * step.
     */
    @OnClick(R.id.all_btn)
    public void all_btn() {
        intent.putExtra("share","ALL");
        navigateBack();
    }

    @OnClick(R.id.all_school)
    public void all_school() {
        intent.putExtra("share","MYSCHOOL");
        navigateBack();
    }

    @OnClick(R.id.all_class)
    public void all_class() {
        intent.putExtra("share","MYCLASS");
        navigateBack();
    }

    @OnClick(R.id.me_btn)
    public void me_btn() {
        intent.putExtra("share","ONLYME");
        navigateBack();
    }

    /**
     * Always reports RESULT_OK, carrying whatever "share" value the Intent currently holds.
     */
    @Override
    public void navigateBack(){
        setResult(RESULT_OK,intent);
        finish();
    }
}
