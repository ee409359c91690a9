/*
 * Lists the account's children so one can be chosen for a purchase. It fetches them with the
 * getchild call and caches the raw response under a per-user key. When exactly one child comes
 * back, that child is selected without asking. When a result arrives with RESULT_OK, it picks the
 * next purchase screen from the "paypat" extra of its own launching intent. It then copies the
 * child's class preferences into the course preferences, starts that screen and finishes.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.ProfileCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class SubChildSelectActivity extends BaseActivity {

    @BindView(R.id.child_list) RecyclerView child_list;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
    @BindView(R.id.cancel) ImageView cancel;
    /**
     * The same list is given to the adapter. Responses change it in place and then call
     * notifyDataSetChanged so the shown rows match.
     */
    ArrayList<ChildInfo> children = new ArrayList<>();
    PurchaseRouteAdapter childAdapter;
    /**
     * A single intent kept across results. onActivityResult sets its target class and extras
     * before starting it.
     */
    Intent intent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.creation_dialog;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar(" ", null, true);
        message.setText("Select child: ");

        child_list.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        childAdapter = new PurchaseRouteAdapter(getActivityContext(), children);
        child_list.setAdapter(childAdapter);

        // Runs after the adapter is attached, so the response can refresh a list that is already
        // shown.
        loadChildren();
    }

    private void loadChildren() {
        new ApiCallHandler()
            .setActivity(getActivityContext())
            .setJsonCall(AppController.apiServiceFor(getActivityContext()).getchild())
            .enqueueTyped(
                new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject r) {
                        // Views are touched only when a context is present.
                        if (getActivityContext() != null) {
                            handleChildListResponse(r.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int statusCode) {
                        if (getActivityContext() != null) {
                            // On error the spinner is hidden and the server's message is shown.
                            // The list keeps whatever it held before.
                            loading_spinner.setVisibility(View.GONE);
                            Toast.makeText(getActivityContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The cancel view is wired to this method by SubChildSelectActivity_ViewBinding through a
     * debounced listener.
     */
    @OnClick
    void cancel() {
        finish();
    }

    private void handleChildListResponse(String response) {
        // The raw response is cached before parsing, so it is stored even when its status is not
        // success.
        setStringPref(getChildListCacheKey(), response);
        ProfileCallback res = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ProfileCallback.class);
        // The status is compared case-insensitively, so "Success" also counts.
        if (res.getStatus().toLowerCase().equals("success")) {
            // Removing the list from itself empties it before the new children are added.
            children.removeAll(children);
            children.addAll(res.getChildren());
            childAdapter.notifyDataSetChanged();

            // When the list is empty, the spinner stays visible and nothing is selected.
            if (!children.isEmpty()) {
                loading_spinner.setVisibility(View.GONE);
                // a single child is picked without asking
                if (children.size() == 1) {
                    // With one child, index 0 is that child, so it is saved as the session without
                    // user input.
                    childAdapter.saveChildSession(getActivityContext(), 0);
                }
            }
        } else {
            // On a non-success status the list is emptied and the server's message is shown as a
            // toast.
            children.removeAll(children);
            childAdapter.notifyDataSetChanged();
            Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public String getChildListCacheKey() {
        // Example: a stored userId of "42" gives the key "childlist-42".
        return "childlist-" + getStringPref("userId");
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, on every resume of this screen.
        showPurchaseDialogOnce();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open without navigating.
        if (resultCode == RESULT_OK) {
            if (getIntent().getStringExtra("paypat") != null) {
                // Maps the extra's text to a route code: "voucher" 0, "paypat" 1, "direct" 2,
                // "ntc" 3. Any other text keeps -1, which no case below matches.
                int paypat_value = -1;
                switch (getIntent().getStringExtra("paypat")) {
                    case "paypat":
                        paypat_value = 1;
                        break;
                    case "direct":
                        paypat_value = 2;
                        break;
                    case "ntc":
                        paypat_value = 3;
                        break;
                    case "voucher":
                        paypat_value = 0;
                        break;
                }
                // Example: "direct" gives 2, so the intent targets PayConfirmActivity with
                // "selectedchild" set to "N".
                switch (paypat_value) {
                    case 0:
                        intent.setClass(getActivityContext(), PurchaseTypeActivity.class);
                        break;
                    case 1:
                        intent.setClass(getActivityContext(), PaymentPartnersActivity.class).putExtra("selectedchild", "N");
                        break;
                    case 2:
                        intent.setClass(getActivityContext(), PayConfirmActivity.class).putExtra("selectedchild", "N");
                        break;
                    case 3:
                        intent.setClass(getActivityContext(), ActivitySubjectPackage.class);
                        intent.putExtra("from", "PayConfirmActivity");
                        intent.putExtra("via", "ntc");
                        break;
                }
            } else {
                // Without a "paypat" extra, the flow goes straight to the subject package screen.
                intent.setClass(getActivityContext(), ActivitySubjectPackage.class);
            }
            TrackingHelper.trackEvent(getActivityContext(), "profilesubscription", "purchasenow");
            // The chosen child's class id and name become the course's temporary class. Each
            // defaults to an empty string when absent.
            setStringPref("coursetempclassid", SharedPrefs.getString2(getActivityContext(), "childclassid", ""));
            setStringPref("coursetempclassName", SharedPrefs.getString2(getActivityContext(), "childtempclassName", ""));
            startActivity(intent);
            // Finishing after the start removes this selection screen from the back stack.
            finish();
        }
    }
}
