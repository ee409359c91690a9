/*
 * Row holder for the math list. It binds the formula_one TextView, gives it the typeface from the
 * fonts/math.otf asset, and setFormula puts the string into it unchanged.
 */
package com.soldedor.dummy;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class DumyView extends RecyclerView.ViewHolder{

    public View rootView;

    @BindView(R.id.formula_one)
    TextView formula_one;

    public DumyView(View itemView) {
        super(itemView);
        // Binding must come before the typeface call, or formula_one would still be null.
        ButterKnife.bind(this, itemView);

        this.rootView = itemView;
        formula_one.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/math.otf"));
    }

    public void setFormula(final String input) {
        formula_one.setText(input);
    }
}
