/*
 * Shows a list of message threads in a RecyclerView, using a spinner row for any item whose uid is
 * "load". getItemViewType picks a row type per item, onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder fills the row from the TeacherMessagesObject at that position.
 * Tapping a message row sets its seen field to "R", saves it, and opens ChatActivity for that
 * channel. The constructor keeps the caller's list by reference, so later changes to it show here
 * after a notify call.
 */
package com.soldedor.teacherapp.messenger;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class MessengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type constants; getItemViewType returns them and onCreateViewHolder switches on them, so
     * both places must agree.
     */
    private final int TYPE_MESSAGE = 0;
    private final int TYPE_LOADING = 1;
    private ArrayList<TeacherMessagesObject> messages;
    /**
     * Holds the most recently bound message row and is overwritten on every bind.
     */
    MessageViewHolder holder;

    public MessengerAdapter(ArrayList<TeacherMessagesObject> arrayList) {
        messages = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_MESSAGE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.messager_chat_row, viewGroup, false);


            return new MessageViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);


            return new ProgressViewHolder(view);
        }

        // getItemViewType only returns the two constants above, so this branch is not reached
        // through it.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null uid gives a message row instead of throwing.
        return "load".equals(messages.get(position).getUid()) ? TYPE_LOADING : TYPE_MESSAGE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof MessageViewHolder) {

            holder = (MessageViewHolder) vh;
            // Date and time are joined with one space; by Java string concatenation, a null part
            // shows as the text "null".
            holder.setDateTime(messages.get(position).getDate() + " " + messages.get(position).getTime());
            holder.setMessage(messages.get(position).getMessage());
            holder.setUserDetail(messages.get(position).getChannel());
            holder.setFontStyle(messages.get(position).getSeen());
            holder.loadUserImage(messages.get(position).getSenderimage());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at the position captured when the row was bound, not at click
                    // time.
                    TeacherMessagesObject temp = messages.get(position);


                    // The seen flag is changed and saved before the chat opens, so the stored
                    // record is already updated when the user comes back.
                    temp.setSeen("R");
                    temp.save();


                    // ChatActivity receives the extras under the keys title, mobile and channel
                    // and must read them by these same keys.
                    Intent intent = new Intent(view.getContext(), ChatActivity.class);
                    intent.putExtra("title", messages.get(position).getChannel());
                    intent.putExtra("mobile", messages.get(position).getMobile());
                    intent.putExtra("channel", messages.get(position).getChannelid());
                    view.getContext().startActivity(intent);
                }
            });


        } else if (vh instanceof ProgressViewHolder) {
            ProgressViewHolder vhh = (ProgressViewHolder) vh;
            vhh.progressBar.setIndeterminate(true);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return messages == null ? 0 : messages.size();

    }


}
