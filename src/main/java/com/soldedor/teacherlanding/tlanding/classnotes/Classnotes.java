/*
 * Fragment that shows a two-column grid of note cards. setupViews must create the adapter before
 * it loads data, because loadSubjects fills the list the adapter already holds and then notifies
 * it. The subjects are a fixed set of seven built in code.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class Classnotes extends BaseFragment {

    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;
    ClassNotesAdapter notesAdapter;
    List<NoteSubject> noteSubjects = new ArrayList<>();

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

        setupRecycler();
        // Order matters here: loadSubjects calls notesAdapter, which stays null until
        // setupRecycler has run.
        loadSubjects();
    }

    private void loadSubjects(){
        // The arguments follow the NoteSubject constructor: notes count, then chapters count, then
        // subject name.
        noteSubjects.add(new NoteSubject("7","1/5","Nepali"));
        noteSubjects.add(new NoteSubject("3","1/3","Health & Population"));
        noteSubjects.add(new NoteSubject("15","1/5","Opt. Maths"));
        noteSubjects.add(new NoteSubject("4","4/10","Maths"));
        noteSubjects.add(new NoteSubject("7","3/5","Social Studies"));
        noteSubjects.add(new NoteSubject("2","4/5","English"));
        noteSubjects.add(new NoteSubject("9","13/15","Science"));

        notesAdapter.notifyDataSetChanged();

    }
    private void setupRecycler(){

        // A span count of 2 lays the cards out in two columns, e.g. seven subjects fill four rows,
        // with one card in the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireHostActivity(), 2);

        rv_recycler.setLayoutManager(layoutManager);
        notesAdapter = new ClassNotesAdapter(noteSubjects, requireHostActivity());
        rv_recycler.setAdapter(notesAdapter);

        notesAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notes;
    }
}
