/*
 * Holds one FAQ row, with the question in regular weight and the answer in light weight. Both
 * fonts are loaded from assets each time a holder is created. Tapping anywhere in the row switches
 * the answer between a four-line limit and a hundred-line limit.
 */
package com.soldedor.help;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class FaqViewHolder extends RecyclerView.ViewHolder {
    private TextView questionView, answerView;
    /**
     * The same object as itemView; it is public and serves as the tap target.
     */
    public View rootView;

    public FaqViewHolder(View itemView) {
        super(itemView);
        Typeface lightface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        Typeface reg = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        rootView = itemView;
        questionView = (TextView) itemView.findViewById(R.id.oquestion);
        answerView = (TextView) itemView.findViewById(R.id.aquestion);

        questionView.setTypeface(reg);
        answerView.setTypeface(lightface);
        // Tapping the row expands or collapses the answer
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle keys on a limit of exactly 4, so any other current limit switches to
                // 4 on a tap.
                if (TextViewCompat.getMaxLines(answerView) == 4) {
                    answerView.setMaxLines(100);
                } else {
                    answerView.setMaxLines(4);
                }
            }
        });
    }

    public void setQuestion(CharSequence str) {
        questionView.setText(str);
    }

    public void setAnswer(CharSequence str) {
        answerView.setText(str);
    }
}
