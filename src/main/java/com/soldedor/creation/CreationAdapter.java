/*
 * Feeds a RecyclerView of creation posts from a list of FeedObject items, and picks a new-post
 * prompt, a loading spinner or a full post card for each row from the item's uid. Binding a post
 * card fills its texts and icons from the item and wires click handlers that open profile, media,
 * comment and edit screens or dialogs. Like, rate and delete actions send requests through
 * ApiCallHandler and then change the same items list in place, so the caller's list shows those
 * changes. Who counts as the post owner, and who may like or rate, comes from stored preferences
 * and the static CreationActivity.asParent flag, which are read again on every bind or click.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.hugomatilla.audioplayerview.AudioPlayerView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.addnew.AddNewCreationActivity;
import com.soldedor.creation.addnew.EditCreationActivity;
import com.soldedor.creation.comment.CommentActivity;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.List;

public class CreationAdapter extends BaseListAdapter<FeedObject> {
    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; the two switches
     * must stay in step.
     */
    private final int VIEW_TYPE_NEWS = 0, VIEW_TYPE_LOADING = 1, VIEW_TYPE_NEW_POST = 2;
    /**
     * Launches every screen and dialog and is passed to the preference and API helpers, so it must
     * be the hosting Activity.
     */
    private Activity activity;

    /**
     * Optional callback, null until setListener is called; it fires only when a post goes from
     * unliked to liked, never on unlike.
     */
    OnLikeListener listener;
    public interface OnLikeListener {
        void onLiked();
    }

    public void setListener(OnLikeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference rather than a copy, so removals and setter calls made here
     * change the caller's list too.
     */
    public CreationAdapter(Activity activity, List<FeedObject> items) {
        super();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_NEWS:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
                viewHolder = new NewsView(view);
                break;

            case VIEW_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;

            case VIEW_TYPE_NEW_POST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_post, parent, false);
                viewHolder = new NewPostView(view);
                break;

            // Any view type other than the three constants falls back to a post card.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
                viewHolder = new NewsView(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The uid is lowercased before matching, so "LOAD" gives VIEW_TYPE_LOADING (1) and "New"
        // gives VIEW_TYPE_NEW_POST (2).
        try {
            switch (items.get(position).getUid().toLowerCase()) {
                case "new":
                    return VIEW_TYPE_NEW_POST;
                case "load":
                    return VIEW_TYPE_LOADING;
                default:
                    return VIEW_TYPE_NEWS;
            }
        } catch (NullPointerException e) {
            return VIEW_TYPE_NEWS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewPostView) {
            final NewPostView newPostView = (NewPostView) holder;
            newPostView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(newPostView.rootView.getContext(), AddNewCreationActivity.class);
                    intent.putExtra("position", 0);
                    // Request code 1 marks a new post to the activity's result handler, apart from
                    // code 2 used for edits in showEditMenu.
                    activity.startActivityForResult(intent, 1);
                }
            });
            // Tells RecyclerView not to reuse this holder for other positions, so handlers set
            // here stay tied to this row.
            newPostView.setIsRecyclable(false);

        } else if (holder instanceof NewsView) {
            final NewsView newsView = (NewsView) holder;

            newsView.bindMediaType(items.get(position).getType(), items.get(position).getPosttext());

            // Video posts show their thumbnail URL as the preview image; every other type shows
            // the post image file.
            if (items.get(position).getType().toLowerCase().equals("video"))
                newsView.loadMessageImage(items.get(position).getThumburl());
            else
                newsView.loadMessageImage(items.get(position).getPostimagefile());

            // A rating other than "0" highlights the star; the string "0" resets it.
            if (!items.get(position).getRating().equals("0"))
                newsView.highlightStar();
            else
                newsView.resetStar();

            newsView.loadImage(items.get(position).getProfileimage());
            // Tapping the avatar opens ViewProfileImage with the poster's image, name, school and
            // grade taken from the item at this position.
            newsView.mimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ViewProfileImage.class);
                    intent.putExtra("image", items.get(position).getProfileimage());
                    intent.putExtra("name", items.get(position).getStudentname());
                    intent.putExtra("school", items.get(position).getSchoolname());
                    intent.putExtra("grade", items.get(position).getGradeandsection());
                    activity.startActivity(intent);
                }
            });
            newsView.setStarText(items.get(position).getAveragerating());
            newsView.setBodyText(items.get(position).getPosttext());
            newsView.setDate(items.get(position).getPosteddatetime());
            newsView.setName(items.get(position).getStudentname());
            newsView.setSubjectName(items.get(position).getSchoolname());
            newsView.setClassName(items.get(position).getGradeandsection());
            newsView.setCommentText(items.get(position).getCommentcount());
            newsView.setApproval(items.get(position).getApproved());

            // id the post owner is compared against: a parent may act as itself or for a child
            String user_id_pref;
            if (readPrefBoolean("isparent")) {
                try {
                    if (CreationActivity.asParent) {
                        user_id_pref = readStringPref(activity, "userId");
                    } else {
                        user_id_pref = readStringPref(activity, "tempchildid");
                    }
                } catch (Exception e) {
                    user_id_pref = readStringPref(activity, "tempchildid");
                }
            } else {
                user_id_pref = readStringPref(activity, "userId");
            }

            // Offline taps only show a toast. Otherwise rating is blocked when the
            // "creationpermission" pref is "6", unless CreationActivity.asParent is set.
            newsView.star_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!readStringPref(activity, "creationpermission").trim().equals("6") || CreationActivity.asParent) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);
                        final RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
                        final TextView averageRating = dialogView.findViewById(R.id.averagerating);
                        final TextView avgTitle = dialogView.findViewById(R.id.avgtitle);
                        final TextView totalTitle = dialogView.findViewById(R.id.totaltitle);
                        final TextView totalRating = dialogView.findViewById(R.id.totalrating);
                        TextView text_rating = dialogView.findViewById(R.id.text_rating);
                        text_rating.setTypeface(FontHelper.getRegularTypeface(activity));
                        totalRating.setTypeface(FontHelper.getRegularTypeface(activity));
                        averageRating.setTypeface(FontHelper.getRegularTypeface(activity));
                        avgTitle.setTypeface(FontHelper.getRegularTypeface(activity));
                        totalTitle.setTypeface(FontHelper.getRegularTypeface(activity));

                        text_rating.setText("How would you like to rate it?");

                        // Appending "" turns the values into strings for setText, whatever type
                        // the getters return.
                        totalRating.setText(items.get(position).getTotalrating() + "");
                        averageRating.setText(items.get(position).getAveragerating() + "");
                        Button retain = dialogView.findViewById(R.id.rating_yes);
                        Button doNothing = dialogView.findViewById(R.id.rating_cancel);
                        // Prefills the bar with the user's current rating; a rating that fails to
                        // parse leaves the bar at its default.
                        try {
                            ratingBar.setRating(Float.parseFloat(items.get(position).getRating().trim()));
                        } catch (Exception ignored) {
                        }
                        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(activity)
                                .setView(dialogView)
                                .build()
                                .show();

                        retain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A zero rating is refused with a toast and the dialog stays open.
                                // A positive rating highlights the star at once, before ratePost
                                // answers, and the dialog closes.
                                if (ratingBar.getRating() > 0) {
                                    newsView.highlightStar();
                                    ratePost(position, String.valueOf(ratingBar.getRating()));
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(activity, "You cannot rate 0 to any creation.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        doNothing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            try {
                // The approval badge is hidden unless the post's user id equals the chosen id
                // after trimming. A null user id on either side also hides it.
                if (!items.get(position).getUserid().equals(user_id_pref.trim())) newsView.approval.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                newsView.approval.setVisibility(View.GONE);
            }

            // Compared in lower case, so "Y" or "y" show the liked state; any other value shows
            // unliked.
            if (items.get(position).getPostliked().toLowerCase().equals("y"))
                newsView.highlightLike();
            else
                newsView.resetLike();

            try {
                // The edit button appears only on the user's own posts, and not when the
                // permission pref is "6". INVISIBLE keeps the button's space in the layout.
                if (items.get(position).getUserid().equals(user_id_pref.trim()) && !readStringPref(activity, "creationpermission").trim().equals("6")) {
                    newsView.hide_btn.setVisibility(View.VISIBLE);
                } else
                    newsView.hide_btn.setVisibility(View.INVISIBLE);
            } catch (NullPointerException e) {
                newsView.hide_btn.setVisibility(View.INVISIBLE);
            }

            // Videos whose source is "youtube" open YoutubeActivity; other videos open
            // VideoPlayerActivity with extra vtype, id and type extras. Both get the url, source
            // and title. Image posts open ImageViewActivity, and other types do nothing here.
            newsView.msg_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getType().toLowerCase().equals("video")) {
                        Intent intent = new Intent();
                        intent.putExtra("title", items.get(position).getPosttext());
                        if (items.get(position).getSource().toLowerCase().equals("youtube")) {
                            intent.setClass(newsView.rootView.getContext(), YoutubeActivity.class);
                        } else {
                            intent.setClass(newsView.rootView.getContext(), VideoPlayerActivity.class);
                            intent.putExtra("vtype", items.get(position).getVsourcetype());
                            intent.putExtra("id", items.get(position).getId());
                            intent.putExtra("type", "creation");
                        }
                        intent.putExtra("url", items.get(position).getPostvideofile());
                        intent.putExtra("source", items.get(position).getSource());
                        newsView.rootView.getContext().startActivity(intent);
                    } else if (items.get(position).getType().toLowerCase().equals("image")) {
                        Intent intent = new Intent(activity, ImageViewActivity.class);
                        intent.putExtra("image", items.get(position).getPostimagefile());
                        activity.startActivity(intent);
                    }
                }
            });

            // A tap on the card does something only for audio posts, which play in a dialog.
            newsView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getType().toLowerCase().equals("audio")) {
                        playAudio(position);
                    }
                }
            });

            newsView.setLikeText(items.get(position).getLikes() + "");
            // The flag and count change on screen and in the item right away, whatever likePost's
            // request later returns. For example, likes 5 with postliked "Y" becomes "N" and 4; a
            // second tap gives "Y" and 5 again.
            newsView.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!readStringPref(activity, "creationpermission").trim().equals("6") || CreationActivity.asParent) {
                        likePost(position);
                        if (items.get(position).getPostliked().toLowerCase().equals("y")) {
                            newsView.resetLike();
                            items.get(position).setPostliked("N");
                            newsView.setLikeText((items.get(position).getLikes() - 1) + "");
                            items.get(position).setLikes(items.get(position).getLikes() - 1);
                        } else {
                            newsView.highlightLike();
                            items.get(position).setPostliked("Y");
                            newsView.setLikeText((items.get(position).getLikes() + 1) + "");
                            items.get(position).setLikes(items.get(position).getLikes() + 1);
                            // Only the like direction notifies the listener.
                            if (listener != null) listener.onLiked();
                        }
                    }
                }
            });
            newsView.hide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditMenu(position);
                }
            });
            newsView.approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the approval status string ("P", "Y", "N" or other), not a row index,
                    // to choose which menu to show.
                    showApprovalMenu(items.get(position).getApproved());
                }
            });
            newsView.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cast needs the row's context to be an Activity, because
                    // overridePendingTransition below needs one.
                    Activity context = (Activity) newsView.rootView.getContext();
                    Intent intent = new Intent();
                    intent.setClass(newsView.rootView.getContext(), CommentActivity.class);
                    intent.putExtra("creationid", items.get(position).getMycreationsid());
                    intent.putExtra("asParent", CreationActivity.asParent);
                    // Builds the liked-by title. Likes 2 and liked gives "You and 1 other ", likes
                    // 5 and liked gives "You and 4 others ", likes 5 and not liked gives "5 people
                    // ", and likes 1 and liked gives "You ". Otherwise no title is sent and the
                    // row's like-count text is set to a space.
                    if (items.get(position).getLikes() == 2 && items.get(position).getPostliked().toLowerCase().equals("y"))
                        intent.putExtra("likedtitle", "You and " + (items.get(position).getLikes() - 1) + " other ");
                    else if (items.get(position).getLikes() > 1 && items.get(position).getPostliked().toLowerCase().equals("y"))
                        intent.putExtra("likedtitle", "You and " + (items.get(position).getLikes() - 1) + " others ");
                    else if (items.get(position).getLikes() > 1)
                        intent.putExtra("likedtitle", items.get(position).getLikes() + " people ");
                    else if (items.get(position).getPostliked().toLowerCase().equals("y"))
                        intent.putExtra("likedtitle", "You ");
                    else
                        newsView.setLikeCount(" ");
                    newsView.rootView.getContext().startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });
            newsView.setIsRecyclable(false);

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Opens a title-less dialog that streams the item's sound file in an AudioPlayerView set in a
     * font from the app's assets.
     */
    public void playAudio(int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_audio);

        final AudioPlayerView audioPlayerView = dialog.findViewById(R.id.player);
        final ImageView close = dialog.findViewById(R.id.closeBtn);

        Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/audio-player-view-font-custom.ttf");
        audioPlayerView.setTypeface(face);

        audioPlayerView.withUrl(items.get(position).getPostsoundfile());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The player is destroyed on any dismissal, whether from the close button or from outside
        // it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                audioPlayerView.destroy();
            }
        });
    }

    /**
     * Sends the like toggle for the post's creation id, acting as parent when
     * CreationActivity.asParent is set. The UI was already updated by the caller, so success needs
     * no work here.
     */
    private void likePost(final int position) {
        new ApiCallHandler()
                .setActivity(activity)
                .setJsonCall(AppController.apiServiceFor(activity)
                        .likepost(CreationActivity.asParent, items.get(position).getMycreationsid()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                    }

                    @Override
                    public void onError(String message, String errorBody, int errorCode) {
                        // Only error code 1 shows the server's message; other failures are silent.
                        if (errorCode == 1) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows a progress message, asks the server to delete the post, and on success removes the
     * item at this position and redraws the whole list.
     */
    private void deletePost(final int position) {
        new ApiCallHandler()
                .setActivity(activity)
                .showProgress("Removing post ...", false)
                .setJsonCall(AppController.apiServiceFor(activity)
                        .deletepost(items.get(position).getMycreationsid()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        items.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String errorBody, int errorCode) {
                        // Error code 1 shows the server's message; any other failure shows a
                        // generic notice.
                        if (errorCode == 1)
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(activity, "Post was not deleted.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Bottom sheet for the user's own post. Delete asks for confirmation first. Edit opens
     * EditCreationActivity with the row position and the post's text, photo, audience, id and
     * category, using request code 2.
     */
    private void showEditMenu(final int position) {
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(null).sheet(R.menu.editmenu).listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case R.id.delete:
                        confirmDelete(position);
                        return;
                    case R.id.edit:
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("textpost", items.get(position).getPosttext());
                        intent.putExtra("photo", items.get(position).getPostimagefile());
                        intent.putExtra("displayto", items.get(position).getDisplayto());
                        intent.putExtra("creationid", items.get(position).getMycreationsid());
                        intent.putExtra("cat", items.get(position).getCreationcategory());
                        intent.setClass(activity, EditCreationActivity.class);
                        activity.startActivityForResult(intent, 2);
                        return;
                }
            }
        }).show();
    }

    /**
     * Chooses a read-only detail menu from the approval status: "P" and any unknown value show the
     * pending menu, "Y" the approved menu and "N" the declined menu.
     */
    private void showApprovalMenu(String position) {
        int menuList;
        switch (position) {
            case "P":
                menuList = R.menu.primary_detail;
                break;
            case "Y":
                menuList = R.menu.approved_detail;
                break;
            case "N":
                menuList = R.menu.declined_detail;
                break;
            default:
                menuList = R.menu.primary_detail;
                break;
        }
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(null).sheet(menuList).listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).show();
    }

    /**
     * Dialog that starts deletePost only when OK is pressed; Cancel just closes it.
     */
    public void confirmDelete(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView text = dialog.findViewById(butterknife.R.id.text);

        Button dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the dialog closes, and the removal happens later
                // in deletePost's success callback.
                deletePost(position);
                dialog.dismiss();
            }
        });
        Button dialogButtonCancle = dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the chosen rating, for example "4.0" from String.valueOf(4.0f), with a loading
     * indicator shown. On success it copies the server's rating, average and total back into the
     * item and redraws the list.
     */
    private void ratePost(final int position, String rating) {
        new ApiCallHandler()
                .setActivity(activity)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(activity)
                        .ratepost(CreationActivity.asParent, items.get(position).getMycreationsid(), rating))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The response JSON is parsed with the app's Gson into FeedObjectCallback,
                        // and its data carries the updated rating fields.
                        RetrofitCallbacks.FeedObjectCallback response = AppController.fromActivity(activity).getGson().fromJson(json, RetrofitCallbacks.FeedObjectCallback.class);
                        items.get(position).setRating(response.getData().getRating());
                        items.get(position).setAveragerating(response.getData().getAveragerating());
                        items.get(position).setTotalrating(response.getData().getTotalrating());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String errorBody, int errorCode) {
                        // Unlike likePost and deletePost, every error code shows the message.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads a boolean preference, with false passed as the default when the key is absent.
     */
    public Boolean readPrefBoolean(String key) {
        return SharedPrefs.getBoolean2(activity, key, false);
    }
}
