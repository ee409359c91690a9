/*
 * Shows a list of subjects in a RecyclerView, with a spinner row for placeholder items, and sends
 * a tapped subject to its next screen. Binding reads the "tempSel" preference to decide which
 * progress, tagline and live views each row shows. A tap stores the subject's paid flags, checks
 * its subscriptions against the same "tempSel" value, and either shows an expired or near-expiry
 * dialog or calls openSubject. openSubject picks the target activity from the subject type and
 * "tempSel", saves subject and class ids to preferences, and starts it. It takes its Context from
 * currentHolder, so a subject row must have been bound before any tap is handled.
 */
package com.soldedor.eclass.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.download.chapter.DownloadChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.eclassterms.EclassTermsActivity;
import com.soldedor.forum.searchland.SearchLandActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseListAdapter<SubjectItem> {
    /**
     * Activity used to read and write preferences, build the dialogs and start the payment screen;
     * the click handler also synchronizes on it.
     */
    Activity activity11;
    /**
     * Overwritten on every subject-row bind, so it holds the last bound row rather than the tapped
     * one; openSubject uses it only as a source of a Context.
     */
    EsubjectViewHolder currentHolder;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to choose the
     * row layout.
     */
    private final int subjectViewType = 0;
    private final int loadingViewType = 1;
    /**
     * Keeps a reference to the caller's list in the inherited items field rather than copying it,
     * so later changes to that list are what the adapter shows.
     */
    public SubjectAdapter(Activity t,List<SubjectItem> items) {
        this.items = items;
        this.activity11 = t;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == subjectViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_eclass_subject,parent,false);
            return new EsubjectViewHolder(view);

        }else if(viewType == loadingViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item,parent,false);
            return new ProgressViewHolder(view);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {

        // An item whose category is "load" is a placeholder drawn as a spinner row; every other
        // item is drawn as a subject row.
        if(items.get(position).getCategory() == "load")
        {
            return loadingViewType;
        }
        return subjectViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EsubjectViewHolder) {
            // Stored for openSubject, which needs a Context when a click or dialog button fires
            // later.
            currentHolder = (EsubjectViewHolder) holder;
            currentHolder.setName(items.get(position).getSubjectName());

            currentHolder.loadImage(items.get(position).getImage());

            SharedPrefs.getString2(currentHolder.itemView.getContext(), "className","");
            currentHolder.setSubName(items.get(position).getQaProgress());

            currentHolder.setProgress(items.get(position).getProgress());

            // "tempSel" holds the current selection code; only "LC" and "TR" change which views
            // show, and any other value keeps the layout's defaults apart from hiding the live
            // badge.
            String temp1 = SharedPrefs.getString2(currentHolder.itemView.getContext(), "tempSel","");
            // In LC mode the subtitle, progress bar and progress text stay hidden, and the tagline
            // shows the QA progress text only for items that are not live. For example, isLive "Y"
            // lowers to "y", so the live badge shows and the tagline stays hidden.
            if(temp1.equals("LC"))
            {
                currentHolder.msubname.setVisibility(View.GONE);
                currentHolder.progress_bar.setVisibility(View.GONE);
                currentHolder.tagline.setVisibility(View.GONE);
                currentHolder.progress_txt.setVisibility(View.GONE);

                // A null isLive throws on toLowerCase; the catch below then hides both the live
                // badge and the tagline.
                try{
                    if((items.get(position).getIsLive()).toLowerCase().equals("y")) {
                        currentHolder.mlive.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        currentHolder.mlive.setVisibility(View.GONE);
                        currentHolder.tagline.setVisibility(View.VISIBLE);
                        currentHolder.tagline.setText(items.get(position).getQaProgress());
                    }
                }
                catch (Exception e)
                {
                    currentHolder.mlive.setVisibility(View.GONE);
                    currentHolder.tagline.setVisibility(View.GONE);
                }


            }
            else {
                // Outside LC mode the live badge is always hidden.
                currentHolder.mlive.setVisibility(View.GONE);
            }

            // TR hides the same progress views as LC but leaves the subtitle visible and does not
            // touch the live badge or tagline text.
            if(temp1.equals("TR")) {
                currentHolder.progress_bar.setVisibility(View.GONE);
                currentHolder.tagline.setVisibility(View.GONE);
                currentHolder.progress_txt.setVisibility(View.GONE);
            }

            // The listener captures the position from bind time, so it acts on whatever item sits
            // at that index in items when the tap happens.
            currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View treeView) {
                    synchronized(activity11) {



                        // Paid flags are saved before any routing, so every screen or dialog
                        // opened from this tap sees the tapped subject's values.
                        SharedPrefs.putBoolean(activity11,"isPaidUser",items.get(position).getIsPaidUser());
                        SharedPrefs.putString(activity11,"isfullPaidUser",items.get(position).getFullPaid());

                        // Stays true only when the subject type is "0" and none of its
                        // subscriptions has a type equal to the current "tempSel" value.
                        Boolean show = true;
                        String tempChap = SharedPrefs.getString2(activity11, "tempSel","");
                        long currentTimeMilli = System.currentTimeMillis();
                        // For type "0", each subscription whose type matches "tempSel" (both
                        // trimmed) decides the action. An expiry date that is non-zero and earlier
                        // than now gives the expired dialog; otherwise a non-zero near-expiry date
                        // earlier than now gives the near-expiry dialog; otherwise the subject
                        // opens. A zero date counts as unset. Example: expiry 0 and near-expiry
                        // 1000 with now far larger gives the near-expiry dialog. Every matching
                        // subscription acts, so two matches give two actions.
                        if (items.get(position).getSubjectType().equals("0")) {
                            for (int i = 0; i < items.get(position).getSubscriptions().size(); i++) {
                                if (tempChap.trim().equals(items.get(position).getSubscriptions().get(i).getSubscriptionType().trim())) {
                                    show = false;
                                    // Dates are compared with System.currentTimeMillis, so they
                                    // are milliseconds since the epoch.
                                    if ((items.get(position).getSubscriptions().get(i).getExpiryDate() < currentTimeMilli) && items.get(position).getSubscriptions().get(i).getExpiryDate() != 0) {
                                        showExpireDialog(items.get(position).getSubscriptions().get(i).getExpiryDateMsg(), position);
                                    } else if ((items.get(position).getSubscriptions().get(i).getNearExpiryDate() < currentTimeMilli) && items.get(position).getSubscriptions().get(i).getNearExpiryDate() != 0) {
                                        showNearExpireDialog(items.get(position).getSubscriptions().get(i).getNearExpiryDateMsg(), position);
                                    } else {
                                        openSubject(position);
                                    }

                                }
                            }
                        }
                        else
                        {
                            // Any subject type other than "0" opens at once without looking at
                            // subscriptions.
                            show = false;
                            openSubject(position);
                        }
                        if (show) {
                            // No subscription matches the current selection: open it as a plain subject.

                            items.get(position).setSubjectType("-1");
                            // With the type now "-1", openSubject takes its last branch and starts
                            // the payment partners screen. The change stays on the item, so later
                            // taps on it take the non-"0" branch above and go straight to payment.
                            openSubject(position);
                        }
                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar
                    .setIndeterminate(true);
        }

    }

    /**
     * Shows the subscription's HTML expiry message in a swipe-dismissable dialog. "PURCHASE NOW"
     * starts the payment screen with the subject id, an empty chapter id, the name and the
     * message, while cancel only dismisses, so an expired subject is not opened from here.
     */
    private void showExpireDialog(String exdate, final int position) {

        LayoutInflater inflater = LayoutInflater.from(activity11);
        View view = inflater.inflate(R.layout.dialog_expire_confirm, null);

        Button mbcntn = (Button) view.findViewById(R.id.cntn);
        Button mbcancel = (Button) view.findViewById(R.id.cancel);
        TextView msg = (TextView) view.findViewById(R.id.msg);

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24, which is what greater
        // than M means; older devices use the three-argument overload with no image getter or tag
        // handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            msg.setText(Html.fromHtml(exdate, Html.FROM_HTML_MODE_LEGACY));
        else
            msg.setText(Html.fromHtml(exdate, null, null));

        // The dialog is built and shown before the button listeners are attached; the listeners
        // capture it only to dismiss it.
        final SwipeDismissDialog dialog =  new SwipeDismissDialog
                .Builder(activity11)
                .setView(view)
                .build()
                .show();

        mbcntn.setText("PURCHASE NOW");
        mbcntn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged under the "lockedChapter" category, unlike the near-expiry dialog's
                // "nearexpire".
                TrackingHelper.trackEvent(activity11,"lockedChapter","purchasenow");
                Intent myIntent = new Intent();
                myIntent.setClass(activity11, ActivityRouter.getPaymentPartnersClass());
                myIntent.putExtra("Subjectid",items.get(position).getSubjectId());
                myIntent.putExtra("chapterid","");
                myIntent.putExtra("title",items.get(position).getSubjectName());

                try {
                    String message = items.get(position).getMessage();
                    myIntent.putExtra("message",message);
                }
                catch (NullPointerException e)
                {
                    myIntent.putExtra("message","");
                }

                // The payment screen is started before the dialog is dismissed.
                activity11.startActivity(myIntent);
                dialog.dismiss();
            }
        });
        mbcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same layout as the expired dialog, but the cancel button is relabeled "CONTINUE
     * TRIAL" and opens the subject, so a subscription near expiry can still be used.
     */
    private void showNearExpireDialog(String exdate, final int position) {

        LayoutInflater inflater = LayoutInflater.from(activity11);
        View view = inflater.inflate(R.layout.dialog_expire_confirm, null);

        Button mbcntn = (Button) view.findViewById(R.id.cntn);
        Button mbcancel = (Button) view.findViewById(R.id.cancel);
        TextView msg = (TextView) view.findViewById(R.id.msg);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            msg.setText(Html.fromHtml(exdate, Html.FROM_HTML_MODE_LEGACY));
        else
            msg.setText(Html.fromHtml(exdate, null, null));
        mbcntn.setText("PURCHASE NOW");
        mbcancel.setText("CONTINUE TRIAL");


        final SwipeDismissDialog dialog =  new SwipeDismissDialog
                .Builder(activity11)
                .setView(view)
                .build()
                .show();

        mbcntn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TrackingHelper.trackEvent(activity11,"nearexpire","purchasenow");
                Intent myIntent = new Intent();
                myIntent.setClass(activity11, ActivityRouter.getPaymentPartnersClass());
                myIntent.putExtra("Subjectid",items.get(position).getSubjectId());
                myIntent.putExtra("chapterid","");
                myIntent.putExtra("title",items.get(position).getSubjectName());
                try {
                    String message = items.get(position).getMessage();
                    myIntent.putExtra("message",message);
                }
                catch (NullPointerException e)
                {
                    myIntent.putExtra("message","");
                }
                activity11.startActivity(myIntent);
                dialog.dismiss();
            }
        });
        mbcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the subject first, then dismisses the dialog.
                openSubject(position);
                dialog.dismiss();
            }
        });
    }

    /**
     * Picks the target screen by subject type: "0" switches on the "tempSel" code, "1" goes to the
     * terms screen with the minimum chapter count, and any other value, including "-1", goes to
     * the payment partners screen. It then saves the subject and class to preferences and adds the
     * extras that every target gets.
     */
    private void openSubject(int position) {

        Intent myIntent =  new Intent();

        if(items.get(position).getSubjectType().equals("0"))
        {

            String classId = SharedPrefs.getString2(activity11, "tempSel","");
            // LC, TR and unknown codes all open EclassChapterActivity with the same extras. TO
            // adds no subject-specific extras beyond the common ones added after this switch.
            switch (classId) {

              case "TO":
                  myIntent.setClass(currentHolder.itemView.getContext(),TeacheOnlineSearchActivity.class);
                  break;

              case "HH":
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  myIntent.putExtra("subjectmessage",items.get(position).getSubjectMessage());
                  myIntent.setClass(currentHolder.itemView.getContext(), SearchLandActivity.class);
                  break;

              case "PE":
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  // Practice screens get the minimum chapter count in place of the subject
                  // message.
                  myIntent.putExtra("minchap",items.get(position).getMinPeChapters());
                  myIntent.setClass(currentHolder.itemView.getContext(), PracticeListActivity.class);
                  break;

              case "LC":
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  myIntent.putExtra("subjectmessage",items.get(position).getSubjectMessage());
                  myIntent.setClass(currentHolder.itemView.getContext(), EclassChapterActivity.class);
                  break;

              case "TR":
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  myIntent.putExtra("subjectmessage",items.get(position).getSubjectMessage());
                  myIntent.setClass(currentHolder.itemView.getContext(), EclassChapterActivity.class);
                  break;

              case "T":
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  myIntent.putExtra("subjectmessage",items.get(position).getSubjectMessage());
                  myIntent.setClass(currentHolder.itemView.getContext(), DownloadChapterActivity.class);
                  break;

               default:
                  myIntent.putExtra("paidsubject",items.get(position).getPaidSubject());
                  myIntent.putExtra("subjectmessage",items.get(position).getSubjectMessage());
                  myIntent.setClass(currentHolder.itemView.getContext(), EclassChapterActivity.class);

            }

        }
        else if (items.get(position).getSubjectType().equals("1"))
        {
            myIntent.putExtra("minchap",items.get(position).getMinPeChapters());
            myIntent.setClass(currentHolder.itemView.getContext(), EclassTermsActivity.class);
        }

        else
        {
            myIntent.setClass(currentHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
        }
        // These preference writes happen for every branch, before the activity starts, so the
        // target screen can read them on launch.
        SharedPrefs.putString(currentHolder.itemView.getContext(), "isNepali", items.get(position).getIsNepali());
        // The chapter selection is reset to a single space, which marks that no chapter is chosen
        // yet.
        SharedPrefs.putString(currentHolder.itemView.getContext(), "tempChapter"," ");
        SharedPrefs.putString(currentHolder.itemView.getContext(), "tempSubject", items.get(position).getSubjectId());
        // The same class id is saved under two keys, "tempclassId" and "coursetempclassid".
        SharedPrefs.putString(currentHolder.itemView.getContext(), "tempclassId", items.get(position).getClassId());
        SharedPrefs.putString(currentHolder.itemView.getContext(), "coursetempclassid", items.get(position).getClassId());

        SharedPrefs.putString(currentHolder.itemView.getContext(), "coursetempclassName", items.get(position).getClassName());

        myIntent.putExtra("Subjectid",items.get(position).getSubjectId());
        myIntent.putExtra("chapterid","");
        myIntent.putExtra("title",items.get(position).getSubjectName());
        try {
            String message = items.get(position).getMessage();
            myIntent.putExtra("message",message);
        }
        catch (NullPointerException e)
        {
            myIntent.putExtra("message","");
        }
        // The Context used here is the last bound row's, which may belong to a different row than
        // the one tapped.
        currentHolder.itemView.getContext().startActivity(myIntent);

    }
}
