/*
 * Builds the landing list rows from a list of LandingItem. getItemViewType maps each item's type
 * string to a subject tile, a profile header or a search bar, and any other type gets a loading
 * row. onBindViewHolder fills each holder and wires its clicks. Subject clicks go through
 * openLandingItem, which opens either a story screen or a chapter screen, while profile and search
 * clicks start activities through the owning fragment. The fragment supplies the class name shown
 * in the header, the context for intents and preferences, and the target for the creation dialog's
 * result.
 */
package com.soldedor.eclasslanding.landingfragments.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.NewLandingView;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.landingfragments.CoursesFragment;
import com.soldedor.eclasslanding.landingfragments.model.LandingItem;
import com.soldedor.eclasslanding.landingfragments.view.ProfileView;
import com.soldedor.eclasslanding.landingfragments.view.SearchViewHolder;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class CoursesAdapter extends BaseListAdapter<LandingItem> {

    /**
     * Host fragment. Every activity this adapter opens is started from it, and the profile row
     * reads its className.
     */
    CoursesFragment fragment;

    /**
     * The list is stored by reference, so changes the fragment makes to it appear after a notify
     * call.
     */
    public CoursesAdapter(CoursesFragment fragment, List<LandingItem> items) {
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so the
     * two methods must agree on them.
     */
    private final int TYPE_PROFILE = 0;
    private final int TYPE_LOADING = 1;
    private final int TYPE_SUBJECT = 2;
    private final int TYPE_PROFILE_VIEW = 3;
    private final int TYPE_SEARCH_VIEW = 4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code not matched here, TYPE_LOADING included, inflates the loading-row layout.
        switch (viewType) {
            case TYPE_SUBJECT:
                return new NewLandingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_landing, parent, false));
            case TYPE_PROFILE_VIEW:
                return new ProfileView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_view, parent, false));
            case TYPE_SEARCH_VIEW:
                return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_searchview, parent, false));
            default:
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is lower-cased and trimmed first, so " Subject " and "SUBJECT" both give
        // TYPE_SUBJECT, and an unknown string gives the loading row. Every item needs a non-null
        // type.
        switch (items.get(position).getType().toLowerCase().trim()) {
            case "profile":
                return TYPE_PROFILE_VIEW;
            case "search":
                return TYPE_SEARCH_VIEW;
            case "subject":
                return TYPE_SUBJECT;
            default:
                return TYPE_LOADING;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on holder class, not view type, so the loading holder matches no
        // branch and is left as inflated.
        if (holder instanceof NewLandingView) {
            NewLandingView subjectView = (NewLandingView) holder;
            subjectView.setName(items.get(position).getSubject().getSubjectName());
            subjectView.loadImage(items.get(position).getSubject().getIcon());

            // The listener is set again on every bind because holders are recycled across
            // positions.
            subjectView.view.setOnClickListener(view -> openLandingItem(position, subjectView, view));

        } else if (holder instanceof ProfileView) {
            ProfileView profileView = (ProfileView) holder;
            // The header shows the fragment's current className, and refresh then rewrites both
            // name labels from it.
            profileView.setName(fragment.className);
            profileView.refresh();

            // The dialog is opened through the fragment so that its result returns to the
            // fragment.
            profileView.user_select.setOnClickListener(view -> openCreation(view));


        } else if (holder instanceof SearchViewHolder) {

            ((SearchViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(fragment.getContext(), HomeSearchActivity.class);
                    // Passes the item's classId. HomeSearchActivity uses a stored class id when
                    // this extra is empty.
                    intent.putExtra("classid", items.get(position).getClassId());
                    fragment.startActivity(intent);
                }
            });

        }
    }

    /**
     * Does nothing while LandingTabActivity reports a missing district for the host activity.
     * Otherwise it records the Nepali flag and routes on the story flag.
     */
    private void openLandingItem(int position, NewLandingView subjectView, View view) {

        if (LandingTabActivity.isDistrictMissing(fragment.getActivity())) {
            return;
        }

        // The comparison ignores case, so "Y" and "y" both set the preference.
        if (items.get(position).getSubject().isNepali().equalsIgnoreCase("y")) {
            writeStringPref(fragment.getContext(), "isNepali", "y");
        }


        // Story subjects open AllinOneActivity with isStory set to true. All other subjects open
        // ChapterTabActivity with an empty chapterid.
        if (items.get(position).getSubject().isStory().equalsIgnoreCase("y")) {
            Intent intent = new Intent(fragment.getContext(), AllinOneActivity.class);
            intent.putExtra("Subjectid", items.get(position).getSubject().getSubjectId());
            intent.putExtra("isStory", true);
            intent.putExtra("title", items.get(position).getSubject().getSubjectName());
            intent.putExtra("subjectname", items.get(position).getSubject().getSubjectName());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getContext(), ChapterTabActivity.class);
            // The subject id is also saved under "tempSubject" before the chapter screen starts.
            SharedPrefs.putString(subjectView.view.getContext(), "tempSubject", items.get(position).getSubject().getSubjectId());
            intent.putExtra("classid", items.get(position).getSubject().getClassId());
            intent.putExtra("Subjectid", items.get(position).getSubject().getSubjectId());
            intent.putExtra("chapterid", "");
            intent.putExtra("subjectname", items.get(position).getSubject().getSubjectName());
            intent.putExtra("allowmockup", items.get(position).getSubject().getAllowMockup());
            fragment.startActivity(intent);
        }

    }

    private void openCreation(View view) {
        // The request code lets the fragment's result handler recognise this dialog's result.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CreationDialog.class), 23);
    }
}
