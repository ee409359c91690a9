/*
 * Draws one walkthrough page. It takes the page's type from the "id" argument and loads the full
 * section list from the " " preference that SliderActivity writes. It fills the header and body
 * from the matching section's HTML, then sets the group title, its colour and the icon by type
 * code. A null header or footer hides that text view. A type not in the switch still gets its text
 * but keeps the layout's default title and icon.
 */
package com.soldedor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.util.ArrayList;

public class SliderFragment extends BaseFragment {

    @BindView(R.id.headers)
    JustifiedTextView headers;
    @BindView(R.id.body)
    JustifiedTextView body;
    @BindView(R.id.grouptitle)
    TextView grouptitle;
    @BindView(R.id.icongroup)
    ImageView icongroup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slider;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }
    /**
     * Holds every stored section, not just this page's; setupViews appends to it.
     */
    ArrayList<LandingSection> items = new ArrayList<>();
    @Override
    public void setupViews() {
        headers.setVisibility(View.VISIBLE);
        body.setVisibility(View.VISIBLE);

        // Expects arguments with an "id"; a fragment made without arguments fails here.
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        bundle.getString("title");
        // Depends on SliderActivity having saved the list under this key before any page is built.
        LandingSection[] sections = AppController.fromActivity(requireHostActivity()).getGson().fromJson(getStringPref(" "), LandingSection[].class);
        for (LandingSection l : sections
        ) {
            items.add(l);
            Logger.log("array: " + AppController.fromActivity(requireHostActivity()).getGson().toJson(l));
        }

        // Linear scan by type; if several sections share a type, each is applied in turn and the
        // last one's text stays.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType().equals(id)) {
                Spanned spanHeader;
                try {
                    // FROM_HTML_MODE_LEGACY needs API 24, the first level above M; older devices
                    // use the three-argument form.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        spanHeader = Html.fromHtml(items.get(i).getHeader(), Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanHeader = Html.fromHtml(items.get(i).getHeader(), null, null);
                    }
                    headers.setText(spanHeader);
                } catch (NullPointerException e) {
                    headers.setVisibility(View.GONE);
                }
                Spanned spanBody;
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        spanBody = Html.fromHtml(items.get(i).getFooter(), Html.FROM_HTML_MODE_LEGACY);

                    } else {
                        spanBody = Html.fromHtml(items.get(i).getFooter(), null, null);
                    }
                    body.setText(spanBody);
                } catch (NullPointerException e) {
                    body.setVisibility(View.GONE);
                }


                // Reached only after a section matched, so id is not null and the string switch
                // cannot throw.
                switch (id) {
                    case "HH": {
                        grouptitle.setTextColor(getResources().getColor(R.color.hh_color));
                        grouptitle.setText(LandingLabels.getHhTitle(getActivity()));
                        // Context.getDrawable exists from API 21, the first level above
                        // KITKAT_WATCH; older devices go through Resources.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_qna));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_qna));
                        }
                        break;
                    }
                    case "T": {
                        grouptitle.setTextColor(getResources().getColor(R.color.animated_color));
                        grouptitle.setText(LandingLabels.getAnimatedTitle(getActivity()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_animated));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_animated));
                        }
                        break;
                    }
                    case "QE": {
                        grouptitle.setTextColor(getResources().getColor(R.color.qne_color));
                        grouptitle.setText(LandingLabels.getQneTitle(getActivity()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_qnaa));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_qnaa));
                        }
                        break;
                    }
                    // Not among SliderActivity's defaults, so this page appears only when the
                    // stored list contains an "LC" section.
                    case "LC": {
                        grouptitle.setTextColor(getResources().getColor(R.color.tutorial_videos_color));
                        grouptitle.setText(LandingLabels.getTutorialVideosTitle(getActivity()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_online_tut));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_online_tut));
                        }
                        break;

                    }

                    case "PE": {
                        grouptitle.setTextColor(getResources().getColor(R.color.pe_color));
                        grouptitle.setText(LandingLabels.getExamTitle(getActivity()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_exam));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_exam));
                        }
                        break;
                    }
                    case "CREATION": {
                        grouptitle.setTextColor(getResources().getColor(R.color.creation_color));
                        grouptitle.setText(LandingLabels.getCreationTitle(getActivity()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                            icongroup.setImageDrawable(requireHostActivity().getDrawable(R.drawable.walkthrough_creation));
                        } else {
                            icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_creation));
                        }
                        break;
                    }
                }


            }
        }

    }
}
