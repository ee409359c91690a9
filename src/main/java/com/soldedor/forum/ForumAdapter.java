/*
 * Binds a list of forum questions to a RecyclerView, choosing one of four row layouts from each
 * item's spacer string: a title header, an "ask a question" prompt, a question row or a loading
 * spinner. Question rows show counts, lock, answer, approval, like, bookmark and read state, and
 * route taps to the answer screen, a purchase prompt for locked items, edit and delete menus, or
 * text-to-speech. Like, bookmark and delete call the API through ApiCallHandler and also change
 * the in-memory item list, which is the caller's list. Navigation reads static state on
 * ForumActivity (chapterId, chapterTitle, topicCount, textToSpeech, visiblePosition), and user
 * identity comes from SharedPrefs. Each bound question holder is added to forumViews, which
 * refreshTask walks under the same lock to push the current time into every countdown.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.addnew.EditForumActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The items list is inherited from BaseListAdapter and is set directly in the constructor.
 */
public class ForumAdapter extends BaseListAdapter<ForumQuestion> {
    /**
     * Overwritten in onCreateViewHolder with the RecyclerView's context, so after the first row is
     * created it is whatever activity hosts the list; it is then used for prefs, intents, toasts
     * and dialogs.
     */
    Activity activity;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * methods must agree, and the numbers only need to be distinct.
     */
    private final int viewTypeForum = 0;
    private final int viewTypeLoading = 2;
    private final int viewTypeNewPost = 1;
    private final int viewTypeTitle = 3;
    /**
     * When true, question rows show the subject, chapter and topic line, and removing a bookmark
     * deletes the row instead of just clearing its icon.
     */
    private boolean showSubject;
    /**
     * Each ForumView bound in onBindViewHolder is appended here, and a holder that is bound again
     * is appended again; refreshTask iterates the list while holding the same lock.
     */
    private List<ForumView> forumViews;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so removals made here by bookmark and delete also
     * change the caller's list.
     */
    public ForumAdapter(Activity activity, List<ForumQuestion> items) {
        this.activity = activity;
        this.items = items;
        forumViews = new ArrayList<ForumView>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cast throws ClassCastException if the RecyclerView's context is not an Activity.
        activity = (Activity) parent.getContext();
        inflater = LayoutInflater.from(activity);
        if (viewType == viewTypeForum) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum, parent, false);
            return new ForumView(view);
        } else if (viewType == viewTypeNewPost) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_forum, parent, false);
            return new NewForumPost(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_questiontitle, parent, false);
            return new QuestionTitle(view);
        } else
            return null;

    }

    @Override
    public int getItemViewType(int position) {
        // Example: spacer "load" gives 2, "new" gives 1, "title" gives 3, and any other value,
        // including "", gives a question row. A null spacer throws NullPointerException, because
        // switch on a String does that.
        String spacer = items.get(position).getSpacer();
        switch (spacer) {
            case "load":
                return viewTypeLoading;
            case "new":
                return viewTypeNewPost;
            case "title":
                return viewTypeTitle;
            default:
                return viewTypeForum;
        }
    }

    ProgressDialog progressDialog;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new ProgressDialog for the current activity is created at the start of every bind,
        // whatever the row type.
        progressDialog = new ProgressDialog(activity);
        if (holder instanceof QuestionTitle) {
            QuestionTitle header = (QuestionTitle) holder;
            // The header text comes from the item's messageToStudent field, not from its question
            // text.
            header.setTitle(items.get(position).getMessageToStudent());

        } else if (holder instanceof NewForumPost) {
            final NewForumPost post = (NewForumPost) holder;
            // In parent mode the prompt shows the child's name and image from prefs; otherwise it
            // shows the logged-in user's. A missing pref falls back to "".
            if (getBooleanPref("isparent")) {
                post.setName(SharedPrefs.getString2(post.rootView.getContext(), "childname", ""));
                post.loadAvatar(SharedPrefs.getString2(post.rootView.getContext(), "childimage", ""));
            } else {
                post.setName(SharedPrefs.getString2(post.rootView.getContext(), "fullName", ""));
                post.loadAvatar(SharedPrefs.getString2(post.rootView.getContext(), "userImage", ""));
            }
            post.setQuestion(LandingLabels.getAskPlaceholder(activity));

            post.rootView.setOnClickListener(v -> openNewPostScreen(post, v));
            // isRecyclable() always returns true, so this keeps the holder recyclable.
            post.setIsRecyclable(isRecyclable());

            post.rootView.setTag(post);
        } else if (holder instanceof ForumView) {
            final ForumView view = (ForumView) holder;
            // Example: subject "Physics" and chapter "Optics" show as "Physics >> Optics". The
            // topic line is hidden when the topic is empty or the literal text "null" in any case.
            if (showSubject) {
                view.tvSubjectChapter.setText(items.get(position).getSubjectName() + " >> " + items.get(position).getChapterName());
                view.tvSubjectChapter.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(items.get(position).getTopicName()) || items.get(position).getTopicName().equalsIgnoreCase("null")) {
                    view.tvTopicName.setVisibility(View.GONE);
                } else {
                    view.tvTopicName.setText(items.get(position).getTopicName());
                    view.tvTopicName.setVisibility(View.VISIBLE);
                }
                view.dividerSubjectName.setVisibility(View.VISIBLE);
            } else {
                view.tvSubjectChapter.setVisibility(View.GONE);
                view.tvTopicName.setVisibility(View.GONE);
                view.dividerSubjectName.setVisibility(View.GONE);
            }
            view.applyPostType(items.get(position).getMediaType(), items.get(position).getQuestionText());
            view.loadImage(items.get(position).getQuestionImage());
            if (items.get(position).getExcerciseQaId() == null) {
                //students question
                view.mmsg.setVisibility(View.VISIBLE);
                view.wmsg.setVisibility(View.GONE);
                view.setMessage(items.get(position).getQuestionText());
            } else {
                //exercise question
                view.mmsg.setVisibility(View.GONE);
                // Clearing mmsg matters because a recycled holder may still hold an earlier row's
                // text, and both the speak-button check below and onSpeakClick read mmsg.
                view.mmsg.setText("");
                view.wmsg.setVisibility(View.VISIBLE);
                view.setWebMessage(items.get(position).getQuestionText());
            }
            // Numeric counts are turned into strings by concatenating with "".
            view.setCommentCount("" + items.get(position).getComments());
            view.setAskedDate(items.get(position).getDataPostedDateTime());
            view.setLikeCount("" + items.get(position).getLikesCount());
            view.setViewCount("" + items.get(position).getViews());
            // refreshTask later calls this same setter with the current time in milliseconds.
            view.setCountdown(items.get(position).getLiveAnsTime());
            view.setApprovalIcon(items.get(position).getStatus());
            view.setHashTag(items.get(position).getQueueNo());
            view.bookmarked_icon.setVisibility(View.VISIBLE);
            // isLocked is trimmed and lowercased: " N " gives the plain comment icon, and any
            // other value, such as "Y" or "", gives the locked icon. This check sits outside any
            // try, so isLocked must not be null.
            if (items.get(position).getIsLocked().trim().toLowerCase().equals("n")) {
                view.explained.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.comment));
            } else {
                view.explained.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.lockcmt));
            }
            // The lock marker shows only for a locked exercise; any exception, such as a null
            // media type, hides it.
            try {
                if (items.get(position).getIsLocked().trim().toLowerCase().equals("y") && items.get(position).getMediaType().trim().toLowerCase().equals("exercise")) {
                    view.lockcmnt.setVisibility(View.VISIBLE);
                } else {
                    view.lockcmnt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                view.lockcmnt.setVisibility(View.GONE);
            }
            try {
                // Exceptions here are swallowed, and then neither highlight method runs for this
                // bind.
                if (items.get(position).getIsViewed().toLowerCase().equals("y")) {
                    view.highlightView();
                } else {
                    view.unhighlightView();
                }
            } catch (Exception e) {

            }


            // An answered question shows the answered icon instead of the approval icon; the owner
            // check below can hide approval again.
            if (items.get(position).getHasAnswer().toLowerCase().equals("y")) {
                view.answered.setVisibility(View.VISIBLE);
                view.approval.setVisibility(View.GONE);
            } else {
                view.answered.setVisibility(View.GONE);
                view.approval.setVisibility(View.VISIBLE);
            }
            String posteduserid;
            // In parent mode ownership is checked against the stored child id, otherwise against
            // the user id. Rows posted by anyone else lose the approval icon and timer, which
            // overrides the visibility set just above.
            if (getBooleanPref("isparent")) {
                posteduserid = readStringPref(activity, "tempchildid");
            } else {
                posteduserid = readStringPref(activity, "userId");
            }

            if (!items.get(position).getPostedByUserId().equals(posteduserid)) {
                view.approval.setVisibility(View.GONE);
                view.mtimer.setVisibility(View.GONE);
            }

            if (items.get(position).getPostLiked().toLowerCase().equals("y")) {
                view.highlightLike();
            } else {
                view.unhighlightLike();
            }

            if (items.get(position).getBookmarked().toLowerCase().equals("y")) {
                view.highlightBookmark();
            } else {
                view.unhighlightBookmark();
            }

            // All listeners capture the position at bind time; each rebind replaces them with ones
            // for the row's current position.
            view.hide_btn.setOnClickListener(v -> onEditClick(position, v));

            // Edit is offered only on the viewer's own posts whose status is not "y" in any case.
            // INVISIBLE keeps the button's layout space.
            if (items.get(position).getStatus().toLowerCase().equals("y") || !items.get(position).getPostedByUserId().equals(posteduserid)) {
                view.hide_btn.setVisibility(View.INVISIBLE);
            } else {
                view.hide_btn.setVisibility(View.VISIBLE);
            }

            // A stored forumpermission value of "6", after trimming, hides the edit button even on
            // the viewer's own posts.
            if (readStringPref(activity, "forumpermission").trim().equals("6")) {
                view.hide_btn.setVisibility(View.INVISIBLE);
            }


            view.approval.setOnClickListener(v -> onApprovalClick(position, v));

            // The comment, answer text, whole item, web message and text container all lead to
            // openForumAnswer.
            view.comment.setOnClickListener(v -> onCommentClick(view, position, v));

            view.tvAns.setOnClickListener(v -> onAnswerClick(view, position, v));

            view.itemView.setOnClickListener(v -> onItemClick(view, position, v));

            view.wmsg.setOnClickListener(v -> onWmsgClick(view, position, v));

            view.textcontainer.setOnClickListener(v -> onTextClick(view, position, v));

            // Unlike openForumAnswer, this handler sends unlocked exercises to AnswerActivity and
            // starts the forum answer screen for a result.
            view.rootView.setOnClickListener(v -> openAnswerOrPurchase(position, view, v));

            view.btnimg.setOnClickListener(v -> openAskedBy(position, v));
            view.like.setOnClickListener(v -> onLikeClick(position, view, v));

            view.bookmarked_icon.setOnClickListener(v -> onBookmarkClick(position, view, v));

            // The answer button is hidden but still gets a listener.
            view.answer.setVisibility(View.GONE);
            view.answer.setOnClickListener(v -> openAnswerScreen(v));

            // isSelected marks the row whose text is being spoken; onSpeakClick keeps at most one
            // row selected.
            if (items.get(position).getIsSelected()) {
                view.highlightSpeak();
            } else {
                view.unhighlightSpeak();
            }
            try {
                // This reads the text that setMessage put into mmsg above (none for an exercise
                // question), so it must stay after that call. The speak button is hidden when that
                // text is empty, when the question is flagged Nepali ("Y", any case), or when a flag
                // lookup throws.
                if (view.mmsg.getText().toString().isEmpty()) {
                    view.speak.setVisibility(View.GONE);
                } else if (items.get(position).getIsNepali().toUpperCase().equals("Y")) {
                    view.speak.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                view.speak.setVisibility(View.GONE);
            }

            view.speak.setOnClickListener(v -> onSpeakClick(position, view, v));

            // Synchronized because refreshTask iterates this list while holding the same lock.
            synchronized (forumViews) {
                forumViews.add(view);
            }

            view.setIsRecyclable(isRecyclable());

            view.rootView.setTag(view);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Stores the current chapter id under "tempChapter" before branching. An empty chapter id
     * opens the chapter picker with ForumActivity's chapter title, a topic count of 0 opens the
     * ask screen directly, and any other count opens the topic picker. Every branch uses request
     * code 11, so the host's onActivityResult sees one code whichever screen returns.
     */
    private void openNewPostScreen(NewForumPost post, View v) {
        SharedPrefs.putString(post.rootView.getContext(), "tempChapter", ForumActivity.chapterId);
        if (ForumActivity.chapterId.length() < 1) {
            Intent in = new Intent();
            in.setClass(post.rootView.getContext(), TOChapterActivity.class);
            in.putExtra("position", 0);
            in.putExtra("title", ForumActivity.chapterTitle);
            activity.startActivityForResult(in, 11);
        } else if (ForumActivity.topicCount == 0) {
            Intent in2 = new Intent();
            in2.setClass(activity, AskForumActivity.class);
            in2.putExtra("topiccount", ForumActivity.topicCount);
            activity.startActivityForResult(in2, 11);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, EclassTopicActivity.class);
            activity.startActivityForResult(intent, 11);
        }
    }

    private void onEditClick(int position, View v) {
        showEditMenu(position);
    }

    /**
     * The bottom sheet menu is chosen from the tapped item's status string.
     */
    private void onApprovalClick(int position, View v) {
        showStatusMenu(items.get(position).getStatus());
    }

    private void onCommentClick(ForumView view, int position, View v) {
        openForumAnswer(view, position);
    }

    private void onAnswerClick(ForumView view, int position, View v) {
        openForumAnswer(view, position);
    }

    private void onItemClick(ForumView view, int position, View v) {
        openForumAnswer(view, position);
    }

    private void onWmsgClick(ForumView view, int position, View v) {
        openForumAnswer(view, position);
    }

    private void onTextClick(ForumView view, int position, View v) {
        openForumAnswer(view, position);
    }

    /**
     * Example: isLocked " N " with mediaType "Exercise" opens AnswerActivity with the question id.
     * isLocked "n" with any other media type opens ForumAnswerActivity with the whole item as a
     * parcelable, for result 22, with an enter/stay animation. Any other isLocked value shows the
     * purchase dialog.
     */
    private void openAnswerOrPurchase(int position, ForumView view, View v) {
        if (items.get(position).getIsLocked().trim().toLowerCase().equals("n") && items.get(position).getMediaType().trim().toLowerCase().equals("exercise")) {

            activity.startActivity(new Intent(activity, AnswerActivity.class).putExtra("id", items.get(position).getQuestionsOfStudentsId()));

        } else if (items.get(position).getIsLocked().trim().toLowerCase().equals("n")) {

            Intent in = new Intent();
            in.setClass(activity, ForumAnswerActivity.class);
            Bundle bndl = new Bundle();
            bndl.putParcelable("forumobj", items.get(position));
            in.putExtras(bndl);
            activity.startActivityForResult(in, 22);
            activity.overridePendingTransition(R.anim.enter, R.anim.stay);

        } else {
            // The intent starts empty; its target class is set only if PURCHASE NOW is tapped.
            Intent intent = new Intent();

            LayoutInflater inflater = LayoutInflater.from(view.rootView.getContext());
            final View v2 = inflater.inflate(R.layout.dialog_expire_confirm, null);
            final Button add = (Button) v2.findViewById(R.id.cntn);
            final Button cancel = (Button) v2.findViewById(R.id.cancel);
            final TextView msg = (TextView) v2.findViewById(R.id.msg);
            msg.setText("Please purchase this package to view the content.");
            add.setText("PURCHASE NOW");


            // The dialog is built and shown in one chain, and both button listeners close over it
            // so either can dismiss it.
            final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(view.rootView.getContext()).setView(v2).build().show();


            add.setOnClickListener(v1 -> startPurchaseIntent2(intent, view, dialog, v1));

            cancel.setOnClickListener(v12 -> dismissDialog2(dialog, v12));
        }
    }

    /**
     * Logs the "expire"/"purchasenow" tracking event, points the pending intent at the payment
     * class ActivityRouter supplies, starts it from the row's context, then dismisses the dialog.
     */
    private void startPurchaseIntent2(Intent intent, final ForumView view, final SwipeDismissDialog dialog, View v1) {
        TrackingHelper.trackEvent(activity, "expire", "purchasenow");

        intent.setClass(view.rootView.getContext(), ActivityRouter.getPaymentPartnersClass());
        view.rootView.getContext().startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissDialog2(SwipeDismissDialog dialog, View v12) {
        dialog.dismiss();
    }

    /**
     * Opens the asked-by screen for this question, passing its id as "id".
     */
    private void openAskedBy(int position, View v) {
        Intent in = new Intent();
        in.setClass(activity, AskedBy.class);
        in.putExtra("id", items.get(position).getQuestionsOfStudentsId());
        activity.startActivity(in);
    }

    /**
     * The server call is sent first, and the row is toggled locally at once, whatever the call's
     * result; on failure only a severity 1 error shows a toast. Example: liked "Y" with 5 likes
     * becomes "N" and shows 4, while an unliked row with 5 becomes "Y" and shows 6.
     */
    private void onLikeClick(int position, ForumView view, View v) {
        likeQuestion2(position);
        if (items.get(position).getPostLiked().toLowerCase().equals("y")) {
            view.unhighlightLike();
            items.get(position).setPostLiked("N");

            view.setLikeCount("" + (items.get(position).getLikesCount() - 1));
            items.get(position).setLikesCount(items.get(position).getLikesCount() - 1);
        } else {
            view.highlightLike();
            items.get(position).setPostLiked("Y");

            view.setLikeCount("" + (items.get(position).getLikesCount() + 1));
            items.get(position).setLikesCount(items.get(position).getLikesCount() + 1);

        }
    }

    /**
     * Online, the change goes to the server; offline, the stored question must exist, since its
     * bookmark flag is read right away. The in-memory row is toggled in both cases.
     */
    private void onBookmarkClick(int position, ForumView view, View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            bookmarkQuestion2(position);
        } else {
            // offline: toggle the bookmark in the local store
            DataSyncManager dataSyncManager = new DataSyncManager();
            ForumQuestion question = dataSyncManager.getForumQuestion(items.get(position).getQuestionsOfStudentsId());
            question.setBookmarked(question.getBookmarked().equals("Y") ? "N" : "Y");
            dataSyncManager.storeForumQuestion(question);
        }

        if (items.get(position).getBookmarked().toLowerCase().equals("y")) {
            // With subjects shown, removing a bookmark drops the row from the list rather than
            // just clearing its icon; the rows below are rebound with click listeners for their
            // new positions.
            if (showSubject) {
                // Example: removing position 3 of 10 items leaves 9, so positions 3 to 8 (count 6)
                // are rebound.
                items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, items.size() - position);
            } else {
                view.unhighlightBookmark();
                items.get(position).setBookmarked("N");
            }
        } else {
            view.highlightBookmark();
            items.get(position).setBookmarked("Y");
        }
    }

    /**
     * Starts AnswerActivity with no question id extra.
     */
    private void openAnswerScreen(View v) {
        activity.startActivity(new Intent(activity, AnswerActivity.class));
    }

    /**
     * Any running speech is stopped first, and exceptions from stop are ignored. An unselected row
     * records its position in ForumActivity.visiblePosition and speaks mmsg with QUEUE_FLUSH,
     * using the four-argument speak with a null utterance id on API 21 and above. Then every other
     * selected row is cleared and rebound, and this row's flag flips. Tapping a row that is
     * already selected only stops speech and deselects it. Example: row 2 is speaking and row 5 is
     * tapped, so row 5 speaks, row 2 is cleared and row 5 becomes selected.
     */
    private void onSpeakClick(int position, ForumView view, View v) {
        try {
            ForumActivity.textToSpeech.stop();
        } catch (Exception e) {

        }
        if (!items.get(position).getIsSelected()) {
            ForumActivity.visiblePosition = position;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ForumActivity.textToSpeech.speak(view.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                ForumActivity.textToSpeech.speak(view.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsSelected() && position != i) {
                items.get(i).setIsSelected(false);
                notifyItemChanged(i);
            }
        }
        items.get(position).setIsSelected(!items.get(position).getIsSelected());
        notifyItemChanged(position);
    }

    /**
     * An unlocked question opens ForumAnswerActivity with the item as a parcelable, using
     * startActivity with no result; any other lock value shows the same purchase dialog as
     * openAnswerOrPurchase.
     */
    private void openForumAnswer(ForumView view, int position) {
        if (items.get(position).getIsLocked().trim().toLowerCase().equals("n")) {
            Intent in = new Intent();
            in.setClass(activity, ForumAnswerActivity.class);
            Bundle bndl = new Bundle();
            bndl.putParcelable("forumobj", items.get(position));
            in.putExtras(bndl);
            activity.startActivity(in);
            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
        } else {
            Intent intent = new Intent();
            LayoutInflater inflater = LayoutInflater.from(view.rootView.getContext());
            final View v2 = inflater.inflate(R.layout.dialog_expire_confirm, null);
            final Button add = (Button) v2.findViewById(R.id.cntn);
            final Button cancel = (Button) v2.findViewById(R.id.cancel);
            final TextView msg = (TextView) v2.findViewById(R.id.msg);
            msg.setText("Please purchase this package to view the content.");
            add.setText("PURCHASE NOW");


            final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(view.rootView.getContext()).setView(v2).build().show();


            add.setOnClickListener(v1 -> startPurchaseIntent(intent, view, dialog, v1));

            cancel.setOnClickListener(v12 -> dismissDialog(dialog, v12));
        }
    }

    /**
     * Same steps as startPurchaseIntent2: track the event, aim the intent at the payment class,
     * start it and dismiss the dialog.
     */
    private void startPurchaseIntent(Intent intent, final ForumView view, final SwipeDismissDialog dialog, View v1) {
        TrackingHelper.trackEvent(activity, "expire", "purchasenow");

        intent.setClass(view.rootView.getContext(), ActivityRouter.getPaymentPartnersClass());
        view.rootView.getContext().startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissDialog(SwipeDismissDialog dialog, View v12) {
        dialog.dismiss();
    }

    /**
     * Sends the question id and the parent-mode flag. Success needs no handling because
     * onLikeClick has already changed the row; errors toast only at severity 1.
     */
    private void likeQuestion2(int position) {
        new ApiCallHandler().setActivity(activity)
                .setJsonCall(AppController.apiServiceFor(activity).likeQuestion(items.get(position).getQuestionsOfStudentsId(), SharedPrefs.getBoolean2(activity, "isparent", false)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                    }

                    @Override
                    public void onError(String alert, String log, int severity) {
                        if (severity == 1) {
                            Toast.makeText(activity, alert, android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * On success the JSON is parsed with the app's Gson into StringResultCallback, and its message
     * is shown as a toast.
     */
    private void bookmarkQuestion2(int position) {
        new ApiCallHandler().setActivity(activity)
                .setJsonCall(AppController.apiServiceFor(activity).bookmarkQuestion(items.get(position).getQuestionsOfStudentsId(), SharedPrefs.getBoolean2(activity, "isparent", false)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        RetrofitCallbacks.StringResultCallback strresults = AppController.fromActivity(activity).getGson().fromJson(json, RetrofitCallbacks.StringResultCallback.class);
                        Toast.makeText(activity, strresults.getMessage(), android.widget.Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(String alert, String log, int severity) {
                        if (severity == 1) {
                            Toast.makeText(activity, alert, android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Example: "Y" gives the approved menu, "P" the primary one and "N" the declined one; any
     * other value, including lowercase, keeps the primary default. A null status throws in the
     * switch. The sheet has no listener, so it only displays.
     */
    private void showStatusMenu(final String status) {
        int menu = R.menu.primary_detail;


        switch (status) {

            case "Y":
                menu = R.menu.approved_detail;

                break;
            case "P":
                menu = R.menu.primary_detail;
                break;

            case "N":
                menu = R.menu.declined_detail;
                break;

        }

        new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(null).sheet(menu).show();
    }

    private void showEditMenu(final int position) {
        // The listener receives the selected menu item's id as which.
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(null).sheet(R.menu.editmenu).listener((dialog, which) -> onEditMenuSelected(position, dialog, which)).show();
    }

    /**
     * Edit opens EditForumActivity for result 2 with the position, text, image, id and a displayto
     * of " ". Delete asks for confirmation, and any other id does nothing.
     */
    private void onEditMenuSelected(final int position, DialogInterface dialog, int which) {
        switch (which) {
            case R.id.edit:

                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("textpost", items.get(position).getQuestionText());
                intent.putExtra("photo", items.get(position).getQuestionImage());
                intent.putExtra("displayto", " ");
                intent.putExtra("id", items.get(position).getQuestionsOfStudentsId());
                intent.setClass(activity, EditForumActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.delete:
                confirmDelete(position);
                break;

        }
    }

    /**
     * OK sends the delete request and then dismisses; Cancel only dismisses. The row leaves the
     * list only if deleteQuestion2 succeeds.
     */
    public void confirmDelete(final int position) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(butterknife.R.id.text);
        text.setText("Are you sure you want to delete this question?");
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteQuestion2(position);

                dialog.dismiss();
            }
        });

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * A progress message is shown while the call runs. On success the item at the captured
     * position is removed and the whole list is refreshed. On failure a severity 1 error shows the
     * server's alert, and any other severity shows a fixed message.
     */
    private void deleteQuestion2(int position) {
        new ApiCallHandler().setActivity(activity)
                .showProgress("Removing question ...", false)
                .setJsonCall(AppController.apiServiceFor(activity).deleteQuestion(items.get(position).getQuestionsOfStudentsId()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        items.remove(position);
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String alert, String log, int severity) {
                        if (severity == 1) {
                            Toast.makeText(activity, alert, android.widget.Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Question was not deleted.", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Missing keys read as false.
     */
    public Boolean getBooleanPref(String key) {
        return SharedPrefs.getBoolean2(activity, key, false);
    }

    /**
     * Returned to setIsRecyclable for both new-post and question holders, so changing it here
     * affects both.
     */
    public Boolean isRecyclable() {
        return true;
    }


    /**
     * No notify call is made, so existing rows pick up the new value only when they are next
     * bound.
     */
    public void setShowSubject(boolean showSubject) {
        this.showSubject = showSubject;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * adapter.
     */
    private Handler handler = new Handler();

    /**
     * Reads the clock once and passes the same value to every tracked view's setCountdown while
     * holding the forumViews lock, so binds that add views wait until the pass ends.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            synchronized (forumViews) {
                long now = System.currentTimeMillis();
                for (ForumView view : forumViews) {
                    view.setCountdown(now);
                }
            }
        }
    };

}
