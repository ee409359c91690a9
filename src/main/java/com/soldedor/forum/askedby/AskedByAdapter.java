/*
 * Adapts AskedByItem rows to a RecyclerView, inflating a like-style row for ordinary entries and a
 * progress row for entries marked as loading. The adapter reads the list passed in, so callers
 * change that list and then notify.
 */
package com.soldedor.forum.askedby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.like.LikeView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class AskedByAdapter extends BaseListAdapter<AskedByItem> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public AskedByAdapter(List<AskedByItem> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to null, so getItemViewType must return only the two
        // constants above.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_like, parent, false);
            return new LikeView(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares kind by reference with the "load" literal. A match gives a spinner row;
        // anything else, including null, gives an ordinary row.
        return items.get(position).getKind() == "load" ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeView) {
            LikeView item = (LikeView) holder;
            // Fills the row from the item's class, student name, organization, posted time and
            // image.
            item.setClass(items.get(position).getClassName());
            item.setName(items.get(position).getStudentName());
            item.setSubname(items.get(position).getOrganizationName());
            item.setText(items.get(position).getPostedDateTime());
            item.loadImage(items.get(position).getStudentImage());
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }




}
