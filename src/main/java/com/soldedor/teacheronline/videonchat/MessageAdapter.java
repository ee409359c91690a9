/*
 * Turns a list of ChatMessage items into RecyclerView rows of four kinds: the current user's
 * messages, other users' messages, forum detail rows and a loading spinner. getItemViewType maps
 * each item's kind string to a view-type constant, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills the holder after testing its class. The constructor keeps
 * the caller's list reference, so changes the caller makes to that list are what later binds show.
 */
package com.soldedor.teacheronline.videonchat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.forum.ForumView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class MessageAdapter extends BaseListAdapter<ChatMessage> {
    /**
     * View-type constants; their values only need to differ, since getItemViewType produces them
     * and onCreateViewHolder compares against them.
     */
    private final int TYPE_ME = 0;
    private final int TYPE_OTHER = 2;
    private final int TYPE_LOADING = 1;
    private final int TYPE_FORUM = 3;
    /**
     * Overwritten with the holder of each self message as it is bound.
     */
    SelfMessageViewHolder selfHolder;
    Activity activity52;

    public MessageAdapter(Activity act,ArrayList<ChatMessage> items) {
        this.items = items;
        this.activity52 = act;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == TYPE_ME) {

            View itemView2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_vme, parent, false);


            return new SelfMessageViewHolder(itemView2);
        } else if(viewType == TYPE_OTHER) {

            View itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_vother, parent, false);

            return new OtherMessageViewHolder(itemView1);
        } else if(viewType == TYPE_LOADING){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(itemView);
        } else if(viewType == TYPE_FORUM) {

            View itemView2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_forum_detial, parent, false);

            return new ForumView(itemView2);
        }
        // getItemViewType returns only the four constants handled above, so this branch is not
        // reached through it.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: kind "me" gives TYPE_ME (0) and the row_vme layout. An empty kind, which is
        // ChatMessage's default, or any unknown string gives TYPE_LOADING and a progress row. The
        // match is case-sensitive, so "Me" also gives a loading row.
        switch (items.get(position).getKind()){
            case "me":
                return TYPE_ME;
            case "u":
                return TYPE_OTHER;
            case "detail":
                return TYPE_FORUM;
            default:
                return TYPE_LOADING;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelfMessageViewHolder) {
            selfHolder = (SelfMessageViewHolder) holder;
            selfHolder.setDateTime(items.get(position).getPostedTime());
            // The message type is compared lower-cased, so "Image" or "IMAGE" also treat the
            // message string as an image source. "loading" shows a spinner, and anything else is
            // set as text. getMessageType must not return null here.
            if (items.get(position).getMessageType().toLowerCase().equals("image")) {
                selfHolder.showImage(items.get(position).getMessage());
            } else if (items.get(position).getMessageType().toLowerCase().equals("loading")) {
                selfHolder.showLoading();
            } else {
                selfHolder.setMessageText(items.get(position).getMessage());
            }
            // A non-recyclable holder is never rebound to another position, so visibility changes
            // made by showImage or showLoading cannot carry over to a later text row.
            selfHolder.setIsRecyclable(false);
        }
        else if (holder instanceof OtherMessageViewHolder) {
            OtherMessageViewHolder otherMessageViewHolder = (OtherMessageViewHolder) holder;
            // Other users' rows bind the avatar, text, time, sender name and sender type, in that
            // order.
            otherMessageViewHolder.loadUserImage(items.get(position).getDisplayImage());
            otherMessageViewHolder.setMessageText(items.get(position).getMessage());

            otherMessageViewHolder.setDateTime(items.get(position).getPostedTime());
            otherMessageViewHolder.setUserDetail(items.get(position).getDisplayName());
            otherMessageViewHolder.setUserType(items.get(position).getSenderType());
            otherMessageViewHolder.setIsRecyclable(false);
        } else if (holder instanceof ProgressViewHolder)
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
    }


}
