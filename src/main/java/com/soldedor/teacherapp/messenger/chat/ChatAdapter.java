/*
 * Renders one chat's messages in a RecyclerView with four row kinds, chosen by each item's uid:
 * the user's own messages, other senders' messages, date separators and a loading spinner.
 * getItemViewType maps the uid to a type constant, onCreateViewHolder inflates that layout, and
 * onBindViewHolder fills the matching holder from the TeacherChatObject at that position. Own
 * messages open SeenListActivity when seenBy is tapped or, if approved, through a long-press
 * dialog. Tapping an image opens ImageViewActivity with the message text, which holds the image
 * location. The inherited items list is kept by reference.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherChatObject;
import com.soldedor.teacherapp.messenger.seenlist.SeenListActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class ChatAdapter extends BaseListAdapter<TeacherChatObject> {

    /**
     * The constant values only need to be distinct; TYPE_LOADING is 1, which is also the fallback
     * in getItemViewType.
     */
    private final int TYPE_ME = 0;
    private final int TYPE_OTHER = 2;
    private final int TYPE_LOADING = 1;
    private final int TYPE_DATE = 3;
    /**
     * Used as the context for every Intent and for the AlertDialog, so it must be a live activity.
     */
    Activity activity;
    /**
     * Holds the most recently bound own-message row and is overwritten on every bind.
     */
    MeViewHolder meHolder;

    public ChatAdapter(Activity activity, ArrayList<TeacherChatObject> arrayList) {
        items = arrayList;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ME) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_me_row, viewGroup, false);
            return new MeViewHolder(v);
        } else if (viewType == TYPE_OTHER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_other_row, viewGroup, false);
            return new OtherViewHolder(v);
        } else if (viewType == TYPE_DATE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_row, viewGroup, false);
            return new DateViewHolder(v);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(view);
        }
        // getItemViewType only ever returns the four constants, so this branch is not reached
        // through it.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String throws NullPointerException for a null uid.
        switch (items.get(position).getUid()) {
            case "me":
                return TYPE_ME;
            case "load":
                return TYPE_LOADING;
            case "date":
                return TYPE_DATE;
            case "u":
                return TYPE_OTHER;
        }
        // Any other uid falls back to the spinner row; a uid of "x", for example, shows a loading
        // row.
        return TYPE_LOADING;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof MeViewHolder) {
            meHolder = (MeViewHolder) vh;
            // "text" and "txtsms" both show as text, "image" loads a picture and "load" shows the
            // spinner. Any other type calls none of the three content setters.
            if (items.get(position).getMessage_type().equals("text") || items.get(position).getMessage_type().equals("txtsms")) {
                meHolder.setMessage(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("image")) {
                meHolder.setImage(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("load")) {
                meHolder.showLoading();
            }
            meHolder.setArrowVisibility(items.get(position).getSame());
            // setApprovalStatus runs after setStatus and writes the same background, arrow tint
            // and status views, so it wins. For example, status "n" with approval "y" ends with
            // receiver_block and seenBy visible.
            meHolder.setStatus(items.get(position).getStatus());
            meHolder.setTime(items.get(position).getTime());
            meHolder.setApprovalStatus(items.get(position).getAproved(), items.get(position).getMessage_type());
            meHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The approval flag is compared ignoring case. Returning false reports the
                    // long press as not consumed.
                    if (items.get(position).getAproved().toLowerCase().equals("y")) {
                        showViewDetailDialog(position);
                    }
                    return false;
                }
            });
            meHolder.seenBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(activity, SeenListActivity.class);
                    intent.putExtra("msg_id", items.get(position).getMessage_id());
                    // Image messages pass "Image" as the text, because their message field holds
                    // the image location and not readable text.
                    if (items.get(position).getMessage_type().toLowerCase().equals("image")) {
                        intent.putExtra("msg_txt", "Image");
                    } else {
                        intent.putExtra("msg_txt", items.get(position).getMessage());
                    }
                    activity.startActivity(intent);
                }
            });

            meHolder.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", items.get(position).getMessage());
                    activity.startActivity(intent);
                }
            });

            // Rows are marked not recyclable, so state set on one holder is never carried over to
            // another position.
            meHolder.setIsRecyclable(false);
        } else if (vh instanceof OtherViewHolder) {
            OtherViewHolder holder_other = (OtherViewHolder) vh;

            // Only "text" is rendered for other senders; "txtsms" or any other type leaves the
            // text and image views as inflated.
            if (items.get(position).getMessage_type().equals("text")) {
                holder_other.setMessage(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("image")) {
                holder_other.setImage(items.get(position).getMessage());
            }


            holder_other.setUsername(items.get(position).getUsername());
            holder_other.setSameSenderState(items.get(position).getSame());
            holder_other.setTime(items.get(position).getTime());
            holder_other.loadUserImage(items.get(position).getSenderimage());
            holder_other.setIsRecyclable(false);

            holder_other.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", items.get(position).getMessage());
                    activity.startActivity(intent);
                }
            });

        } else if (vh instanceof DateViewHolder) {
            DateViewHolder holder = (DateViewHolder) vh;
            holder.setDate(items.get(position).getDate());
            holder.setIsRecyclable(false);
        } else if (vh instanceof ProgressViewHolder) {
            ProgressViewHolder vhh = (ProgressViewHolder) vh;
            vhh.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Offers a single "View Detail" choice. Picking it starts SeenListActivity with the same
     * extras that a seenBy tap sends.
     */
    private void showViewDetailDialog(final int position) {
        final CharSequence[] options = {"View Detail"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {


                // The choice is matched by its label, so that text must stay the same as the entry
                // in options.
                if (options[item].equals("View Detail")) {

                    Intent intent = new Intent();
                    intent.setClass(activity, SeenListActivity.class);
                    intent.putExtra("msg_id", items.get(position).getMessage_id());
                    if (items.get(position).getMessage_type().toLowerCase().equals("image")) {
                        intent.putExtra("msg_txt", "Image");
                    } else {
                        intent.putExtra("msg_txt", items.get(position).getMessage());
                    }
                    activity.startActivity(intent);

                }
            }
        });
        builder.show();

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TeacherChatObject removeItem(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a bad position. The full
        // notifyDataSetChanged that follows rebinds every row, which refreshes the positions
        // captured by the click listeners of the rows after the removed one.
        final TeacherChatObject model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }
}
