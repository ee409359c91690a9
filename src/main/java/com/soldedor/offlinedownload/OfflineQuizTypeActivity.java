/*
 * Shows a fixed list of quiz types and, on a tap, starts a foreground download service for that
 * type and for the class id this screen was opened with.
 */
package com.soldedor.offlinedownload;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

/**
 * Lists the quiz types of the class in the "eClassId" extra; tapping one downloads all its quizzes
 * for offline use (QuizDownloadService with that qType).
 */
public class OfflineQuizTypeActivity extends BaseActivity {

    /**
     * Parallel to TYPES: the label at index i names the code at index i, so both arrays must keep
     * the same order.
     */
    private static final String[] TITLES = {"True / False", "Multiple Choice", "Fill in the Blanks", "Question Exercise"};
    private static final String[] TYPES = {"tf", "mcq", "fitb", "qa"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Download Quizzes", null, true);
        RecyclerView list = (RecyclerView) findViewById(R.id.mlistView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(TITLES[position]);
                // Reads the position when the click happens, not when the row was bound, so the
                // code matches the row actually tapped.
                holder.itemView.setOnClickListener(v -> download(TYPES[holder.getAdapterPosition()]));
            }

            @Override
            public int getItemCount() {
                // The row count comes from TYPES, so TITLES needs at least that many entries or
                // binding a row throws.
                return TYPES.length;
            }
        });
    }

    private void download(String quizType) {
        Intent intent = new Intent(this, QuizDownloadService.class);
        // Passes the class id through unchanged; it is null if this screen was started without
        // that extra.
        intent.putExtra("eClassId", getIntent().getStringExtra("eClassId"));
        intent.putExtra("qType", quizType);
        // On newer Android versions, a service started this way must then promote itself to the
        // foreground.
        ContextCompat.startForegroundService(this, intent);
        // Shown as soon as the request is sent, not when the download finishes.
        Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
    }
}
