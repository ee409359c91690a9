/*
 * Adapts the caller's list of ListItemModel into RecyclerView rows. A class row shows an id and a
 * subtitle, and a loading row shows a spinner. removeItem removes an entry from that shared list
 * and notifies the view.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ClassListAdapter extends BaseListAdapter {

  /**
   * This holds the list passed in by the caller, so rows change when the caller changes the list
   * and then notifies the adapter.
   */
  private List<ListItemModel> items2;
  private final int TYPE_ITEM = 0;
  private final int TYPE_LOADING = 1;

  @Override
  public Object removeItem(int position) {
    return removeItem3(position);
  }

  public ClassListAdapter(List<ListItemModel> list) {
    items2 = list;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,
                                                                        int viewType) {

    switch (viewType) {
      case TYPE_ITEM:
        View itemLayoutView;
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_search_row, parent, false);
        return new ClassViewHolder(itemLayoutView);

      case TYPE_LOADING:
        View itemLayoutViewLoading = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
        return new ProgressViewHolder(itemLayoutViewLoading);

    }
    // Any view type other than the two constants gets no holder.
    return null;
  }

  @Override  public int getItemViewType (int position) {

    return items2.get(position).getName() == "load" ? TYPE_LOADING : TYPE_ITEM;

  }

  @Override
  public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof ClassViewHolder) {
      ClassViewHolder nvi = ((ClassViewHolder) holder);
      // The name view shows getItemId and the section view shows getSubtitle.
      nvi.setName(items2.get(position).getItemId());

      nvi.setSection(items2.get(position).getSubtitle());

    } else if (holder instanceof ProgressViewHolder) {
      ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
      loadingViewHolder.progressBar.setIndeterminate(true);
    }
  }

  @Override
  public int getItemCount() {
    // A null list is shown as zero rows.
    return items2 == null ? 0
        : items2.size();
  }

  /**
   * List.remove throws for an index out of range. On success, the removed item is returned after
   * both notifications.
   */
  public ListItemModel removeItem3(int position) {
    ListItemModel searchItem = items2.remove(position);
    notifyItemRemoved(position);
    notifyDataSetChanged();
    return searchItem;
  }
}
