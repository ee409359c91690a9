/*
 * Holder for one note card. ButterKnife binds its three text views, its add and view buttons and
 * its add layout. ClassNotesAdapter reads these package-private fields directly.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class ClassNotesView extends RecyclerView.ViewHolder {

    @BindView(R.id.notes_count)
    TextView notes_count;
    @BindView(R.id.chapters_count)
    TextView chapters_count;
    @BindView(R.id.subject_name)
    TextView subject_name;
    @BindView(R.id.btn_add)
    Button add;
    @BindView(R.id.btn_view)
    Button view;
    @BindView(R.id.layout_add)
    LinearLayout layout_add;

    /**
     * This field hides the inherited itemView; both refer to the same inflated card.
     */
    View itemView;
    public ClassNotesView(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
