/*
 * Turns a list of ChatObject rows into a RecyclerView chat. getItemViewType maps each row's uid to
 * one of four row kinds, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the same row. Own messages go to MyChatViewHolder, which
 * also gets approval styling and listeners that open the seen-by screen, the detail dialog or the
 * full image. Others' messages go to OtherChatViewHolder, date separators to DateViewHolder and
 * loading rows to ProgressViewHolder.
 */
package com.soldedor.messenger.chat;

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
import com.soldedor.messenger.seenby.SeenListActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class ChatAdapter extends BaseListAdapter<ChatObject> {
  Activity activity23;
  /**
   * View-type codes are produced by getItemViewType and consumed by onCreateViewHolder; only their
   * distinctness matters, not their order.
   */
  private final int TYPE_ME = 0;
  private final int TYPE_OTHER = 2;
  private final int TYPE_LOADING = 1;
  private final int TYPE_DATE = 3;
  /**
   * Holds the last MyChatViewHolder bound; it is overwritten on every own-message bind.
   */
  MyChatViewHolder currentHolder;

  public ChatAdapter(Activity context, ArrayList<ChatObject> items3) {
    // The caller's list is stored by reference, not copied, so positions index into whatever that
    // list holds at bind time.
    this.items = items3;
    activity23 = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // getItemViewType returns only these four codes, so the null fallback below is not reached for
    // types this adapter produces.
    RecyclerView.ViewHolder viewHolder = null;
    // view is the row to be shown

    if (viewType == TYPE_ME) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_me, parent, false);
      viewHolder = new MyChatViewHolder(view);
    } else if (viewType == TYPE_OTHER) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_other, parent, false);
      viewHolder = new OtherChatViewHolder(view);
    } else if (viewType == TYPE_DATE) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date, parent, false);
      viewHolder = new DateViewHolder(view);
    } else if (viewType == TYPE_LOADING) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.layout_loading_item, parent, false);
      viewHolder = new ProgressViewHolder(view);
    }
    if (viewHolder != null) {
      return viewHolder;
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    // The uid picks the row kind, for example "me" gives TYPE_ME (0) and "u" gives TYPE_OTHER (2);
    // uid must be non-null, because a switch on a null String throws NullPointerException.
    switch (items.get(position).getUid()) {
      case "load":
        return TYPE_LOADING;
      case "me":
        return TYPE_ME;
      case "u":
        return TYPE_OTHER;
      case "date":
        return TYPE_DATE;
      // Any unrecognised uid is shown as a loading row rather than failing.
      default:
        return TYPE_LOADING;
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyChatViewHolder) {
      currentHolder = (MyChatViewHolder) holder;
      // Both "text" and "txtsms" render as plain text; a message_type other than these, "image"
      // and "load" sets none of the three content views.
      if (items.get(position).getMessage_type().equals("text")
          || items.get(position).getMessage_type().equals("txtsms")) {
        currentHolder.setMessage(items.get(position).getMessage());
      } else if (items.get(position).getMessage_type().equals("image")) {
        currentHolder.setImage(items.get(position).getMessage());
      } else if (items.get(position).getMessage_type().equals("load")) {
        currentHolder.showLoading();
      }
      // setApproval runs after setStatus, so where both style the row, the approval background,
      // arrow colour and status text are what stays on screen.
      currentHolder.setSame(items.get(position).getSame());
      currentHolder.setStatus(items.get(position).getStatus());
      currentHolder.setTime(items.get(position).getTime());
      currentHolder.setApproval(items.get(position).getAproved(), items.get(position).getMessage_type());
      currentHolder.rootView.setOnLongClickListener(
          new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              // Only approved messages ("y" in any case) open the detail dialog; returning false
              // leaves the long press unconsumed.
              if (items.get(position).getAproved().toLowerCase().equals("y")) {
                showDetailDialog(position);
              }
              return false;
            }
          });
      currentHolder.seenBy.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent();
              intent.setClass(activity23, SeenListActivity.class);
              intent.putExtra("msg_id", items.get(position).getMessage_id());
              // The seen-by screen gets the message id plus, for image messages, the label "Image"
              // in place of the stored image value.
              if (items.get(position).getMessage_type().toLowerCase().equals("image")) {
                intent.putExtra("msg_txt", "Image");
              } else {
                intent.putExtra("msg_txt", items.get(position).getMessage());
              }
              activity23.startActivity(intent);
            }
          });
      currentHolder.msgImage.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(activity23, ImageViewActivity.class);
              intent.putExtra("image", items.get(position).getMessage());
              activity23.startActivity(intent);
            }
          });
      // Marks the holder as not recyclable, so RecyclerView does not hand it back for a different
      // position.
      currentHolder.setIsRecyclable(false);
    } else if (holder instanceof OtherChatViewHolder) {
      OtherChatViewHolder otherViewHolder = (OtherChatViewHolder) holder;
      // Unlike own messages, only "text" shows as text here; "txtsms" and other non-image types
      // leave the content views as they were.
      if (items.get(position).getMessage_type().equals("text")) {
        otherViewHolder.setMessage(items.get(position).getMessage());
      } else if (items.get(position).getMessage_type().equals("image")) {
        otherViewHolder.setImage(items.get(position).getMessage());
      }
      otherViewHolder.setUsername(items.get(position).getUsername());
      otherViewHolder.setSame(items.get(position).getSame());
      otherViewHolder.setTime(items.get(position).getTime());
      otherViewHolder.setSenderImage(items.get(position).getSenderimage());
      otherViewHolder.setIsRecyclable(false);
      otherViewHolder.msgImage.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(activity23, ImageViewActivity.class);
              intent.putExtra("image", items.get(position).getMessage());
              activity23.startActivity(intent);
            }
          });
    } else if (holder instanceof DateViewHolder) {
      DateViewHolder dateViewHolder = (DateViewHolder) holder;
      // The row's date string is passed unchanged; DateViewHolder decides whether to show "Today".
      dateViewHolder.setDate(items.get(position).getDate());
    } else if (holder instanceof ProgressViewHolder) {
      ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
      progressViewHolder.progressBar.setIndeterminate(true);
    }
  }

  /**
   * Shows a one-item list dialog; choosing "View Detail" (index 0) opens SeenListActivity with the
   * message id and the raw message value, including for image messages.
   */
  private void showDetailDialog(final int position) {
    final CharSequence[] options = {"View Detail"};
    AlertDialog.Builder builder = new AlertDialog.Builder(activity23);
    builder.setCustomTitle(null);
    builder.setItems(
        options,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // the user clicks on options[which]
            if (options[which].equals("View Detail")) {
              activity23.startActivity(
                  new Intent(activity23, SeenListActivity.class)
                      .putExtra("msg_id", items.get(position).getMessage_id())
                      .putExtra("msg_txt", items.get(position).getMessage()));
            }
          }
        });
    builder.show();
  }
}
