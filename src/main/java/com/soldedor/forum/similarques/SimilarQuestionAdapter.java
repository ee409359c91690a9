/*
 * Shows a list of forum questions as single-choice rows, each with its HTML text, an optional
 * image, a similarity highlight and a check box. The checked state lives in each ForumQuestion
 * rather than in the view, so rebinding a recycled row restores it. Checking a row clears every
 * other checked question. It also unticks the host SimilarQuestionActivity's own check box, which
 * ties the list selection to that screen.
 */
package com.soldedor.forum.similarques;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;

import java.util.List;

public class SimilarQuestionAdapter extends BaseListAdapter<ForumQuestion> {
    SimilarQuestionActivity activity;
    /**
     * Every row uses this single view type.
     */
    private final int itemViewType = 0;

    public SimilarQuestionAdapter(SimilarQuestionActivity activity, List<ForumQuestion> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_similar_que, parent, false);
        return new SimilarView(v);
    }

    @Override
    public int getItemViewType(final int position) {
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof final SimilarView similarView) {
            similarView.setHtmlMessage(items.get(position).getQuestionText());

            try {
                // Media visibility, image loading and highlighting share one try block, so a
                // failure in one step skips the later steps for that row while the check box below
                // is still bound.
                similarView.updateVisibility(items.get(position).getMediaType(), items.get(position).getQuestionText());
                similarView.loadImage(items.get(position).getQuestionImage());

                similarView.highlightRow(items.get(position).getSimilarity(), items.get(position).getComparision());

            } catch (Exception e) {

            }

            // The listener is removed before setChecked so that restoring a recycled row's state
            // does not fire the previous row's listener and change the selection.
            similarView.check_box.setOnCheckedChangeListener(null);
            similarView.check_box.setChecked(items.get(position).getIsChecked());

            // Only one question can be selected at a time
            similarView.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks every checked question first, then applies the new state, so at
                    // most one item stays checked and unchecking a row leaves none checked. For
                    // example, with row 2 checked, tapping row 5 clears and notifies row 2, then
                    // checks and notifies row 5.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getIsChecked()) {
                            items.get(i).setIsChecked(false);
                            notifyItemChanged(i);
                        }
                    }
                    items.get(position).setIsChecked(isChecked);
                    notifyItemChanged(position);
                    if (isChecked)
                        activity.check_boxs.setChecked(false);
                }
            });

            similarView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap toggles the box, which then goes through the listener above.
                    similarView.check_box.setChecked(!similarView.check_box.isChecked());
                }
            });
        }
    }
}
