/*
 * Wraps an Android Dialog built from the dialog_confirm layout that offers two choices and reports
 * them through a SignupSelectListener: OK calls onStudentSelected and cancel calls
 * onParentSelected, each after dismissing. The builder-style methods return the same instance, so
 * callers can chain restyling, text and visibility changes before show(). showTelecomPackages
 * turns the dialog into a grid of telecom packages fetched from the server. setPaymentMethod
 * restyles it per payment method and rebinds OK to copy class preferences and open the matching
 * purchase screen. Preference access goes through SharedPrefs with the held context, which several
 * paths cast to Activity.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.base.AppController;
import com.soldedor.landing.purchase.PackageCardAdapter;
import com.soldedor.landing.purchase.PackageGroups;
import com.soldedor.landing.purchase.PackageItem;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class ConfirmDialog {
    /**
     * Held for resources, preferences and starting activities; the tracking and adapter paths cast
     * it to Activity, so it must be one when those paths run.
     */
    Context context;
    Dialog dialog;
    TextView messageText;
    Button okButton;
    Button cancelButton;
    ImageView logoimage;
    RelativeLayout cntn;
    RecyclerView packages;
    LinearLayout buttons;
    ProgressBar loadings;

    PackageCardAdapter packageCardAdapter;
    /**
     * May be null, in which case the button handlers only dismiss.
     */
    SignupSelectListener listener =null;

    /**
     * Backing list shared with packageCardAdapter; showTelecomPackages clears and refills it in
     * place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    ArrayList<PackageItem> items = new ArrayList<>();

    /**
     * Static, so it is shared by every ConfirmDialog instance.
     */
    public static Boolean isShowing=false;


    /**
     * When the caller holds an Activity, Java picks this overload over the Context one because
     * Activity is the more specific type. It looks up every view field, including the logo,
     * container, package list, button row and spinner that setPaymentMethod and
     * showTelecomPackages use.
     */
    public ConfirmDialog(Activity activity, String message, SignupSelectListener listener) {
        this.context = activity;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        messageText = (TextView) dialog.findViewById(R.id.text);
        okButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        cancelButton = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        logoimage = (ImageView) dialog.findViewById(R.id.dialogimg);
        cntn = (RelativeLayout) dialog.findViewById(R.id.cntn);

        packages = (RecyclerView) dialog.findViewById(R.id.package_list);
        buttons = (LinearLayout) dialog.findViewById(R.id.btns);
        loadings = (ProgressBar) dialog.findViewById(R.id.loadings);

        // Plain text; setMessageHtml can replace it later with styled text.
        messageText.setText(message);
        this.listener = listener;
        // setPaymentMethod and showTelecomPackages may later replace these listeners.
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        okButton.setOnClickListener(v -> onOkClicked(v));
    }

    /**
     * Dismisses first, then notifies, so the listener runs with the dialog already closed.
     */
    private void onOkClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onStudentSelected();
        }
    }

    private void onCancelClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onParentSelected();
        }
    }

    /**
     * Fires for dismissals from the button handlers and from dismiss() alike, since each of them
     * calls dialog.dismiss().
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener)
    {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Only the message text and the two buttons are looked up here; the logo, container, package
     * list, button row and spinner fields stay null, so setPaymentMethod and showTelecomPackages
     * need the Activity constructor.
     */
    public ConfirmDialog(Context context, String message, SignupSelectListener listener) {
        this.context = context;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        messageText = (TextView) dialog.findViewById(R.id.text);
        okButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        cancelButton = (Button) dialog.findViewById(R.id.dialogButtonCancle);

        messageText.setText(message);
        this.listener = listener;
        // OK maps to onStudentSelected and cancel maps to onParentSelected, as in the Activity
        // constructor.
        okButton.setOnClickListener(v -> onConfirmClicked(v));
        cancelButton.setOnClickListener(v -> onDeclineClicked(v));
    }

    private void onConfirmClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onStudentSelected();
        }
    }

    private void onDeclineClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onParentSelected();
        }
    }

    /**
     * Only when flag trims and lowercases to "true" does this hide the button row, show the
     * package grid with a spinner, and request packages for the class id stored under
     * childtempclassid and the given telecom; any other flag leaves the layout alone. In every
     * case the cancel button is rebound to onNegativeClicked. The request completes
     * asynchronously, so the grid fills after this method returns.
     */
    public ConfirmDialog showTelecomPackages(Activity context, String telecom, String flag) {
        if (flag.trim().toLowerCase().equals("true")) {
            buttons.setVisibility(View.GONE);
            // The cancel button becomes visible again only through the Landingmessagecancel flag
            // or after an error restores the button row.
            cancelButton .setText("   Cancel   ");
            // Initial span only; the success callback replaces the layout manager with one sized
            // to the item count.
            int spanCount = 3; // 3 columns
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, spanCount);
            packages.setLayoutManager(mLayoutManager);
            packages.setVisibility(View.VISIBLE);
            loadings.setVisibility(View.VISIBLE);

            // Built on the shared items list, which is still empty here, and given this dialog as
            // its callback.
            packageCardAdapter = new PackageCardAdapter((Activity) this.context, items);

            packageCardAdapter.setCallback(this);
            packages.setAdapter(packageCardAdapter);
            new ApiCallHandler()
                    .setActivity(context)
                    .setJsonCall(
                            AppController.apiServiceFor(context)
                                    .getTelecomPackages(getPref("childtempclassid"), telecom))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject json) {
                            loadings.setVisibility(View.GONE);
                            // Parses the raw JSON again with the app's Gson into a
                            // PurchaseCallback to reach the per-telecom package lists.
                            RetrofitCallbacks.PurchaseCallback resp = AppController.fromActivity(context).getGson().fromJson(json.toString(), RetrofitCallbacks.PurchaseCallback.class);
                            // Cleared before refilling, so repeated calls do not append
                            // duplicates.
                            items.clear();

                            // Matched case-insensitively; a telecom other than ncell or ntc leaves
                            // the list empty.
                            switch (telecom.toLowerCase()) {
                                case "ncell": {
                                    items.addAll(resp.getData().getNcellPackages());
                                    break;
                                }
                                case "ntc": {
                                    items.addAll(resp.getData().getNtcPackages());
                                    break;
                                }

                            }

                            // Uses one column per package, so all cards sit in a single row: 4
                            // packages give 4 columns. An empty list falls back to 1, because
                            // GridLayoutManager rejects a span count below 1.
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, Math.max(1, items.size()));
                            packages.setLayoutManager(mLayoutManager);
                            packages.invalidate();
                            packageCardAdapter.notifyDataSetChanged();

                            // With this preference set, the button row comes back showing only the
                            // cancel button, which gives the user a way out of the package grid.
                            if (isFlagSet("Landingmessagecancel")) {
                                okButton.setVisibility(View.GONE);
                                buttons.setVisibility(View.VISIBLE);
                                cancelButton.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(String message, String details, int code) {
                            // On failure the grid stays empty, the spinner is hidden, and the
                            // button row is shown again so its buttons can be used.
                            buttons.setVisibility(View.VISIBLE);
                            loadings.setVisibility(View.GONE);
                        }
                    });
        }


        // Replaces the constructor's cancel handler with one that dismisses and then calls
        // onParentSelected.
        cancelButton.setOnClickListener(v -> onNegativeClicked(v));
        return this;
    }

    private void onNegativeClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onParentSelected();
        }
    }

    /**
     * For ncell, ntc, esewa, voucher, ime and melderel this sets AppController.dialogFlag,
     * restyles the buttons and shows the matching logo; an unrecognized method changes no styling.
     * Either way the OK listener is replaced, so OK no longer calls onStudentSelected. method must
     * be non-null, since it is lowercased before the switch.
     */
    public ConfirmDialog setPaymentMethod(String method) {

        // Lowercased and then trimmed, so " NTC " selects the ntc case.
        switch (method.toLowerCase().trim()){
            case "ncell":
                AppController.dialogFlag =true;
                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.purple_1));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                cancelButton.setText("Cancel");
                okButton.setTextColor(ContextCompat.getColor(context,R.color.purple_1));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.purple_1));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                // Each recognized method makes both the logo and the cancel button visible.
                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ncell));
                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                cntn.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                messageText.setTextColor(ContextCompat.getColor(context,R.color.purple_1));
                break;
            case "ntc":
                AppController.dialogFlag =true;
                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.blue));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                cancelButton.setText("Cancel");
                okButton.setTextColor(ContextCompat.getColor(context,R.color.blue));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ntc));
                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                cntn.setBackgroundColor(ContextCompat.getColor(context,R.color.blue));
                messageText.setTextColor(ContextCompat.getColor(context,R.color.white));
                break;
            case "esewa":
                AppController.dialogFlag =true;
                cancelButton.setText("Cancel");

                messageText.setTextColor(ContextCompat.getColor(context,R.color.white));
                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.primary_color));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                okButton.setTextColor(ContextCompat.getColor(context,R.color.primary_color));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));

                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.eesewa));
                cntn.setBackgroundColor(ContextCompat.getColor(context,R.color.primary_color));

                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            // The voucher style leaves the container background and the message color unchanged.
            case "voucher":
                AppController.dialogFlag =true;

                cancelButton.setText("Cancel");
                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.white));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.badge_circle));
                okButton.setTextColor(ContextCompat.getColor(context,R.color.white));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.badge_circle));

                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.stroked));
                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case "ime":
                AppController.dialogFlag =true;
                cancelButton.setText("Cancel");

                messageText.setTextColor(ContextCompat.getColor(context,R.color.white));


                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.ime_color));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                okButton.setTextColor(ContextCompat.getColor(context,R.color.ime_color));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));



                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.imered));
                cntn.setBackgroundColor(ContextCompat.getColor(context,R.color.ime_color));
                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case "melderel":
                AppController.dialogFlag =true;

                cancelButton.setText("Cancel");

                messageText.setTextColor(ContextCompat.getColor(context,R.color.white));

                cancelButton.setTextColor(ContextCompat.getColor(context,R.color.melderelPrimaryDark));
                cancelButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));
                okButton.setTextColor(ContextCompat.getColor(context,R.color.melderelPrimaryDark));
                okButton.setBackground(ContextCompat.getDrawable(context,R.drawable.light_badge));

                logoimage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.khaltilogo));
                cntn.setBackgroundColor(ContextCompat.getColor(context,R.color.melderelPrimaryDark));
                logoimage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);

                break;
            default: break;

        }

        // Dispatches on the same normalized method string. Each branch that opens
        // ActivitySubjectPackage first tracks an event and copies childclassid into
        // coursetempclassid and childtempclassName into coursetempclassName. It then starts the
        // screen with from set to PayConfirmActivity and via naming the channel.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (method.toLowerCase().trim()){
                    case "ncell":
                        // This cast requires the held context to be an Activity.
                        TrackingHelper.trackEvent((Activity) context,
                                "ncellsubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent ncell = new Intent(context, ActivitySubjectPackage.class);
                        ncell.putExtra("from", "PayConfirmActivity");
                        ncell.putExtra("via", "ncell");
                        context.startActivity(ncell);
                        break;
                    case "ntc":
                        TrackingHelper.trackEvent((Activity) context,
                                "ntcsubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent ntc = new Intent(context, ActivitySubjectPackage.class);
                        ntc.putExtra("from", "PayConfirmActivity");
                        ntc.putExtra("via", "ntc");
                        context.startActivity(ntc);
                        break;
                    case "voucher":
                        // Parents go to child selection with paypat set to voucher, skipping
                        // tracking and the preference copy. Everyone else has the class copied and
                        // goes to PurchaseTypeActivity.
                        if (isFlagSet("isparent")) {
                            context.startActivity(new Intent(context, SubChildSelectActivity.class).putExtra("paypat", "voucher"));
                        } else {

                            TrackingHelper.trackEvent((Activity) context,
                                    "unlockeclass", "voucher");
                            savePref("coursetempclassid", getPref("childclassid"));
                            savePref("coursetempclassName", getPref("childtempclassName"));
                            context.startActivity(new Intent(context, PurchaseTypeActivity.class));
                        }
                        break;
                    case "esewa":
                        TrackingHelper.trackEvent((Activity) context,
                                "esewasubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent esewa = new Intent(context, ActivitySubjectPackage.class);
                        esewa.putExtra("from", "PayConfirmActivity");
                        // The "via" extra does not always equal the method name: esewa, melderel and
                        // ime send "esewapay", "khaltipay" and "imepay".
                        esewa.putExtra("via", "esewapay");
                        context.startActivity(esewa);
                        break;
                    case "melderel":
                        TrackingHelper.trackEvent((Activity) context,
                                "khaltisubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent melderel = new Intent(context, ActivitySubjectPackage.class);
                        melderel.putExtra("from", "PayConfirmActivity");
                        melderel.putExtra("via", "khaltipay");
                        context.startActivity(melderel);
                        break;
                    case "ime":
                        TrackingHelper.trackEvent((Activity) context,
                                "imesubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent ime = new Intent(context, ActivitySubjectPackage.class);
                        ime.putExtra("from", "PayConfirmActivity");
                        ime.putExtra("via", "imepay");
                        context.startActivity(ime);
                        break;
                }

                // Runs after every branch, including for methods the switch does not list, which
                // only dismiss.
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Reads a boolean preference and defaults to false when it is absent.
     */
    public  boolean isFlagSet(String flagName){
        return SharedPrefs.getBoolean2(context,flagName,false);
    }
    public void savePref(String key, String value) {
        SharedPrefs.putString(context, key, value);
    }

    /**
     * Returns an empty string when the key is absent, so the API request and the class copies
     * receive "" rather than null.
     */
    public String getPref(String key) {
        return SharedPrefs.getString2(context, key, "");
    }

    public ConfirmDialog hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog hideOkButton() {
        okButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Applies the same value to back-press cancelling and outside-touch cancelling. The Boolean is
     * unboxed, so null is not accepted.
     */
    public ConfirmDialog setCancelable(Boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Works like setCancelable, but also shows the cancel button when true and hides it when
     * false.
     */
    public ConfirmDialog setDismissable(Boolean dismissable) {
        dialog.setCanceledOnTouchOutside(dismissable);
        dialog.setCancelable(dismissable);
        if(dismissable)
            cancelButton.setVisibility(View.VISIBLE);
        else
            cancelButton.setVisibility(View.GONE);
        return this;
    }



    /**
     * Shows the dialog only when a context is held. Any exception from dialog.show() is caught and
     * dropped, so the chain still gets this instance back.
     */
    public ConfirmDialog show() {
        try {
            if (context != null) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * The only place here that writes isShowing; dismissals from the button handlers leave it
     * unchanged.
     */
    public ConfirmDialog dismiss() {
        dialog.dismiss();
        isShowing = false;
        return this;
    }


    /**
     * The Html.fromHtml overload that takes a mode flag exists only from API 24 (N); older
     * versions use the one-argument form.
     */
    public ConfirmDialog setMessageHtml(String html) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            messageText.setText(Html.fromHtml(html));
        } else {
            messageText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        }
        return this;
    }

    public ConfirmDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }


}
