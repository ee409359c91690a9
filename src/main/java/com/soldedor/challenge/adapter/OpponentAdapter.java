/*
 * Lists opponents in a RecyclerView and opens the challenge screen for the tapped one. The list is
 * held by reference, so rows reflect whatever the caller adds once the adapter is notified.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindOpponent. A row
 * tap carries the opponent and the subject id given at construction into ChallangeActivity's
 * intent.
 */
package com.soldedor.challenge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.challenge.ChallangeActivity;
import com.soldedor.challenge.pairs.Opponent;
import com.soldedor.databinding.ProfileBaseBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class OpponentAdapter extends RecyclerView.Adapter<OpponentAdapter.OpponentViewHolder> {

    private Context context;
    private List<Opponent> opponents;
    private String subjectId;

    public OpponentAdapter(Context context, List<Opponent> opponents, String subjectId) {
        this.context = context;
        this.opponents = opponents;
        this.subjectId = subjectId;
    }

    /**
     * The int argument is the view type passed from onCreateViewHolder; it is not used because
     * every row shares one layout.
     */
    public OpponentViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        ProfileBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_challenge_opponent, viewGroup, false);
        return new OpponentViewHolder(binding);
    }

    public void bindOpponent(OpponentViewHolder holder, int position) {
        Opponent opponent = opponents.get(position);
        holder.binding.levelView.setText(opponent.getName());
        holder.binding.nameView.setText("Level " + opponent.getLevel());
        holder.binding.avatar.setImageURI(opponent.getImageUrl());
        // Set on every bind, replacing any earlier listener, so a recycled row opens the opponent
        // it currently shows.
        holder.binding.getRoot().setOnClickListener(view -> this.openChallenge(opponent, view));
    }

    private void openChallenge(Opponent opponent, View view) {
        Intent intent = new Intent(context, ChallangeActivity.class);
        // ChallangeActivity reads these back under the same keys, "opponent" and "subjectid".
        intent.putExtra("opponent", opponent);
        intent.putExtra("subjectid", subjectId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public OpponentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull OpponentViewHolder summaryViewHolder, int i) {
        bindOpponent(summaryViewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so items added after construction are counted once
        // notifyDataSetChanged is called.
        return opponents.size();
    }

    class OpponentViewHolder extends RecyclerView.ViewHolder {

        private ProfileBaseBinding binding;

        public OpponentViewHolder(@NonNull ProfileBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
