/*
 * Shows a paged walkthrough of landing sections. Sections are read as a JSON array from the string
 * preference under key " ". If that array is empty or reading fails, five default sections are
 * built from string resources and labels, saved under the same key and read again. The pager
 * fragment reads that same preference to draw each page, so the save must come before pages are
 * shown. Skip and Next/Continue both open the landing screen chosen by ActivityRouter, append to
 * the "walkthorughcount" preference and close this screen; Back asks before closing.
 */
package com.soldedor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

public class SliderActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;
    /**
     * Default sections built in addDefaultSlides; this whole list is what gets saved.
     */
    ArrayList<LandingSection> slides = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_slider;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Static so the listeners set up in setupSlider and updateNavigation can reach the toolbar's
     * skip view found in initViews.
     */
    public static TextView skipButton;
    public static String language = "nepali";

    @Override
    public void initViews() {
        setupToolbar("", null, true);
        skipButton = (TextView) findViewById(R.id.skip);
        // Stays hidden until setupSlider has read a non-empty list and makes it visible.
        slider.setVisibility(View.GONE);
        initSlider();
    }

    void initSlider() {
        // Falls back to the built-in slides when the saved ones cannot be read
        try {
            setupSlider();
        } catch (Exception e) {
            addDefaultSlides();
        }
    }

    private void addDefaultSlides() {
        // Each section is a type code, a header and a footer; the header is header1 + label +
        // header2. The type codes must match the switch in SliderFragment or the page gets no
        // title or icon.
        slides.add(new LandingSection("HH", getString(R.string.HH_header1) + LandingLabels.getHhTitle(this) + getString(R.string.HH_header2),
                LandingLabels.getHhTitle(SliderActivity.this) + getString(R.string.HH_footer)));

        slides.add(new LandingSection("T", getString(R.string.T_header1) + LandingLabels.getAnimatedTitle(this) + getString(R.string.T_header2),
                LandingLabels.getAnimatedTitle(this) + getString(R.string.T_footer)));

        slides.add(new LandingSection("QE", getString(R.string.QE_header1) + LandingLabels.getQneTitle(this) + getString(R.string.QE_header2),
                getString(R.string.QE_footer1) + LandingLabels.getQneTitle(this) + getString(R.string.QE_footer2)));

        slides.add(new LandingSection("PE", getString(R.string.PE_header1) + LandingLabels.getExamTitle(this) + getString(R.string.PE_header2),
                getString(R.string.PE_footer1) + LandingLabels.getExamTitle(this) + getString(R.string.PE_footer1)));

        slides.add(new LandingSection("CREATION", getString(R.string.CREATION_header1) + LandingLabels.getCreationTitle(this) + getString(R.string.CREATION_header2),
                getString(R.string.CREATION_footer1) + LandingLabels.getCreationTitle(this) + getString(R.string.CREATION_footer2)));

        // Saved under the same " " key that setupSlider and SliderFragment read.
        setStringPref(" ", AppController.fromActivity(getActivityContext()).getGson().toJson(slides));


        // Safe from looping: the saved list now has five entries, so setupSlider takes its normal
        // branch.
        setupSlider();
    }

    ArrayList<SliderItem> sliderPages = null;

    void setupSlider() {
        ArrayList<LandingSection> slides1 = new ArrayList<>();
        // If Gson yields null here, .length throws and initSlider falls back to the defaults; a
        // stored empty array "[]" takes the explicit branch below.
        LandingSection[] json_slides = AppController.fromActivity(getActivityContext()).getGson().fromJson(getStringPref(" "), LandingSection[].class);
        if (json_slides.length == 0) {
            addDefaultSlides();
            return;
        } else {
            for (LandingSection l : json_slides
            ) {
                slides1.add(l);
            }
        }
        sliderPages = new ArrayList<>();
        slider.hideHints();
        slider.hideFooter();
        slider.enablePaging();
        slider.setNewDesign();
        slider.setVisibility(View.VISIBLE);

        // The last page is labelled "Continue" and the rest "Skip": with five sections, pages 0 to
        // 3 get "Skip" and page 4 gets "Continue".
        for (int i = 0; i < slides1.size(); i++) {
            if (i == slides1.size() - 1) {
                sliderPages.add(new SliderItem(slides1.get(i).getType(), "Continue"));
            } else {
                sliderPages.add(new SliderItem(slides1.get(i).getType(), "Skip"));
            }
        }
        slider.setUp(SliderActivity.this, getActivityContext(), sliderPages, new SliderFragment());
        slider.showFirstPage();
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                // Skipping from the first page appends "1" and passes skip "icecream"; from any
                // later page it appends "11" with an empty skip. An empty count becomes "1" or
                // "11".
                if (slider.getSlidePostion() == 0) {
                    setStringPref("walkthorughcount", getStringPref("walkthorughcount") + "1");
                    main.putExtra("skip", "icecream");
                    startActivity(main);
                } else {
                    setStringPref("walkthorughcount", getStringPref("walkthorughcount") + "11");
                    main.putExtra("skip", "");
                    startActivity(main);
                }
                finish();
            }
        });
        // All three callbacks refresh the controls, so the labels follow the page even mid-drag.
        slider.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateNavigation();
            }

            @Override
            public void onPageSelected(int position) {
                updateNavigation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                updateNavigation();
            }
        });
    }

    public void updateNavigation() {
        // Every page before the last shows Skip and Next; the last page hides Skip and the next
        // button reads Continue. With five pages only position 4 counts as last.
        if (slider.getSlidePostion() < (sliderPages.size() - 1)) {
            skipButton.setText("Skip");
            skipButton.setVisibility(View.VISIBLE);
            slider.pageIndicator.setVisibility(View.VISIBLE);
            slider.nextButton.setText("Next");
        } else {
            skipButton.setText("Continue");
            skipButton.setVisibility(View.GONE);
            slider.pageIndicator.setVisibility(View.VISIBLE);
            slider.nextButton.setText("Continue");
        }
        // The listener is set again on each update and decides by the button's current text, not
        // the position, so it follows whatever the last update wrote.
        slider.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (slider.nextButton.getText().toString().toLowerCase().equals("next")) {
                    slider.viewPager.setCurrentItem(slider.viewPager.getCurrentItem() + 1);
                } else {
                    Intent main = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
                    // Finishing from the last page records the same "11" as skipping from a later
                    // page.
                    setStringPref("walkthorughcount", getStringPref("walkthorughcount") + "11");
                    main.putExtra("skip", "");
                    startActivity(main);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the walkthrough directly; it goes through the confirm dialog.
        showExitDialog();
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK closes both the dialog and the activity; Cancel below only dismisses the
                // dialog.
                finish();
            }
        });
        Button dialogCancleButton = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
