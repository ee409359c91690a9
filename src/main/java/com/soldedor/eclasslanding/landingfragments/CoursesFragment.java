/*
 * Shows the chosen child's subjects in a two-column grid with swipe-to-refresh, plus the child's
 * name, photo and a spinning level badge. setupViews reads the class id and name from preferences,
 * builds the grid and adapter over the shared subjects list, then loadClassInfo posts the first
 * refreshData. refreshData starts a server sync when online and also shows locally stored subjects
 * at once if any exist. loadSubjects refills the list sorted by priority and loads the profile
 * photo. classId is static, so all instances share it until onDestroy clears it.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.BaseFragment;
import com.soldedor.creation.CreationDialog;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.landingfragments.adapter.CoursesAdapter;
import com.soldedor.eclasslanding.landingfragments.model.LandingItem;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.tables.TextCallback;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CoursesFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.main_img)
    ImageView main_img;

    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.user_select)
    public RelativeLayout user_select;
    @BindView(R.id.dfill)
    ImageView dfill;

    @BindView(R.id.rv_new_listings)
    RecyclerView mlistView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * The adapter is built over this same list, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private ArrayList<LandingItem> subjects = new ArrayList<>();
    private DataSyncManager repository;
    private CoursesAdapter adapter;
    /**
     * Static, so it outlives the fragment object; onDestroy resets it to "" and onSearch passes it
     * to the search screen.
     */
    public static String classId = "";
    public String className = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_courses;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        classId = "";
    }

    @Override
    public void setupViews() {
        classId = getStringPref("childtempclassid");
        Logger.log("fff:::");
        className = getStringPref("temporaryclassName");
        // The dfill badge is shown only when the multichild preference equals "My Children"
        // ignoring case; onUserSelect uses the same test to allow switching child.
        if (getStringPref("multichild").equalsIgnoreCase("My Children")) {
            dfill.setVisibility(View.VISIBLE);

        } else {
            dfill.setVisibility(View.GONE);
        }
        repository = new DataSyncManager();
        GridLayoutManager layoutManager = new GridLayoutManager(requireHostActivity(), 2);
        // The lookup reads the adapter field, which is assigned below before the list is ever laid
        // out; with spanCount 2, two type-2 items share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 2 take one column, all others span the full row
                return adapter.getItemViewType(position) == 2 ? 1 : 2;
            }
        });
        mlistView.setLayoutManager(layoutManager);
        adapter = new CoursesAdapter(this, subjects);
        mlistView.setAdapter(adapter);
        // Clearing here drops items kept from an earlier setupViews before the first refresh fills
        // the list again.
        subjects.clear();
        reload.setOnRefreshListener(() -> refreshData());
        loadClassInfo();
    }

    public void loadClassInfo() {
        classId = getStringPref("childtempclassid");
        className = getStringPref("temporaryclassName");
        tv_name.setText(getStringPref("childname") + " (" + className + ")");
        Logger.log("classid=" + classId + "}}}} classname=" + className);
        // Posting to the view's queue runs refreshData after the current setup pass instead of
        // inside it.
        reload.post(() -> {
            refreshData();
        });
    }

    @OnClick
    void onUserSelect() {
        if (getStringPref("multichild").equalsIgnoreCase("My Children")) {
            // Request code 23 is matched in onActivityResult, which recreates the whole activity
            // after a child is picked.
            startActivityForResult(new Intent(requireHostActivity(), CreationDialog.class), 23);
        }
    }

    @OnClick
    void onImgClick() {
        if (LandingTabActivity.isDistrictMissing(requireHostActivity())) return;
        startActivity(new Intent(requireHostActivity(), ProfileActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the isNepali preference to "n".
        setStringPref("isNepali", "n");
        startLevelAnimation();
    }

    private void startLevelAnimation() {
        // A new animator is built on every resume: one Y-axis turn of 0 to 360 degrees every 5000
        // ms, repeating forever.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imgLevel, "rotationY", 0.0f, 360.0f);
        rotation.setDuration(5000);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.start();
    }

    @OnClick
    public void onSearch() {
        if (LandingTabActivity.isDistrictMissing(requireHostActivity())) return;
        Intent intent = new Intent(requireHostActivity(), HomeSearchActivity.class);
        intent.putExtra("classid", classId);
        startActivity(intent);
    }

    private void refreshData() {
        reload.setRefreshing(true);
        if (NetworkUtils.isConnected(requireHostActivity())) {
            // onFirst is the success path (stop spinner, reload subjects, schedule background
            // work); onSecond shows the returned message in a snackbar-style helper anchored on
            // the refresh layout.
            repository.syncSetupData(requireHostActivity(), new TextCallback() {
                @Override
                public void onFirst(String message) {
                    // The callback may arrive after the fragment has left its activity, so it
                    // returns early when there is none.
                    if (requireHostActivity() == null) return;
                    reload.setRefreshing(false);
                    loadSubjects();

                    DownloadScheduler.scheduleBgMusicCheck(requireHostActivity(), getStringPref("childtempclassid"));
                    // The profile-only download stores the profiles the profile screen shows.
                    DownloadScheduler.scheduleProfileDownload(requireHostActivity(), "", false);
                }

                @Override
                public void onSecond(String message) {
                    if (requireHostActivity() == null) return;
                    reload.setRefreshing(false);
                    DialogHelper.showMessage(reload, message);
                }
            });
        } else if (!getBooleanPref(PrefKeys.firstTimeInternetMsgShownKey)) {
            Toast.makeText(requireHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            setBooleanPref(PrefKeys.firstTimeInternetMsgShownKey, true);
        }
        // This check runs whether or not a sync was started, so cached subjects show at once and
        // the spinner stops; the sync callback later reloads them again.
        long subjectCount = repository.countSubjectsByClass(classId);
        if (subjectCount > 0) {
            reload.setRefreshing(false);
            loadSubjects();
        }
    }

    public void loadSubjects() {
        // The repository result is copied into a new list before the items are wrapped.
        ArrayList<SubjectEntity> dSubject = new ArrayList<>(repository.getSubjectsByClass(classId));
        subjects.clear();
        for (int i = 0; i < dSubject.size(); i++) {
            subjects.add(new LandingItem("subject", dSubject.get(i)));
        }

        // Sorts ascending by priority parsed as an int, so priorities "1" and "3" give 1 - 3 = -2
        // and the first item comes first; a non-numeric priority makes Integer.parseInt throw
        // NumberFormatException.
        Collections.sort(subjects, new Comparator<LandingItem>() {
            @Override
            public int compare(LandingItem o1, LandingItem o2) {
                return compareByPriority(o1, o2);
            }

            public int compareByPriority(LandingItem o1, LandingItem o2) {
                return Integer.parseInt(o1.getSubject().getPriority()) - Integer.parseInt(o2.getSubject().getPriority());
            }
        });
        adapter.notifyDataSetChanged();
        String pic = getStringPref("childimage");

        String photoIteration = getStringPref("image_time");
        // A stored value shorter than 5 characters, for example empty, is replaced by the current
        // time in milliseconds and saved, so later calls reuse that same value.
        if (photoIteration.length() < 5) {
            setStringPref("image_time", "" + System.currentTimeMillis());
            photoIteration = "" + System.currentTimeMillis();
        }
        Logger.log("pic:::" + pic);
        // The photo loads only when a child image is stored; gender picks the placeholder, and any
        // gender other than male or female leaves main_img as it was.
        if (!getStringPref("childimage").isEmpty() && !pic.equals("")) {
            if (getStringPref("gender").toLowerCase().equals("male")) {
                com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest = com.bumptech.glide.Glide
                        .with(requireHostActivity())
                        .load(pic);
                RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(photoIteration));
                // Glide crops the image to a circle, skips the fade-in and shows the male
                // placeholder until the image arrives.
                thumbnailRequest.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.ic_profile_male)).into(main_img);
            } else if (getStringPref("gender").toLowerCase().equals("female")) {
                com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest = com.bumptech.glide.Glide
                        .with(requireHostActivity())
                        .load(pic);
                RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(photoIteration));
                thumbnailRequest.apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.ic_profile_female)).into(main_img);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23:
                    // Recreating rebuilds the activity and this fragment so they read the newly
                    // chosen child from preferences.
                    getActivity().recreate();
                    break;
                case 2:
                    // Request code 2 takes the class id and name from the returned extras;
                    // loadSubjects then reads subjects for that classId.
                    classId = data.getStringExtra("classid");
                    className = data.getStringExtra("classname");
                    loadSubjects();
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    }
}
