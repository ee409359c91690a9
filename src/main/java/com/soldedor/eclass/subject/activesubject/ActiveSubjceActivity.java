/*
 * Shows the list of active e-class subjects for the section, child and class currently held in
 * string preferences. initViews sets up the list and swipe-to-refresh, draws any cached response
 * for the current cache key, and then calls loadSubjects. loadSubjects reads a local file in test
 * mode or calls the API otherwise, and both routes end in showSubjects. showSubjects parses the
 * JSON, caches it, drops hidden items, and sets the next and purchase buttons from the returned
 * status, which it also saves for onResume and selectclass. Picking another child or class from
 * the menu clears the list and reloads it.
 */
package com.soldedor.eclass.subject.activesubject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.eclass.classlist.ClassListActivity;
import com.soldedor.eclass.selectsubject.SelectSubjectActivity;
import com.soldedor.eclass.subject.SubjectAdapter;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivity;
import com.soldedor.storage.FileStore;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.videoplayer.MobileVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class ActiveSubjceActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.nxtbtn)
    Button nxtbtn;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.purchase)
    Button purchase;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    SubjectAdapter subjectAdapter;

    /**
     * Shared with subjectAdapter and only changed in place after initViews, so the adapter sees
     * each change once notifyDataSetChanged is called.
     */
    ArrayList<SubjectItem> subjects = null;
    /**
     * Built in showSubjects and given its url later, inside the help dialog's OK callback.
     */
    Intent videoIntent;

    @Override
    public void initViews() {

        setupToolbar(LandingLabels.getSubjectsLabel(this), null, true);

        // For app codes K and C the menu title is left unset.
        if (AppConfig.getAppCode().equals("K") || AppConfig.getAppCode().equals("C")) {
        } else if (getBooleanPref("isparent")) {
            setMenuTitle(getStringPref("childname"));
        } else if (AppConfig.isNotTypeCodeT()) {
            setMenuTitle(getStringPref("temporaryclassName"));
        }

        // Reset to a single space here and again in onResume.
        setStringPref("tempclassId", " ");
        subjects = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(this.getActivityContext()));
        subjectAdapter = new SubjectAdapter(this, subjects);
        mlistView.setAdapter(subjectAdapter);

        nxtbtn.setVisibility(View.GONE);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubjects();
            }
        });

        // Show the cached list first, if it still parses
        String subjectKey = getStringPref(getSubjectCacheKey());
        if (!subjectKey.equals("")) {
            try {
                // The parse check and showSubjects both sit in the try, so an exception from
                // either is swallowed and the network load posted below still runs.
                AppController.fromActivity(getActivityContext())
                        .getGson()
                        .fromJson(subjectKey, SubjectResponse.class);
                showSubjects(subjectKey);
            } catch (Exception ignored) {
            }
        }

        // Posted to the refresh layout's queue, so the load starts after initViews returns rather
        // than during view setup.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });
    }

    @Override
    public void onMenuClick() {
        // Parents pick a child (request 5), non-T users pick a class (request 200), and anyone
        // else gets no action.
        if (getBooleanPref("isparent")) {
            startActivityForResult(
                    new Intent(this, ChildList.class).putExtra("OPT", "back"), 5);
        } else if (AppConfig.isNotTypeCodeT()) {
            startActivityForResult(new Intent(this, ChildActiveClassActivity.class), 200);
        }
    }



    /**
     * Example: tempSel "QE", userId "12", tempchildid "3" and childtempclassid "7" give
     * "QEunlockedeclasssubject_list-studentid-12--3--7", so each section, user, child and class
     * has its own cached list.
     */
    private String getSubjectCacheKey() {
        return getStringPref("tempSel") + "unlockedeclasssubject_list-studentid-"
                + getStringPref("userId") + "--"
                + getStringPref("tempchildid") + "--"
                + getStringPref("childtempclassid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 5 and 200 match the ones started in onMenuClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    setMenuTitle(data.getStringExtra("child"));
                    // The list is emptied before reloading because showError only acts on an empty
                    // list, so a failed reload shows its error instead of leaving the old child's
                    // or class's rows.
                    subjects.clear();
                    subjectAdapter.notifyDataSetChanged();

                    reload.post(new Runnable() {
                        @Override
                        public void run() {
                            loadSubjects();
                        }
                    });
                    break;
                case 200:
                    setMenuTitle(data.getStringExtra("classname"));
                    subjects.clear();
                    subjectAdapter.notifyDataSetChanged();

                    reload.post(new Runnable() {
                        @Override
                        public void run() {
                            loadSubjects();
                        }
                    });
                    break;
            }
        }
    }

    private void loadSubjects() {
        // Example: tempSel "QE" and childtempclassid "7" give "QESL7.md".
        String fileName = getStringPref("tempSel") + "SL" + getStringPref("childtempclassid") + ".md";
        String data = FileStore.readFileWithPermission(this.getActivityContext(), fileName);
        // The offline copy is used only in test mode and only when the file holds more than 4
        // characters; otherwise the API is called.
        if (data.length() > 4 && AppConfig.isTestMode()) {
            Logger.log("loaded offline");
            showSubjects(AppUtils.decodeAndLog(data));
        } else {
            reload.setRefreshing(true);
            new ApiCallHandler().setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this.getActivityContext())
                            .eclassSubject(
                                    getStringPref("tempSel"),
                                    "Active",
                                    getStringPref("childtempclassid")
                            ))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject json) {
                            if (getActivityContext() != null) {
                                if (AppConfig.isTestMode()) {
                                    // In test mode, each response is saved to the same file in
                                    // Base64 form, so later test-mode loads read it instead of
                                    // calling the network.
                                    FileStore.writeFileWithPermission(getActivityContext(),
                                            AppUtils.encodeBase64(json.toString()), fileName);
                                }
                                showSubjects(json.toString());
                            }
                        }

                        @Override
                        public void onError(String msg, String type, int code) {
                            if (getActivityContext() != null) {
                                // The spinner is stopped here because showSubjects, which normally
                                // stops it, is not reached on error.
                                reload.setRefreshing(false);
                                error_msg.setType(type);
                                showError(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Called from the cache in initViews, from the offline file and from the API callback; each
     * call replaces the list contents and overwrites the cache.
     */
    private void showSubjects(String response) {
        SubjectResponse subjectResponse = AppController.fromActivity(getActivityContext())
                .getGson()
                .fromJson(response, SubjectResponse.class);
        reload.setRefreshing(false);

        // Offer a help video while nothing has been cached for this list yet
        if (subjectResponse.getShowHelp() && getStringPref(getSubjectCacheKey()).length() < 5) {
            // The cache check runs before this response is stored further down, so the help prompt
            // appears on the first successful load for a key and not on later ones.
            videoIntent = new Intent();
            videoIntent.setClass(this.getActivityContext(), MobileVideoPlayer.class);
            videoIntent.putExtra("title", "");
            videoIntent.putExtra("vtype", "media");
            videoIntent.putExtra("id", "03");
            videoIntent.putExtra("source", "media");
            videoIntent.putExtra("type", "help");
            // Only the OK path (onStudentSelected) opens a video; cancelling does nothing.
            new ConfirmDialog(this.getActivityContext(), "Need help with this feature? Watch Video", new SignupSelectListener() {
                @Override
                public void onStudentSelected() {
                    // The video depends on tempSel, trimmed and upper-cased; codes other than the
                    // five listed start nothing.
                    switch (getStringPref("tempSel").trim().toUpperCase()) {
                        case "HH":
                            videoIntent.putExtra("url", "http://vstore.example/vstore/evideos/youaskweanswer.mp4");
                            startActivity(videoIntent);
                            break;
                        case "LC":
                            videoIntent.putExtra("url", "http://vstore.example/vstore/evideos/TutorialClasses.mp4");
                            startActivity(videoIntent);
                            break;

                        case "QE":
                            videoIntent.putExtra("url", "http://vstore.example/vstore/evideos/Quizzes& Exercises.mp4");
                            startActivity(videoIntent);
                            break;
                        case "PE":
                            videoIntent.putExtra("url", "http://vstore.example/vstore/evideos/PracticeExams.mp4");
                            startActivity(videoIntent);
                            break;
                        case "T":
                            videoIntent.putExtra("url", "http://vstore.example/vstore/evideos/Animatedvideolessons.mp4");
                            startActivity(videoIntent);
                            break;
                    }

                }

                @Override
                public void onParentSelected() {

                }
            }).setOkText("  OK  ")
                    .setCancelText("Cancel")
                    .show();
        }

        // Stored even when every item ends up filtered out, so the next launch shows the same
        // result first.
        setStringPref(getSubjectCacheKey(), response);
        error_msg.setVisibility(View.GONE);
        // removeAll with the list itself empties it in place, keeping the adapter's reference
        // valid.
        subjects.removeAll(subjects);

        for (SubjectItem item : subjectResponse.getResponse()) {
            // Example: with tempSel "QE", an item whose hiddenIn is ["QE","PE"] is skipped, while
            // one with ["LC"] is kept.
            if (!Arrays.asList(item.getHiddenIn()).contains(getStringPref("tempSel")))
                subjects.add(item);
        }

        subjectAdapter.notifyDataSetChanged();

        // Status and message are saved to preferences so onResume and selectclass can read them
        // later.
        setStringPref("substatus", subjectResponse.getSubjectStatus());
        setStringPref("submsg", subjectResponse.getSubjectMessage());
        nxtbtn.setText(getStringPref("submsg"));
        nxtbtn.setVisibility(Button.VISIBLE);
        setStringPref("activeflag", subjectResponse.getActiveFlag());
        // Status "-1" hides both buttons; "7" shows purchase labelled with the message and makes
        // next invisible while keeping its space; any other status shows next and makes purchase
        // invisible.
        if (getStringPref("substatus").trim().equals("-1")) {
            nxtbtn.setVisibility(Button.GONE);
            purchase.setVisibility(View.GONE);
        } else if (getStringPref("substatus").trim().equals("7")) {
            purchase.setVisibility(Button.VISIBLE);
            nxtbtn.setVisibility(View.INVISIBLE);
            purchase.setText(getStringPref("submsg"));
        } else {
            purchase.setVisibility(Button.INVISIBLE);
            nxtbtn.setVisibility(Button.VISIBLE);
        }
        // The error view uses type "S" and the server's message when filtering or the response
        // leaves nothing to show.
        if (subjects.isEmpty()) {
            error_msg.setType("S");
            showError(subjectResponse.getMessage());
        }
    }

    /**
     * Does nothing while rows are visible, so a failed refresh never covers a list already on
     * screen.
     */
    private void showError(String msg) {
      if (subjects.isEmpty()) {

          error_msg.setError(msg);
          error_msg.setVisibility(View.VISIBLE);
      }

    }

    @OnClick(R.id.nxtbtn)
    public void selectclass() {
        // Test mode reuses the menu's child or class picker; status "2" goes to subject selection,
        // and any other status opens the class list marked as coming from subjects.
        if (AppConfig.isTestMode()) {
            onMenuClick();
        } else if (getStringPref("substatus").trim().equals("2")) {
            startActivity(new Intent(this, SelectSubjectActivity.class));
        } else {
            startActivity(new Intent(this, ClassListActivity.class).putExtra("from", "subject"));
        }
    }

    @OnClick(R.id.purchase)
    public void purchase() {
        // The tap is logged as a tracking event before the payment screen from ActivityRouter
        // opens.
        TrackingHelper.trackEvent(this.getActivityContext(), "subjectlistpurchase", "purchasenow");

        startActivity(new Intent(this.getActivityContext(),
                ActivityRouter.getPaymentPartnersClass()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStringPref("tempclassId", " ");
        // Reapplies the "-1" rule on return so the next button stays hidden for that status.
        if (getStringPref("substatus").trim().equals("-1")) {
            nxtbtn.setVisibility(Button.GONE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() { return R.layout.activity_active_subject; }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Gson target for every parse in this activity; its status, message, help flag and item list
     * come from ForumResponse.
     */
    public class SubjectResponse extends ForumResponse<SubjectItem> {
    }
}
