/*
 * Draws the activity's messages list as chat rows or as a loading spinner, using the spinner
 * layout for the placeholder whose uid is "load". Tapping a chat row marks it read with "R", saves
 * it, and opens ChatActivity with the channel's title, mobile list and channel id as extras. The
 * list is taken by reference, so the activity's changes and notify calls drive what is shown.
 */
package com.soldedor.messenger;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.messenger.chat.ChatActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class MessengerAdapter extends BaseListAdapter<MessagesObject> {

    /**
     * The last holder bound; onBindViewHolder uses it only within a single call.
     */
    MessengerViewHolder holder;
    /**
     * These values must match the viewType checks in onCreateViewHolder, which compare against 0
     * and 1.
     */
    private final int viewTypeItem =0;
    private final int viewTypeLoading =1;

    public MessengerAdapter(ArrayList<MessagesObject> list) {
        super();
        // No copy is made; items is the activity's own messages list.
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_messager_chat, parent, false);
            return new MessengerViewHolder(view);
        } else if (viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getUid()=="load"? viewTypeLoading: viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        final int position = p;
        if (holder instanceof MessengerViewHolder) {
            this.holder = (MessengerViewHolder) holder;
            // Date and time are joined with a single space into one label.
            this.holder.setDateTime(items.get(position).getDate()+" "+items.get(position).getTime());
            this.holder.setMessage(items.get(position).getMessage());
            this.holder.setUserDetail(items.get(position).getChannel());
            // The style is set on each bind because holders are reused across rows.
            this.holder.setFontStyle(items.get(position).getSeen());
            this.holder.loadUserImage(items.get(position).getSenderimage());

            this.holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessagesObject msg=items.get(position);
                    // The row is marked read and saved before the chat opens; "R" is not "u", so
                    // the next bind draws it in the regular font.
                    msg.setSeen("R");
                    msg.save();
                    Intent i = new Intent(view.getContext(), ChatActivity.class);
                    i.putExtra("title", items.get(position).getChannel());
                    i.putExtra("mobile", items.get(position).getMobile());
                    i.putExtra("channel", items.get(position).getChannelid());
                    view.getContext().startActivity(i);
                }
            });


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
