/*
 * Lets the user pick between two languages, showing a tick beside the current choice, then opens
 * SliderActivity with a "lang" extra and finishes. The visibility of the two ticks is the only
 * selection state: initViews preselects Nepali and each language button shows its own tick and
 * hides the other.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.SliderActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.english_button)
    Button english_button;
    @BindView(R.id.nepali_button)
    Button nepali_button;
    @BindView(R.id.nxtbtn)
    Button nxtbtn;
    @BindView(R.id.nepali_tick)
    ImageView nepali_tick;
    @BindView(R.id.english_tick)
    ImageView english_tick;

    @Override
    public void initViews() {
        // Nepali starts selected, so Next works without a tap on either language.
        setupToolbar("", null, true);
        english_tick.setVisibility(View.INVISIBLE);
        nepali_tick.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.english_button)
    public void english_button() {
        english_tick.setVisibility(View.VISIBLE);
        nepali_tick.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.nepali_button)
    public void nepali_button() {
        english_tick.setVisibility(View.INVISIBLE);
        nepali_tick.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.nxtbtn)
    public void nxtbtn() {
        Intent intent1 = new Intent(getActivityContext(), SliderActivity.class);
        // Nepali is checked first, so it wins if both ticks are ever visible; the toast shows only
        // when neither is.
        if (nepali_tick.getVisibility() == View.VISIBLE) {
            intent1.putExtra("lang", "nepali");
            startActivity(intent1);
            finish();
        } else if (english_tick.getVisibility() == View.VISIBLE) {
            intent1.putExtra("lang", "english");
            startActivity(intent1);
            finish();
        } else {
            Toast.makeText(getActivityContext(), "Please select a language.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_language;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
