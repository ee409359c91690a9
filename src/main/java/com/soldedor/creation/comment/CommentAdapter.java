/*
 * Turns a shared list of CommentItem into RecyclerView rows. Items whose local value is "load" get
 * a spinner row, and every other item gets a CommentView row. onBindViewHolder fills each comment
 * row and attaches click handlers. These open the profile image, a video or image viewer, or an
 * audio dialog, and show the delete menu for the signed-in user's own comments. Deletion runs
 * showDeleteMenu, then showDeleteConfirm, then deleteComment, which removes the item once the
 * server confirms. The list is the caller's own object, so removals here are visible to
 * CommentActivity.
 */
package com.soldedor.creation.comment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonObject;
import com.hugomatilla.audioplayerview.AudioPlayerView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.ViewProfileImage;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentItem>
{
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder inflates the
     * matching layout.
     */
    private final int viewTypeComment = 0;
    private final int viewTypeLoading = 1;

    ProgressDialog progressDialog;
    Activity activity8;

    /**
     * Keeps the caller's list itself, not a copy, so items appended by CommentActivity appear
     * after it notifies the adapter.
     */
    public CommentAdapter(Activity activity, List<CommentItem> items)
    {
        this.items = items;
        this.activity8 = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Any type other than the loading value gets a comment row.
        if (viewType != viewTypeLoading)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
            return new CommentView(v);
        }
        else
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position)
    {

        // The comparison ignores case, so both "load" and "LOAD" give a spinner row.
        switch (items.get(position).getLocalValue().toLowerCase())
        {

            case "load":
                return viewTypeLoading;

            default:
                return viewTypeComment;

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        progressDialog = new ProgressDialog(activity8);

        if (holder instanceof CommentView)
        {
            final CommentView commentView = (CommentView) holder;
            commentView.setName(items.get(position).getUsername());
            commentView.loadImage(items.get(position).getUserImage());

            // Each listener reads items.get(position) when it is clicked, using the position this
            // row was bound at.
            commentView.mimage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(activity8, ViewProfileImage.class);
                    intent.putExtra("image", items.get(position).getUserImage());
                    intent.putExtra("name", items.get(position).getUsername());
                    intent.putExtra("school", items.get(position).getSchool());
                    intent.putExtra("grade", items.get(position).getUserType());
                    activity8.startActivity(intent);
                }
            });

            commentView.setSubname(items.get(position).getComment());
            commentView.setBodyText(items.get(position).getCommentedDateTime());
            commentView.setClassInfo(items.get(position).getUserType());
            commentView.setSchool(items.get(position).getSchool());
            commentView.setMediaType(items.get(position).getMediaType(), items.get(position).getComment());

            // Video rows show the thumbnail URL. All other types load postImageFile into
            // msg_image, even when setMediaType has hidden that view.
            if (items.get(position).getMediaType().toLowerCase().equals("video"))
            {
                commentView.loadMessageImage(items.get(position).getThumbUrl());
            } else
            {
                commentView.loadMessageImage(items.get(position).getPostImageFile());
            }


            // Chooses whose comments count as "own". If the "isparent" preference is true and
            // CommentActivity.isParent is true, userId is used. If the preference is true and
            // isParent is false, tempchildid is used. If the preference is false, userId is used.
            String userid;

            if (getBooleanPreference("isparent"))
            {
                if (CommentActivity.isParent)
                {
                    userid = readStringPref(activity8, "userId");
                } else
                {
                    userid = readStringPref(activity8, "tempchildid");
                }
            } else
            {
                userid = readStringPref(activity8, "userId");
            }

            // A null commenter id or a null stored id lands in the catch, which hides the delete
            // button. INVISIBLE keeps the button's space in the layout, unlike GONE.
            try
            {
                if (items.get(position).getCommentedByUserId().equals(userid.trim()))
                {
                    commentView.hide_btn.setVisibility(View.VISIBLE);
                } else
                {
                    commentView.hide_btn.setVisibility(View.INVISIBLE);
                }
            }
            catch (NullPointerException e)
            {
                commentView.hide_btn.setVisibility(View.INVISIBLE);
            }

            commentView.hide_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showDeleteMenu(position);
                }
            });

            commentView.msg_image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    // A video whose source is "youtube" opens YoutubeActivity. Any other video
                    // opens VideoPlayerActivity, with "vtype", "id" and type "comment" added. Both
                    // kinds get "url", "source" and the comment as "title". An image opens
                    // ImageViewActivity, and other media types do nothing on this tap.
                    if (items.get(position).getMediaType().toLowerCase().equals("video"))
                    {

                        Intent video = new Intent();
                        video.putExtra("title", items.get(position).getComment());

                        if (items.get(position).getSource().toLowerCase().equals("youtube")) {
                            video.setClass(commentView.view.getContext(), YoutubeActivity.class);
                        } else {
                            video.setClass(commentView.view.getContext(), VideoPlayerActivity.class);
                            video.putExtra("vtype", items.get(position).getVSourceType());
                            video.putExtra("id", items.get(position).getCommentId());
                            video.putExtra("type", "comment");
                        }

                        video.putExtra("url", items.get(position).getPostVideoFile());
                        video.putExtra("source", items.get(position).getSource());
                        commentView.view.getContext().startActivity(video);

                    } else if (items.get(position).getMediaType().toLowerCase().equals("image"))
                    {

                        Intent mimage = new Intent(activity8, ImageViewActivity.class);
                        mimage.putExtra("image", items.get(position).getPostImageFile());
                        activity8.startActivity(mimage);

                    }

                }
            });

            // A tap on the whole row acts only for audio comments, by opening the player dialog.
            commentView.view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    if (items.get(position).getMediaType().toLowerCase().equals("audio"))
                    {
                        playAudio(position);
                    }
                }
            });


            // Keeps this holder from being reused for another position, so the listeners and
            // visibility states set above stay with this row.
            commentView.setIsRecyclable(false);
        }
        else if (holder instanceof ProgressViewHolder)
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Builds a dialog that streams the comment's sound file, using a font loaded from assets. The
     * close button only dismisses the dialog. The dismiss listener then destroys the player, and
     * it also covers any other way the dialog is dismissed.
     */
    public void playAudio(final int position)
    {
        final Dialog dialog = new Dialog(activity8);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_audio);


        final AudioPlayerView audioPlayerView = dialog.findViewById(R.id.player);
        ImageView closeBtn = dialog.findViewById(R.id.closeBtn);

        audioPlayerView.setTypeface(Typeface.createFromAsset(activity8.getAssets(), "fonts/audio-player-view-font-custom.ttf"));

        audioPlayerView.withUrl(items.get(position).getPostSoundFile());

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                audioPlayerView.destroy();
            }
        });
    }


    /**
     * Returns false when the key has never been stored.
     */
    public Boolean getBooleanPreference(String key)
    {
        return SharedPrefs.getBoolean2(activity8, key, false);
    }

    /**
     * Shows a bottom sheet built from the delete menu. Only the item with id delete moves on to
     * the confirmation dialog, and any other choice just closes the sheet.
     */
    private void showDeleteMenu(final int position)
    {
        new BottomSheet.Builder(activity8)
                .title((CharSequence) null)
                .sheet(R.menu.deletemenu).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == R.id.delete) {
                    showDeleteConfirm(position);
                }

            }
        }).show();

    }

    /**
     * OK starts the delete request and closes the dialog at once, without waiting for the result.
     * Cancel only closes the dialog.
     */
    public void showDeleteConfirm(final int position) {

        final Dialog dialog = new Dialog(activity8);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView mtext = dialog.findViewById(R.id.text);

        mtext.setText("Are you sure you want to delete this comment?");

        Button dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteComment(position);
                dialog.dismiss();
            }
        });

        Button dialogButtonCancel = dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Shows the default loading indicator while the request runs. On success the item at the
     * captured position is removed and the whole list is refreshed. On error, status 1 shows the
     * server's message, and any other status shows a fixed "not deleted" message. For example, a
     * timeout with status 0 shows "Comment was not deleted.".
     */
    private void deleteComment(final int position)
    {
        new ApiCallHandler()
                .setActivity(activity8)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(activity8).deleteCreationComment(items.get(position).getCommentId()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        items.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error, String type, int statusCode) {
                        if (statusCode == 1) {
                            Toast.makeText(activity8, error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity8, "Comment was not deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }



}
