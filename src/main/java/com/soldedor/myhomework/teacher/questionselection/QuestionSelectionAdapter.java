/*
 * Feeds the question list to a RecyclerView. Each question shows as a numbered HTML row with an
 * add/remove toggle and a view button, and a "load" item shows as a progress row. Selection state
 * lives in QuestionSelectionActivity's static fields: rows ask isSelected to choose "+" or "-" and
 * pass taps to toggleSelection. The view button opens a forum answer screen for homework-type
 * questions and a question detail screen for all others.
 */
package com.soldedor.myhomework.teacher.questionselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.answer.DetailAnswerFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.questionview.QuestionViewActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class QuestionSelectionAdapter extends BaseListAdapter<QuestionItem> {
    private final int TYPE_QUESTION = 0, TYPE_LOADING = 1;

    public QuestionSelectionAdapter(Activity activity, List<QuestionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUESTION) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mhw_question, parent, false);
            return new QueSelectView(itemView);
        } else if (viewType == TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(itemView);
        }
        // getItemViewType returns only the two types handled above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any kind other than "load", including the single-space default, is treated as a question
        // row.
        switch (items.get(position).getKind()){
            case "load":
                return TYPE_LOADING;
            default:
                return TYPE_QUESTION;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QueSelectView) {
            final QueSelectView queSelectView = (QueSelectView) holder;
            // Rows are numbered from 1 by list position, so position 0 shows "1. " before the
            // question HTML.
            queSelectView.setQuestionHtml((position + 1) + ". " + items.get(position).getQuestion());
            queSelectView.setTypeLabel(items.get(position).getQuestionType());
            if(QuestionSelectionActivity.isSelected(items.get(position).getQuestionId())){
                queSelectView.showRemoveButton();
            }
            else{
                queSelectView.showAddButton();
            }
            queSelectView.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the toggle, the label is read back from the shared selection rather
                    // than flipped, so it always matches selectedIds. If the list was rebuilt and
                    // position is now out of range, the catch skips the update.
                    toggleQuestion(position);
                    try{
                        if(QuestionSelectionActivity.isSelected(items.get(position).getQuestionId())){
                            queSelectView.showRemoveButton();
                        }
                        else{
                            queSelectView.showAddButton();
                        }
                    }
                    catch (Exception e){}
                }
            });
            queSelectView.viewq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Homework-type questions open the answer screen with a ForumQuestion that
                    // carries only the question id.
                    if (items.get(position).getQuestionType().trim().toLowerCase().equals("homework")){

                        ForumQuestion forumQuestion=new ForumQuestion();
                        forumQuestion.setQuestionsOfStudentsId(items.get(position).getQuestionId());
                        Intent intent=new Intent();
                        intent.setClass(activity, DetailAnswerFragment.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("forumobj", forumQuestion);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter,R.anim.stay);
                        return;

                    }

                    Intent intent = new Intent(v.getContext(), QuestionViewActivity.class);
                    intent.putExtra("id", items.get(position).getQuestionId());
                    intent.putExtra("type", items.get(position).getQuestionType());
                    // The chapter and subject ids are written through writeStringPref under
                    // "tempChapter" and "tempSubject" before the detail screen opens.
                    writeStringPref(v.getContext(),"tempChapter",QuestionSelectionActivity.chapterId);
                    writeStringPref(v.getContext(),"tempSubject",QuestionSelectionActivity.subjectId);

                    v.getContext().startActivity(intent);

                }
            });
        }
    }

    private void toggleQuestion(int i) {
        QuestionSelectionActivity.toggleSelection(items.get(i));

    }
}
