/*
 * Shows the answer options of one multiple-choice question as rows and grades a tapped option on
 * the spot. The list it renders is the same list object the owning MultipleChoiceFragment holds in
 * its items field. The fragment changes what appears by refilling that list and calling
 * notifyDataSetChanged. Each bound row gets a letter label, the option markup and its current
 * mark, and a tap reports back through the fragment's showHint and saveTrack and plays feedback
 * sound.
 */
package com.soldedor.eclass.multiplechoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAdapter extends BaseListAdapter<Question.Option> {
    ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    MultipleChoiceFragment fragment;
    Boolean flag = false;

    /**
     * Row kinds; getItemViewType returns typeMcq for every position.
     */
    private final int typeMcq = 0, typeOther = 1;

    public MultipleChoiceAdapter(List<Question.Option> items,MultipleChoiceFragment fragment) {
        super();
        this.fragment = fragment;
        // Keeps a reference to the caller's list rather than a copy, so the fragment's edits to
        // its items reach this adapter.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only typeMcq gets a holder; any other type would yield null, and getItemViewType never
        // produces one.
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == typeMcq) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
            viewHolder = new MCQView(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolders.add(holder);
        if(holder instanceof MCQView)
            {
            final MCQView mcqView = (MCQView) holder;

                // The label array is chosen by QuizesActivity.hasNonLatinTitle and indexed by row
                // position, so position 2 takes the third entry.
                if (QuizesActivity.hasNonLatinTitle)
                {
                    mcqView.setNumber(ApiUrls.devanagariConsonants[position]);
                }
                else
                {
                    mcqView.setNumber(ApiUrls.englishLetters[position]);
                }

            mcqView.showOption(fragment.getActivity(), items.get(position).getOption());
            mcqView.markAnswer(items.get(position).getValue());

            for (Question.Option option : items) {
                if (option.getOption().trim().contains("<img alt=")) {

                }
            }

            mcqView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A check state of "0" ignores the tap; position is the value captured when
                    // this row was bound.
                    if (!mcqView.getCheckState().trim().equals("0"))
                    {
                        mcqView.markAnswer(items.get(position).getIsCorrect());
                        // isCorrect is compared to "y" ignoring case: a correct pick opens the
                        // hint and records "Y", anything else shakes the row and records "N". In
                        // both cases an option's own audio clip, when present, replaces the stock
                        // correct or wrong sound.
                        if (items.get(position).getIsCorrect().toLowerCase().equals("y")) {
                            fragment.showHint();
                            fragment.saveTrack("Y");
                            if (items.get(position).getOptionAudio() == null)
                                AppUtils.playCorrectSound(mcqView.rootView.getContext());
                            else
                                AppUtils.playRemoteAudio(mcqView.rootView.getContext(), items.get(position).getOptionAudio());
                        } else {
                            Animation shake = AnimationUtils.loadAnimation(mcqView.rootView.getContext(), R.anim.shake);
                            mcqView.rootView.startAnimation(shake);
                            if (items.get(position).getOptionAudio() == null)
                                AppUtils.playWrongSound(mcqView.rootView.getContext());
                            else
                                AppUtils.playRemoteAudio(mcqView.rootView.getContext(), items.get(position).getOptionAudio());
                            fragment.saveTrack("N");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeMcq;
    }
}
