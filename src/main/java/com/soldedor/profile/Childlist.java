/*
 * Lists children in a two-column grid, filled from the server when online and from ProfileStorage
 * when offline. A successful server load replaces the list and writes it to ProfileStorage, which
 * keeps the offline view in step with the last good response. A floating menu either opens an add
 * screen, whose result inserts the new child at the top, or switches to delete mode. Delete mode
 * is held in a static flag that cancel and detaching reset. Errors are shown only while the list
 * is empty.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.ProfileStorage;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class Childlist extends BaseFragment {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.add_new_child)
    FloatingActionButton add_new_child;

    @BindView(R.id.add_msg)
    TextView add_msg;

    @BindView(R.id.delete_msg)
    TextView delete_msg;

    @BindView(R.id.bg_overlay)
    View bg_overlay;

    @BindView(R.id.more_section)
    RelativeLayout more_section;

    @BindView(R.id.more_fab)
    FloatingActionButton more_fab;

    @BindView(R.id.delete_child)
    FloatingActionButton delete_child;

    @BindView(R.id.cancel_btn)
    ImageView cancel_btn;

    /**
     * Rotation animations for more_fab, loaded in setupViews and applied as the menu opens and
     * closes.
     */
    private Animation showAnim;
    private Animation hideAnim;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * Static, so every instance and any class reading it share one value; cancel and onDetach set
     * it back to false. Each change is followed by notifyDataSetChanged so the items redraw.
     */
    public static boolean isDeleteMode = false;
    private ChildListAdapter adapter;
    /**
     * Same list object the adapter was built with; it is cleared and refilled rather than
     * reassigned so the adapter keeps seeing the current contents.
     */
    private ArrayList<ChildInfo> childList = null;
        /**
         * Flipped by each more_fab tap to choose between the rotate and rerotate animations.
         */
        private boolean isMenuOpen = false;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        childList = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(requireHostActivity(), 2));
        // Span count 2 matches the grid layout manager's column count.
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
        adapter = new ChildListAdapter(childList, getActivity());
        mlistView.setAdapter(adapter);

        showAnim = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.fab_rotate);
        hideAnim = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.fab_rerotate);

        // Both menu buttons start hidden and appear only when toggleMoreMenu opens the menu.
        add_new_child.hide();
        delete_child.hide();

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchChildren();
            }
        });
        // Posting runs the first fetch after the refresh layout is attached, so its spinner can be
        // shown.
        reload.post(new Runnable() {
            @Override
            public void run() {
                fetchChildren();
            }
        });

    }


            private void fetchChildren() {
                // Offline: stops the spinner and shows the stored profiles, with no error message
                // even if storage holds none.
                if (!NetworkUtils.isOnline(requireHostActivity())) {
                    // offline: show the locally saved profiles instead
                    reload.setRefreshing(false);
                    childList.clear();
                    childList.addAll(ProfileStorage.loadProfiles(requireHostActivity().getApplication()));
                    adapter.notifyDataSetChanged();
                    return;
                }
                reload.setRefreshing(true);
                new ApiCallHandler()
                        .setActivity(requireHostActivity())
                        .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getchild())
                        .enqueueTyped(new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject json) {
                                // getActivity() is null once the fragment is detached; returning
                                // then avoids touching the views of a screen that is gone.
                                if (requireHostActivity() == null) return;
                                // The JsonObject is turned back into text and parsed again by Gson
                                // as a ChildListResponse.
                                handleResponse(json.toString());
                            }

                            @Override
                            public void onError(String message, String statusType, int statusCode) {
                                if (requireHostActivity() == null) return;
                                reload.setRefreshing(false);
                                // Sets the error style from the status type before showError
                                // decides whether to display it.
                                error_msg.setType(statusType);
                                showError(message);
                            }
                        });

            }
    private void handleResponse(String json) {
                try {
                    ChildListResponse responseSO = AppController.fromActivity(requireHostActivity()).getGson()
                            .fromJson(json, ChildListResponse.class);
                    reload.setRefreshing(false);
                    // Lowercasing makes "Success" or "SUCCESS" match; any other type clears the
                    // list and shows the server message with type "S".
                    if (responseSO.getType2().toLowerCase().equals("success")) {
                        error_msg.setVisibility(View.GONE);
                        childList.clear();
                        // Stores the fresh list before showing it, so a later offline open shows
                        // this same response.
                        ProfileStorage.saveProfiles(requireHostActivity(), responseSO.getResponse());
                        childList.addAll(responseSO.getResponse());
                        adapter.notifyDataSetChanged();
                    } else {
                        childList.clear();
                        adapter.notifyDataSetChanged();
                        error_msg.setType("S");
                        showError(responseSO.getMessage());
                    }
                } catch (Exception e) {
                }
            }


            private void showError(String message){
                // When children are already listed, the message is dropped: after a good load, a
                // failed pull-to-refresh keeps the old list and shows nothing.
                if(childList.isEmpty()){
                    error_msg.setError(message);
                    error_msg.setVisibility(View.VISIBLE);
                }
            }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Request code 1 is the one add_new_child uses. Only an OK result adds an item: its
        // "child" JSON extra is parsed to ChildInfo and inserted at position 0.
        if(resCode == Activity.RESULT_OK && reqCode == 1){
            ChildInfo newChild = AppController.fromActivity(requireHostActivity())
                    .getGson().fromJson(data.getStringExtra("child"), ChildInfo.class);
            childList.add(0, newChild);
            adapter.notifyItemInserted(0);
        }
    }

    @OnClick
    void AddChild() {
        // Alternates the rotation shown on more_fab, then opens or closes the menu.
        if(isMenuOpen){
            more_fab.setAnimation(hideAnim);
            isMenuOpen = false;
        } else {
            more_fab.setAnimation(showAnim);
            isMenuOpen = true;
        }
        toggleMoreMenu();
    }


    @OnClick
    void delete_child() {
        // Turns on delete mode, hides the main button and the menu, and shows cancel as the way
        // back.
        isDeleteMode = true;
        adapter.notifyDataSetChanged();
        more_fab.setAnimation(hideAnim);
        more_fab.hide();
        bg_overlay.setVisibility(View.GONE);
        // INVISIBLE rather than GONE; toggleMoreMenu acts only on VISIBLE or GONE, so it leaves
        // the menu unchanged in this state.
        more_section.setVisibility(View.INVISIBLE);
        cancel_btn.setVisibility(View.VISIBLE);
    }

    @OnClick
    void add_new_child() {
        bg_overlay.setVisibility(View.GONE);
        more_section.setVisibility(View.GONE);
        more_fab.setAnimation(hideAnim);
        // Started with request code 1, the code onActivityResult checks for.
        requireHostActivity().startActivityForResult(new Intent(getActivity(), AddChildActivity.class),1);
    }

            /**
             * VISIBLE closes the menu and overlay and hides both buttons, GONE opens them, and
             * INVISIBLE matches neither branch.
             */
            private void toggleMoreMenu(){
                if(more_section.getVisibility() == View.VISIBLE){
                    more_section.setVisibility(View.GONE);
                    bg_overlay.setVisibility(View.GONE);
                    add_new_child.hide();
                    delete_child.hide();
                } else if(more_section.getVisibility() == View.GONE){
                    more_section.setVisibility(View.VISIBLE);
                    bg_overlay.setVisibility(View.VISIBLE);
                    add_new_child.show();
                    delete_child.show();
                }
            }
    @OnClick
    void setCancel_btn() {
        // Leaves delete mode and restores the normal grid, the main button and the closed menu.
        isDeleteMode = false;
        cancel_btn.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        bg_overlay.setVisibility(View.GONE);
        more_fab.setAnimation(hideAnim);
        more_fab.show();
        more_section.setVisibility(View.GONE);
    }
                @Override
                public void onDetach() {
                    super.onDetach();
                    // The flag is static and so outlives this fragment; resetting it here makes
                    // the next instance start outside delete mode.
                    isDeleteMode = false;
                }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_childlist;
    }

    /**
     * A concrete subclass gives Gson ChildInfo as the element type of ForumResponse, so the parsed
     * response list holds ChildInfo objects.
     */
    public class ChildListResponse extends ForumResponse<ChildInfo> {
    }
}
