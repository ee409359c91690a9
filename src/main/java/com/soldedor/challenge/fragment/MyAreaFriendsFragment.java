/*
 * Fills the My Area tab with the same eight opponents as the other tabs, in a different order, and
 * shows them through an OpponentAdapter. The fragment owns the list and the adapter reads it by
 * reference. For that reason onCreateView keeps this order: create the list, build and attach the
 * adapter, then load.
 */
package com.soldedor.challenge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.challenge.adapter.OpponentAdapter;
import com.soldedor.challenge.pairs.Opponent;
import com.soldedor.databinding.SwipeListBinding;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class MyAreaFriendsFragment extends Fragment {

    private SwipeListBinding binding;
    private OpponentAdapter adapter;
    private List<Opponent> opponents;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_area_friend, container, false);
        // Recreated on every onCreateView, so returning to this tab after its view was destroyed
        // starts from an empty list and shows eight rows, not sixteen.
        opponents = new ArrayList<>();
        // The subject id comes from the hosting activity's intent and is passed into every row's
        // challenge launch; if the extra is missing, null is passed along.
        adapter = new OpponentAdapter(getActivity(), opponents, getActivity().getIntent().getStringExtra("subjectid"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        loadFriends();
        return binding.getRoot();
    }

    private void loadFriends() {
        // Level values are strings such as "15", which the adapter displays as "Level 15".
        opponents.add(new Opponent("http://omgtoptens.com/wp-content/uploads/2013/03/TOM-CRUISE.jpg",
                "Tom Cruise", "15"));
        opponents.add(new Opponent("http://www.gstatic.com/tv/thumb/persons/528854/528854_v9_bb.jpg",
                "Chris Hemsworth", "7"));
        opponents.add(new Opponent("https://qph.fs.quoracdn.net/main-qimg-88bef2fc963039e7e3d7dcab778a47b7",
                "Leonardo Decaprio", "10"));
        opponents.add(new Opponent("https://timesofindia.indiatimes.com/thumb/msid-69462387,width-800,height-600,resizemode-4/69462387.jpg",
                "Will Smith", "9"));
        opponents.add(new Opponent("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR58_I0Q6V-AQnm68YUK9lFz2CzPxIHz_tDKYhplNjdSoH67iVlzg&s",
                "Robert Downey, Jr.", "50"));
        opponents.add(new Opponent("https://img.huffingtonpost.com/asset/5c7e8de32600008904fdef27.jpeg?ops=scalefit_630_noupscale",
                "Chris Evans", "5"));
        opponents.add(new Opponent("https://i.ytimg.com/vi/UnKSU6B8bWQ/maxresdefault.jpg", "Bradley Cooper", "8"));
        opponents.add(new Opponent("http://beauty-around.com/images/sampledata/Hollywood_Actors/22chaiseKrouford.jpg",
                "Liam Hemsworth", "5"));
        // The list changed after the adapter was set, so this call makes the RecyclerView take the
        // new count of eight and bind each row.
        adapter.notifyDataSetChanged();
    }
}
