/*
 * Lists the answer options of one multiple-choice question and turns a tap on a row into an answer
 * change. On binding, each MCQView row gets a letter, its HTML text and its server result. A tap
 * flips the option's selection string and toggles the option id in PlayHomework.answers, at the
 * question position read from the fragment's arguments. It then redraws the row's mark from the
 * new selection.
 */
package com.soldedor.myhomework.play.mcq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;
import com.soldedor.util.Retrofit.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter populates the options in in MCQ type question
 */

public class McqAdapter extends BaseListAdapter<Question.Option> {

    MultipleChoiceFragment fragment;
    private final int typeMcq = 0;
    private final int typeOther = 1;
    Boolean flag = false;

    /**
     * Grows by one holder on every bind, rebinds included; nothing in this class removes entries.
     */
    ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    public McqAdapter(List<Question.Option> options, MultipleChoiceFragment fragment) {
        this.fragment = fragment;
        items = options;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType always returns typeMcq, so the MCQView branch is the one that runs.
        switch (viewType) {
            case typeMcq:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
                holder = new MCQView(view);
                break;

            case typeOther:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
        viewHolders.add(holder);

        int viewType = getItemViewType(p);

        switch (viewType) {
            case typeMcq:
                final MCQView mcqView = (MCQView) holder;

                // Labels come from fixed arrays indexed by position, so an option count larger
                // than the chosen array would throw.
                if (QuizesActivity.hasNonLatinTitle) {
                    mcqView.setNumber(ApiUrls.devanagariConsonants[p]);
                } else {
                    mcqView.setNumber(ApiUrls.englishLetters[p]);
                }

                mcqView.setOption(fragment.getActivity(), items.get(p).getText());

                mcqView.showResult(items.get(p).getResult());

                for (Question.Option b : items) {
                    if (b.getText().trim().contains("<img alt=")) {
                    } else {
                    }
                }

                // The listener keeps the position p from this bind and redraws the row from the
                // selection just toggled.
                mcqView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSelection(p);
                        mcqView.showResult(items.get(p).getSelection());
                    }
                });
                break;
            case typeOther:
                break;
        }
    }


    /**
     * Alternates between d and any other value. For example, a server selection of y becomes d on
     * the first tap and disselect on the second; a null selection would throw on equals. The
     * answer for the question is told to toggle this option id on every tap, whichever string was
     * set.
     */
    private void toggleSelection(final int position) {
        final Bundle bundle = fragment.getArguments();
        final int question_pos = bundle.getInt("postion");

        if (items.get(position).getSelection().equals("d")) {
            items.get(position).setSelection("disselect");
        } else {
            items.get(position).setSelection("d");
        }

        PlayHomework.answers.get(question_pos).toggleMcqAnswer(items.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        return typeMcq;
    }

}
