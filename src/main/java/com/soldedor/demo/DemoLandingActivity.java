/*
 * Shows a two-column grid of landing sections for a demo class. initViews sets the toolbar, loads
 * the class image and name from stored preferences and attaches the adapter. It then calls
 * loadClassItems, which picks a list of section codes from the "classcat" intent extra. addItems
 * turns each code into a VideoItem in landingItems. The adapter holds that same list, so one
 * notifyDataSetChanged after filling it is enough to show the sections.
 */
package com.soldedor.demo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.VideoItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;

import java.util.ArrayList;

public class DemoLandingActivity extends BaseActivity {

    /**
     * Assigned by DemoLandingActivity_ViewBinding from the layout; these fields are null until
     * that binding has run.
     */
    @BindView(R.id.main_img)
    ImageView main_img;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_landing;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @BindView(R.id.rv_new_listings)
    RecyclerView mlistView;
    /**
     * The adapter keeps a reference to this exact list, so it must be cleared and refilled in
     * place; assigning a new list would leave the grid showing the old items.
     */
    ArrayList<VideoItem> landingItems = new ArrayList<>();
    DemoLandingAdapter adapter;

    @Override
    public void initViews() {
        setupToolbar("MiDas Demo", null, true);
        // Loads the stored class image as a circle crop without the fade-in animation, showing the
        // subject drawable while it loads.
        Glide.with(getApplicationContext()).load(getStringPref("coursetempclassImage"))
                .apply(RequestOptions.circleCropTransform().dontAnimate()
                        .placeholder(R.drawable.subjectimg)
                )
                .into(main_img);
        tv_name.setText(getStringPref("coursetempclassName"));

        // Sets a grid with two columns, so the sections appear in pairs in the order they were
        // added.
        mlistView.setLayoutManager(new GridLayoutManager(this, 2));

        // Created before loadClassItems runs, because that method ends by calling
        // notifyDataSetChanged on this adapter.
        adapter = new DemoLandingAdapter(this, landingItems);
        mlistView.setAdapter(adapter);
        loadClassItems();
    }

    // Each class category shows its own set of landing sections.
    private void loadClassItems() {
        // Clearing first means a repeated call replaces the sections instead of adding duplicates.
        landingItems.clear();
        // Upper-casing lets "j" match the case label "J"; the extra must be present, because
        // toUpperCase is called on it directly.
        String classCat = getIntent().getStringExtra("classcat").toUpperCase();
        // The codes listed set both which sections appear and their order; for example "J" yields
        // T, LC, QE, PE, MC, and LC is then kept only when the live flag holds.
        switch (classCat) {
            case "OT":
                addItems(new String[]{
                        "T"});
                break;
            case "J":
                addItems(new String[]{
                        "T",
                        "LC",
                        "QE",
                        "PE",
                        "MC"

                });
                break;


            case "N":
                addItems(new String[]{
                        "T",
                        "LC",
                        "HH",
                        "QE",
                        "PE",
                        "MC"

                });
                break;

            case "CC":
                addItems(new String[]{
                        "T",
                        "HH",
                        "QE"
                });
                break;

            case "K":
                addItems(new String[]{
                        "T",
                        "HH",
                        "QE"
                });
                break;
            case "NK":
                addItems(new String[]{
                        "T",
                        "HH",
                        "QE"
                });
                break;
            // Unlike the other categories, "HC" gets no "T" section.
            case "HC":
                addItems(new String[]{
                        "LC",
                        "HH",
                        "MC"
                });
                break;
            case "B":
                addItems(new String[]{
                        "T",
                        "LC",
                        "HH",
                        "QE",
                        "PE",

                });
                break;

            // Any category not matched above gets the full list of six codes.
            default:
                addItems(new String[]{
                        "T",
                        "LC",
                        "HH",
                        "QE",
                        "PE",
                        "MC"
                });
                break;

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Codes are handled in array order, and any code without a case below adds nothing. The titles
     * receive the raw "classcat" extra, not the upper-cased copy used in loadClassItems.
     */
    public void addItems(String[] sections) {
        for (int i = 0; i < sections.length; i++) {
            switch (sections[i]) {
                case "T":
                    landingItems.add(new VideoItem("T",
                            LandingLabels.getVideoSectionTitleFor(this, getIntent().getStringExtra("classcat")),
                            ContextCompat.getDrawable(this, R.drawable.animated), "This is description"
                    ));
                    break;

                case "LC":
                    // Adds the LC section only when the "islive" extra, lower-cased and trimmed,
                    // equals "y", so " Y " also counts; the extra must be present.
                    if (getIntent().getStringExtra("islive").toLowerCase().trim().equals("y")) {
                        landingItems.add(new VideoItem("LC",
                                LandingLabels.getTutorialLabelFor(this, getIntent().getStringExtra("classcat")),
                                ContextCompat.getDrawable(this, R.drawable.icon_new_onlinetut), "This is description"
                        ));
                    }
                    break;

                case "HH":
                    landingItems.add(new VideoItem("HH",
                            LandingLabels.getQuestionTitle(this, getIntent().getStringExtra("classcat")),
                            ContextCompat.getDrawable(this, R.drawable.quesans), "This is description"
                    ));
                    break;

                case "QE":
                    landingItems.add(new VideoItem("QE",
                            LandingLabels.getQuizzesLabelFor(this, getIntent().getStringExtra("classcat")),
                            ContextCompat.getDrawable(this, R.drawable.icon_new_qna), "This is description"
                    ));
                    break;

                case "MC":
                    // The MC, PE and MS labels depend only on the context, not on the class
                    // category.
                    landingItems.add(new VideoItem("MC",
                            LandingLabels.getCreationsLabel(this),
                            ContextCompat.getDrawable(this, R.drawable.icon_new_creation), "This is description"
                    ));
                    break;

                case "PE":
                    landingItems.add(new VideoItem("PE",
                            LandingLabels.getPracticeExamsLabel(this),
                            ContextCompat.getDrawable(this, R.drawable.icon_new_exam), "This is description"
                    ));
                    break;

                case "MS":
                    landingItems.add(new VideoItem("MS",
                            LandingLabels.getSchoolActivitiesLabel(this),
                            ContextCompat.getDrawable(this, R.drawable.icon_new_school_contact), "This is description"
                    ));
                    break;

            }
        }
    }
}
