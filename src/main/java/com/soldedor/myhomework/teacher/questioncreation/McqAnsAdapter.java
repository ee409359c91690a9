/*
 * Shows an editable list of answer options for a multiple-choice question and writes every edit
 * straight back into the list the caller passed in. Each row's text box and checkbox are filled
 * from the AnswerOption at its position. Listeners then push typed text and the checked state back
 * into that same object, so the caller reads the list itself when submitting. A weak map remembers
 * the text watcher attached to each text box, so a later bind of that box can detach it before
 * adding a new one.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.questioncreation.model.AnswerOption;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class McqAnsAdapter extends BaseListAdapter<AnswerOption> {

    /**
     * Keys are the option EditText views. Weak keys let an entry vanish once its view is
     * collected, and looking up the old watcher here is what allows it to be removed on rebinding.
     */
    private final Map<TextView, TextWatcher> optionWatchers = new WeakHashMap<>();


    /**
     * The list is kept by reference, so rows appended by the caller and edits made by the rows are
     * seen on both sides.
     */
    public McqAnsAdapter(Activity activity, List<AnswerOption> items) {
        this.activity = activity;
        this.items = items;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcqans, parent, false);

        return new McqAnsViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof McqAnsViewHolder) {
            final McqAnsViewHolder viewHolder = (McqAnsViewHolder) holder ;
            // Keeping this holder out of recycling stops its views from being handed to another
            // position while its listeners still point at this one.
            viewHolder.setIsRecyclable(false);

            // The watcher from an earlier bind must come off first; otherwise setting the text
            // below would fire it and overwrite that earlier position's option with this row's
            // text.
            TextWatcher previousWatcher = optionWatchers.remove(viewHolder.etOption);
            if (previousWatcher != null) {
                viewHolder.etOption.removeTextChangedListener(previousWatcher);
            }
            // The text is set before the new watcher is attached, so filling the row does not
            // write back into the model.
            viewHolder.setOptionText(items.get(position).getOption());
            viewHolder.setCorrect(items.get(position).getIsCorrect());
            TextWatcher optionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Uses the position captured at bind time and replaces the whole option string
                    // on each edit, e.g. typing "4" after "2" stores "24".
                    items.get(position).setOption(String.valueOf(editable));
                }
            };
            optionWatchers.put(viewHolder.etOption, optionWatcher);
            viewHolder.etOption.addTextChangedListener(optionWatcher);
            // setOnCheckedChangeListener replaces any earlier listener, so unlike the text watcher
            // it needs no map. Checked stores "Y" and unchecked stores "N", the same codes
            // setCorrect reads.
            viewHolder.cbCorrect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        items.get(position).setIsCorrect("Y");
                    } else {
                        items.get(position).setIsCorrect("N");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so a caller that appends a row must notify
        // the adapter before the row appears.
        return items.size();
    }
}
