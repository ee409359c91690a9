/*
 * Binds a list of ForumQuestion items into a RecyclerView and turns each item's spacer string into
 * one of four row kinds: a loading spinner, a recorded video, a horizontal video strip, or a
 * question row. Recorded rows open a player chosen by the item's media type, and question rows
 * open the answer screen. Forum rows get like toggling through the API, edit and delete through a
 * bottom sheet, and text-to-speech playback with single selection. activity22 is captured in
 * onCreateViewHolder, and every bind step, click handler, dialog and API call uses it, so a holder
 * must be created before anything is bound.
 */
package com.soldedor.liveclass;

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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.video.VimeoActivity;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.forum.AnswerActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.ForumView;
import com.soldedor.forum.addnew.EditForumActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.detail.answer.DetailAnswerFragment;
import com.soldedor.liveclass.videos.HorizontalView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.SharedPrefs;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for binding data in forum list
 */
public class ForumAdapter extends BaseListAdapter<ForumQuestion> {

    /**
     * Set from the parent's context in onCreateViewHolder, not in the constructor, so it stays
     * null until the first holder is created. Intents, dialogs, preference reads and API calls all
     * use it.
     */
    Activity activity22;
    ProgressDialog progressDialog;
    /**
     * Every horizontal strip row receives this same list through setList. The constructor replaces
     * it with the caller's list.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. The four
     * values must stay distinct.
     */
    private final int typeQuestion = 0;
    private final int typeHorizontal = 1;
    private final int typeLoading = 2;
    private final int typeRecorded = 3;
    private Handler handler = new Handler();
    /**
     * Holds each ForumView as it is bound, and a holder is appended every time it is bound. Code
     * that touches the list synchronizes on the list object itself.
     */
    private List<ForumView> forumViews;
    /**
     * Calls setCountdown(now) on every registered view, using one timestamp per pass. It holds the forumViews
     * lock so it never iterates while onBindViewHolder is adding to the list.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (forumViews) {
                long now = System.currentTimeMillis();
                for (final ForumView view : forumViews) {
                    view.setCountdown(now);
                }
            }
        }
    };
    private LayoutInflater inflater;

    /**
     * Keeps references to the caller's own lists, not copies, so changes the caller makes to items
     * or videos appear after a notify call.
     */
    public ForumAdapter(Activity activity, ArrayList<VideoItem> videos, List<ForumQuestion> items) {
        this.items = items;
        this.videos = videos;
        forumViews = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the RecyclerView was inflated with a context that
        // is not an Activity.
        activity22 = (Activity) parent.getContext();
        inflater = LayoutInflater.from(activity22);

        // Question and recorded rows inflate the same row_video_detail layout but wrap it in
        // different holder classes, which decides which bind branch runs.
        if (viewType == typeQuestion) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_detail, parent, false);
            return new QuestionViewHolder(view);
        }
        else if (viewType == typeHorizontal) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal_list, parent, false);
            return new HorizontalView(view);
        }
        else if (viewType == typeRecorded) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_detail, parent, false);
            return new Recordedholder(view);
        }
        else if (viewType == typeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        // Reached only for a code outside the four types, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps "load" to the spinner, "svideo" to a recorded row and "video" to the horizontal
        // strip. Any other spacer becomes a question row. A null spacer throws
        // NullPointerException, because switch on a String dereferences it.
        switch (items.get(position).getSpacer()) {
            case "load":
                return typeLoading;
            case "svideo":
                return typeRecorded;
            case "video":
                return typeHorizontal;
            default:
                return typeQuestion;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderY, final int position) {

        progressDialog = new ProgressDialog(activity22);

        // Holder types are tested in this order, so Recordedholder is matched before
        // QuestionViewHolder.
        if (viewHolderY instanceof Recordedholder) {

            final Recordedholder recordedholder = (Recordedholder) viewHolderY;
            recordedholder.setTitle(items.get(position).getQuestionText());
            recordedholder.setSubtitle("" + items.get(position).getViews());
            // isViewed is compared case-insensitively to "y". If it is null the exception is
            // swallowed and no tint call is made, so a reused holder keeps its earlier tint.
            try {
                if (items.get(position).getIsViewed().toLowerCase().equals("y")) {
                    recordedholder.applyPrimaryTint();
                } else {
                    recordedholder.applyGrayTint();
                }
            } catch (Exception ignored) {
            }

            // Drops a leading zero-hour field. For "00:45:10" the first two characters are "00",
            // so substring(3) gives "45:10". A null or one-character value throws inside the try
            // and is shown unchanged.
            String value = items.get(position).getDataPostedDateTime();
            try {
                if (value.trim().substring(0, 2).equals("00")) {
                    value = value.substring(3, value.length());
                }
            } catch (Exception ignored) {
            }

            recordedholder.setTime(value);

            recordedholder.loadImage(items.get(position).getQuestionImage());

            // position is captured at bind time, so the handler reads whichever item sits at that
            // index when clicked.
            recordedholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingHelper.trackVideoEvent(activity22, "video",
                            items.get(position).getQuestionsOfStudentsId(), items.get(position).getQuestionText());
                    Intent intent = new Intent();
                    intent.putExtra("title", items.get(position).getQuestionText());
                    intent.putExtra("url", items.get(position).getQuestionVideo());

                    // Media type is compared case-insensitively. YouTube and Vimeo screens get
                    // only the single title and url set above, and every other type goes to
                    // VideoPlayerActivity.
                    if (items.get(position).getMediaType().toLowerCase().equals("youtube")) {
                        intent.setClass(recordedholder.itemView.getContext(), YoutubeActivity.class);

                    } else if (items.get(position).getMediaType().toLowerCase().equals("vimeo")) {

                        intent.setClass(recordedholder.itemView.getContext(), VimeoActivity.class);
                    }
                    else {
                        intent.setClass(recordedholder.itemView.getContext(), VideoPlayerActivity.class);
                        intent.putExtra("vtype", items.get(position).getVSourceType());
                        intent.putExtra("id", items.get(position).getQuestionsOfStudentsId());
                        intent.putExtra("type", "archive");

                        List<String> urls = new ArrayList<>();
                        List<String> vtypes = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        List<String> ids = new ArrayList<>();

                        // Builds a playlist running from the clicked position to the end of the
                        // list, keeping only "selfserver" items. If positions 3 to 5 are
                        // selfserver, youtube and selfserver, two entries result. The clicked item
                        // is included only if it is selfserver itself.
                        for (int i = position; i < items.size(); i++) {
                            if (items.get(i).getMediaType().toLowerCase().equals("selfserver")) {
                                urls.add(items.get(i).getQuestionVideo());
                                vtypes.add(items.get(i).getVSourceType());
                                titles.add(items.get(i).getQuestionText());
                                ids.add(items.get(i).getQuestionsOfStudentsId());
                            }
                        }

                        // The comma-joined lists overwrite the single-value url, vtype, title and
                        // id extras put earlier, so the player reads parallel lists in matching
                        // order.
                        intent.putExtra("url", TextUtils.join(",", urls));
                        intent.putExtra("vtype", TextUtils.join(",", vtypes));
                        intent.putExtra("title", TextUtils.join(",", titles));
                        intent.putExtra("id", TextUtils.join(",", ids));
                    }
                    // Added on every branch, so each target screen can read the original media
                    // type.
                    intent.putExtra("source", items.get(position).getMediaType());
                    recordedholder.itemView.getContext().startActivity(intent);
                }
            });

        } else if (viewHolderY instanceof QuestionViewHolder) {

            final QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolderY;
            questionViewHolder.setTitle(items.get(position).getQuestionText());
            questionViewHolder.setSubtitle("" + items.get(position).getViews());
            try {
                if (items.get(position).getIsViewed().toLowerCase().equals("y")) {
                    questionViewHolder.applyPrimaryTint();
                } else {
                    questionViewHolder.applyGrayTint();
                }
            } catch (Exception ignored) {
            }

            String value = items.get(position).getDataPostedDateTime();
            try {
                if (value.trim().substring(0, 2).equals("00")) {
                    value = value.substring(3, value.length());
                }
            } catch (Exception ignored) {
            }
            questionViewHolder.setTime(value);

            questionViewHolder.loadImage(items.get(position).getQuestionImage());

            questionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity22, ForumAnswerActivity.class);
                    Bundle mBundle = new Bundle();
                    // The whole ForumQuestion travels as a Parcelable under "forumobj".
                    mBundle.putParcelable("forumobj", items.get(position));
                    intent.putExtras(mBundle);
                    activity22.startActivity(intent);
                    // The transition override takes effect only when called right after
                    // startActivity.
                    activity22.overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });

        }

        else if (viewHolderY instanceof HorizontalView) {
            final HorizontalView viewHolder = (HorizontalView) viewHolderY;
            // The title is hidden when the adapter holds a single item, meaning the strip is the
            // only row.
            viewHolder.setList(videos);
            if (items.size() == 1) {
                viewHolder.hideTitle();
            }
            // Stops RecyclerView from reusing this holder for other positions, so the nested
            // list's state stays attached to this row.
            viewHolder.setIsRecyclable(false);
            // Tagging the root view with its holder lets code that has only the view find the
            // holder.
            viewHolder.rootView.setTag(viewHolder);

        } else if (viewHolderY instanceof ForumView) {
            final ForumView mAppFormView = (ForumView) viewHolderY;
            mAppFormView.applyPostType(items.get(position).getMediaType(), items.get(position).getQuestionText());
            mAppFormView.loadImage(items.get(position).getQuestionImage());
            mAppFormView.setMessage(items.get(position).getQuestionText());
            mAppFormView.hideAnswerSection();
            mAppFormView.setCommentCount("" + items.get(position).getComments());
            mAppFormView.setAskedDate(items.get(position).getDataPostedDateTime());
            mAppFormView.setLikeCount("" + items.get(position).getLikesCount());
            mAppFormView.setViewCount("" + items.get(position).getViews());
            mAppFormView.setCountdown(items.get(position).getLiveAnsTime());
            mAppFormView.setApprovalIcon(items.get(position).getStatus());
            mAppFormView.setHashTag(items.get(position).getQueueNo());
            try {
                if (items.get(position).getIsViewed().toLowerCase().equals("y")) {
                    mAppFormView.highlightView();
                } else {
                    mAppFormView.unhighlightView();
                }
            } catch (Exception ignored) {
            }

            // For a parent account the post owner is compared with the stored child id; otherwise
            // it is compared with the user's own id.
            String mUserId = getPrefBoolean("isparent") ? readStringPref(activity22, "tempchildid") : readStringPref(activity22, "userId");

            // The approval badge and timer are hidden for posts by other users. No branch here
            // makes them visible again.
            if (!items.get(position).getPostedByUserId().equals(mUserId)) {
                mAppFormView.approval.setVisibility(View.GONE);
                mAppFormView.mtimer.setVisibility(View.GONE);
            }

            if (items.get(position).getPostLiked().toLowerCase().equals("y")) {
                mAppFormView.highlightLike();
            } else {
                mAppFormView.unhighlightLike();
            }

            mAppFormView.hide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditMenu(position);
                }
            });

            // Permission value "6" hides the edit button with INVISIBLE, so its layout space is
            // kept.
            if (readStringPref(activity22, "forumpermission").trim().equals("6")) {
                mAppFormView.hide_btn.setVisibility(View.INVISIBLE);
            }

            mAppFormView.approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStatusMenu(items.get(position).getStatus());
                }
            });

            // Sets the item's visible flag to "N" on every bind of a forum row.
            items.get(position).setVisibleFlag("N");
            // The comment button and the whole row open the same detail screen with the same
            // Parcelable.
            mAppFormView.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity22, DetailAnswerFragment.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("forumobj", items.get(position));
                    intent.putExtras(mBundle);
                    activity22.startActivity(intent);
                    activity22.overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });

            mAppFormView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity22, DetailAnswerFragment.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("forumobj", items.get(position));
                    intent.putExtras(mBundle);
                    activity22.startActivity(intent);
                    activity22.overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });

            mAppFormView.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent first, and the local state flips at once without waiting
                    // for a reply. With a count of 4 and liked "Y", the row shows 3 and stores
                    // "N". A failed request only shows a toast, so the toggled state stays.
                    likeQuestion3(position);
                    // Toggle state
                    if (items.get(position).getPostLiked().toLowerCase().equals("y")) {
                        mAppFormView.unhighlightLike();
                        items.get(position).setPostLiked("N");
                        mAppFormView.setLikeCount("" + (items.get(position).getLikesCount() - 1));
                        items.get(position).setLikesCount(items.get(position).getLikesCount() - 1);
                    } else {
                        mAppFormView.highlightLike();
                        items.get(position).setPostLiked("Y");
                        mAppFormView.setLikeCount("" + (items.get(position).getLikesCount() + 1));
                        items.get(position).setLikesCount(items.get(position).getLikesCount() + 1);
                    }
                }
            });

            // The answer button is hidden, but its listener is still attached.
            mAppFormView.answer.setVisibility(View.GONE);
            mAppFormView.answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity22.startActivity(new Intent(activity22, AnswerActivity.class));
                }
            });

            if (items.get(position).getIsSelected()) {
                mAppFormView.highlightSpeak();
            } else {
                mAppFormView.unhighlightSpeak();
            }
            mAppFormView.speak.setVisibility(View.GONE);
            mAppFormView.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stops any speech in progress first. Exceptions from the shared static
                    // engine, such as a null tts, are ignored.
                    try {
                        RecordedVideoActivity.tts.stop();
                    } catch (Exception ignored) {
                    }

                    // Speaks only when this item was not selected, so tapping the selected item
                    // again just stops and deselects it. The position is published to
                    // RecordedVideoActivity's static field.
                    if (!items.get(position).getIsSelected()) {
                        RecordedVideoActivity.scrollPosition = position;
                        // From Lollipop on, the four-argument speak overload, which adds an
                        // utterance id, is used. Older versions use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            RecordedVideoActivity.tts.speak(mAppFormView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            RecordedVideoActivity.tts.speak(mAppFormView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }

                    // Keeps at most one item selected by clearing every other selected item and
                    // rebinding each one changed.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getIsSelected() && position != i) {
                            items.get(i).setIsSelected(false);
                            notifyItemChanged(i);
                        }
                    }

                    // Flips this item's selection, and rebinding redraws its speak highlight.
                    items.get(position).setIsSelected(!items.get(position).getIsSelected());
                    notifyItemChanged(position);
                }
            });

            // Synchronized with refreshRunnable so the list is never modified while that loop
            // iterates it.
            synchronized (forumViews) {
                forumViews.add(mAppFormView);
            }

            // isRecyclable returns true here. It is public and not final, so a subclass can change
            // how forum rows are recycled.
            mAppFormView.setIsRecyclable(isRecyclable());
            mAppFormView.rootView.setTag(mAppFormView);

        } else if (viewHolderY instanceof ProgressViewHolder) {
            ProgressViewHolder viewHolder = (ProgressViewHolder) viewHolderY;
            // The loading row shows an indeterminate spinner instead of a progress value.
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Sends the question id and the parent flag to the like endpoint. Success does nothing. On
     * error, code 1 shows the server's message and other codes show nothing.
     */
    private void likeQuestion3(int position) {
        new ApiCallHandler()
                .setActivity(activity22)
                .setJsonCall(AppController.apiServiceFor(activity22)
                        .likeQuestion(
                        items.get(position).getQuestionsOfStudentsId(), SharedPrefs.getBoolean2(activity22, "isparent", false)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        // If there is need to perform task after success;
                    }

                    @Override
                    public void onError(String msg, String path, int code) {
                        if (code == 1)
                            Toast.makeText(activity22, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Status "Y" shows the approved sheet, "N" the declined sheet, and anything else the primary
     * sheet. A null status throws on equals.
     */
    private void showStatusMenu(String type) {
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity22)
                .title(null)
                .sheet(type.equals("Y") ? R.menu.approved_detail : type.equals("N") ? R.menu.declined_detail : R.menu.primary_detail)
                .show();
    }

    /**
     * The edit option starts EditForumActivity for a result, so its reply arrives in activity22's
     * onActivityResult with request code 2. The displayto extra is a single space.
     */
    private void showEditMenu(final int position) {
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity22)
                .title(null)
                .sheet(R.menu.editmenu)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.edit:
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                intent.putExtra("textpost", items.get(position).getQuestionText());
                                intent.putExtra("photo", items.get(position).getQuestionImage());
                                intent.putExtra("displayto", " ");
                                intent.putExtra("id", items.get(position).getQuestionsOfStudentsId());
                                intent.setClass(activity22, EditForumActivity.class);
                                activity22.startActivityForResult(intent, 2);
                                break;
                            case R.id.delete:
                                confirmDelete(position);
                                break;
                        }

                    }
                })
                .show();
    }

    /**
     * OK runs the delete request and then dismisses the dialog. Cancel only dismisses it.
     */
    public void confirmDelete(final int position) {
        final Dialog dialog = new Dialog(activity22);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_confirm);
        TextView txt = dialog.findViewById(R.id.text);
        txt.setText("Are you sure you want to delete this question?");
        Button Ok = dialog.findViewById(R.id.dialogButtonOK);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteQuestion3(position);
                dialog.dismiss();

            }
        });

        Button cancle = dialog.findViewById(R.id.dialogButtonCancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a progress message while the delete request runs. On error, code 1 shows the server's
     * message and any other code shows a generic failure toast.
     */
    private void deleteQuestion3(int position) {
        new ApiCallHandler()
                .setActivity(activity22)
                .showProgress("Removing question ...", false)
                .setJsonCall(AppController.apiServiceFor(activity22)
                        .deleteQuestion(
                        items.get(position).getQuestionsOfStudentsId()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        // Removes the row at the index captured when the menu opened.
                        // notifyDataSetChanged rebinds every row, so the listeners below the
                        // removed item pick up their new positions.
                        items.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String path, int code) {
                        if (code == 1)
                            Toast.makeText(activity22, msg, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(activity22, "Question was not deleted.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the flag through SharedPrefs with false as the default, so a missing key counts as
     * false.
     */
    public Boolean getPrefBoolean(String keyword) {
        return SharedPrefs.getBoolean2(activity22, keyword, false);
    }

    /**
     * Every forum row passes this value to setIsRecyclable when it is bound.
     */
    public Boolean isRecyclable() {
        return true;
    }
}
