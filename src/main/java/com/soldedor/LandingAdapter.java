/*
 * Binds a list of VideoItem rows into a RecyclerView landing list and turns each tap into a screen
 * launch. getItemViewType picks a progress row or a feature row, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the row and attaches a click listener that switches
 * on the item's upper-cased id. Most feature ids first record the id under "tempSel" in
 * SharedPrefs. They then ask buildTargetIntent, which reads further preferences through
 * getPrefString and getPrefBoolean, to choose between an update page, a class or subject picker
 * and an info screen. The Activity passed to the constructor backs every preference read and
 * network check.
 */
package com.soldedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.updates.UpdatePage;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.landing.FeaturesInfoActivity;
import com.soldedor.landing.VideoItem;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.homeworklanding.TeacherMyHwActivity;
import com.soldedor.schoolhome.SchoolHomeActivity;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.weatherinfo.WeatherInfoActivity;

import java.util.List;

public class LandingAdapter extends BaseListAdapter<VideoItem> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they must stay
     * distinct so a progress row is never inflated as a feature row.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOADING = 1;
    /**
     * Activity given at construction; used as the Context for SharedPrefs reads, network checks,
     * toasts and several explicit intents.
     */
    public Activity activity5;
    /**
     * Shared by every row's click listener and replaced at the start of each tap, so it holds only
     * the intent built for the most recent click.
     */
    public Intent intent;


    public LandingAdapter(Activity activity, List<VideoItem> listItems) {
        this.items = listItems;
        this.activity5 = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // create a new view
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_landing, parent, false);
            holder = new NewLandingView(v);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            holder = new ProgressViewHolder(v);
        }


        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // A row whose id passes the comparison with "load" becomes the progress row; every other
        // row is a feature row.
        return items.get(position).getId() == "load" ? TYPE_LOADING : TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewLandingView) {
            final NewLandingView landingView = (NewLandingView) holder;
            // Fills name, image and description from the item's title, thumbnail and URL; the URL
            // is what the description slot shows.
            landingView.setName(items.get(position).getTitle());
            landingView.setImage(items.get(position).getThumbnail());
            landingView.setDescription(items.get(position).getUrl());
            // The listener captures position when the row is bound and reads items at that index
            // again when tapped, so it acts on whatever the list holds there at tap time.
            landingView.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent();
                    // Ids are upper-cased first, so "qe" and "QE" take the same branch; an id
                    // matching no case does nothing beyond resetting intent.
                    switch (items.get(position).getId().toUpperCase()) {
                        case "MS":
                            if (CategoryHashes.isTutorialCategory()) {
                                Intent mUSlInTent = new Intent(landingView.view.getContext(), TeacherLandingActivity.class);
                                landingView.view.getContext().startActivity(mUSlInTent);

                            } else {
                                intent.setClass(landingView.view.getContext(), SchoolHomeActivity.class);
                                landingView.view.getContext().startActivity(intent);
                            }

                            break;
                        case "QE":
                            // QE, PE, T, TR, MHW, HH, TO, LC and WI all record the chosen id under
                            // "tempSel" before launching; MS and MC do not.
                            SharedPrefs.putString(view.getContext(), "tempSel", "QE");

                            // The permission string read from preferences becomes cndn. For
                            // example, a parent with no pending update and quizpermission "2" ends
                            // up in FeaturesInfoActivity with type "QE".
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), getPrefString("quizpermission"));
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "PE":
                            SharedPrefs.putString(view.getContext(), "tempSel", "PE");
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), getPrefString("practiceexampermission"));
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "T":
                            SharedPrefs.putString(view.getContext(), "tempSel", "T");
                            // T and TR both use tutorialpermission; only the stored "tempSel"
                            // value and the type extra differ.
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), getPrefString("tutorialpermission"));
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "TR":
                            SharedPrefs.putString(view.getContext(), "tempSel", "TR");
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), getPrefString("tutorialpermission"));
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "MC":

                            // Creation needs a connection; when offline a short no-connection
                            // toast is shown and nothing is launched.
                            if (NetworkUtils.isNetworkAvailable(activity5)) {
                                // Parents get the creation dialog; everyone else gets the creation
                                // screen with asParent set to false.
                                if (getPrefBoolean("isparent")) {
                                    landingView.view.getContext().startActivity(new Intent(activity5, CreationDialog.class));
                                } else {
                                    landingView.view.getContext().startActivity(new Intent(activity5, CreationActivity.class).putExtra("asParent", false));
                                }

                            } else {
                                Toast.makeText(activity5, R.string.no_connection, Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "MHW":
                            SharedPrefs.putString(view.getContext(), "tempSel", "MHW");
                            // MHW and WI bypass buildTargetIntent, so the update page and
                            // permission checks never apply to them.
                            intent.setClass(activity5, TeacherMyHwActivity.class);
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "HH":
                            SharedPrefs.putString(view.getContext(), "tempSel", "HH");
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), getPrefString("homeworkhelppermission"));
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "TO":
                            SharedPrefs.putString(view.getContext(), "tempSel", "TO");
                            // TO and LC also store their id under "teacheronlinetype" and pass
                            // cndn "0", which skips the info-screen branch. Unless an update is
                            // pending, they open the class or subject picker.
                            SharedPrefs.putString(view.getContext(), "teacheronlinetype", "TO");
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), "0");
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "LC":
                            SharedPrefs.putString(view.getContext(), "tempSel", "LC");
                            SharedPrefs.putString(view.getContext(), "teacheronlinetype", "LC");
                            intent = buildTargetIntent(view.getContext(), items.get(position).getId().toUpperCase(), "0");
                            landingView.view.getContext().startActivity(intent);
                            break;
                        case "WI":
                            SharedPrefs.putString(view.getContext(), "tempSel", "WI");
                            intent.setClass(activity5, WeatherInfoActivity.class);
                            landingView.view.getContext().startActivity(intent);
                            break;
                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Chooses the destination for permission-gated features in priority order. The update page
     * wins when "updateurl" is longer than five characters, "loginvouchercount" is shorter than
     * four and a network is available; cndn travels along as an extra. Otherwise, cndn "0" or "6",
     * or a user without the isparent flag, gets TeacherClassSelectDialog when the app code is "T"
     * and ActiveSubjceActivity otherwise. Only a parent with any other cndn reaches
     * FeaturesInfoActivity, with temp as its "type" extra.
     */
    public Intent buildTargetIntent(Context context, String temp, String cndn) {
        Logger.log("cndn0--->" + cndn);
        Logger.log("cndn1--->" + temp);
        Intent mIntent = new Intent();
        if (getPrefString("updateurl").length() > 5 && getPrefString("loginvouchercount").length() < 4 && NetworkUtils.isNetworkAvailable(activity5)) {
            mIntent = new Intent(context, UpdatePage.class);
            mIntent.putExtra("cndn", cndn);
            return mIntent;

        } else if (cndn.equals("0") || cndn.equals("6") || !getPrefBoolean("isparent")) {
            if (AppConfig.getAppCode().equals("T")) {
                mIntent.setClass(context, TeacherClassSelectDialog.class);
                return mIntent;
            } else {
                mIntent.setClass(context, ActiveSubjceActivity.class);
                return mIntent;
            }

        } else {
            mIntent.setClass(context, FeaturesInfoActivity.class);
            mIntent.putExtra("type", temp);
            return mIntent;

        }
    }

    /**
     * Both helpers read through activity5. A missing key yields "" or false, so an absent isparent
     * flag is treated as a non-parent user and an absent updateurl never triggers the update page.
     */
    public String getPrefString(String prefInt) {
        return SharedPrefs.getString2(activity5, prefInt, "");
    }

    public Boolean getPrefBoolean(String prefInt) {
        return SharedPrefs.getBoolean2(activity5, prefInt, false);
    }

}
