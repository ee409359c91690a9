/*
 * Shows the subjects for the class id held in shared preferences as a two-column grid, sorted by
 * ascending priority. Tapping a subject stores its id under "tempSubject" and then goes one of two
 * ways. In challenge mode it opens the opponent picker with the subject's ids and name, and this
 * screen finishes. Otherwise it forwards this screen's own intent, with all its extras, to the
 * chapter screen and waits for result 11. A result of 11 is then passed back to this screen's
 * caller. The adapter reads the subjects list and context fields of the activity, so both must be
 * set in onCreate before the adapter is attached.
 */
package com.soldedor.eclasslanding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.soldedor.databinding.RecyclerBaseBinding;
import com.soldedor.challenge.ChooseOponentActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectSubActivity extends AppCompatActivity {

    private Context context;
    private List<SubjectEntity> subjects;
    /**
     * Set from the "isChallenge" extra, false when it is absent. It decides where a tapped subject
     * leads.
     */
    private boolean ischallenge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar binding and the RecyclerView that are used below.
        RecyclerBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_sub);
        this.context = this;
        ischallenge = getIntent().getBooleanExtra("isChallenge", false);
        binding.toolbarBinding.title.setText("Select a subject");
        binding.toolbarBinding.backButton.setOnClickListener(this::goBack);


        // The result is copied into a new ArrayList so that it can be sorted in place. If the
        // preference is missing, the lookup uses an empty class id.
        subjects = new ArrayList<>(new DataSyncManager().getSubjectsByClass(SharedPrefs.getString(this, "childtempclassid", "")));
        // Sorted once, before the adapter is created, so that the adapter positions match the
        // sorted order.
        Collections.sort(subjects, SelectSubActivity::compareSubjects);

        SubAdapter adapter = new SubAdapter();

        // Two columns: subjects fill the rows left to right, so items 0 and 1 share the first row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A question posted from the chapter screen (request 11) goes back to this screen's
        // caller, as TOChapterActivity passes it on, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Uses the activity's standard back handling, so the toolbar button and the system back key
     * behave the same.
     */
    private void goBack(View view) {

        super.onBackPressed();
    }

    /**
     * Orders by numeric priority, lowest first. For example, priorities "3" and "1" give 3 - 1 =
     * 2, which is positive, so "1" sorts first. A priority that is not an integer makes parseInt
     * throw, and onCreate fails.
     */
    private static int compareSubjects(SubjectEntity o1, SubjectEntity o2) {
        return Integer.parseInt(o1.getPriority()) - Integer.parseInt(o2.getPriority());
    }

    /**
     * Inner class: it reads the enclosing activity's subjects, context and ischallenge fields
     * directly.
     */
    class SubAdapter extends RecyclerView.Adapter<SubAdapter.Holder> {


        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
         */
        public Holder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_new_landing, parent, false);
            return new Holder(view);
        }

        public void bindHolder(Holder vh, int position) {
            SubjectEntity subjectEntity = subjects.get(position);
            vh.name.setText(subjectEntity.getSubjectName());
            String url = subjectEntity.getIcon();
            // Glide is always handed a non-empty string. A blank icon still goes through a load
            // request, and the subjectimg placeholder shows while it loads.
            if (TextUtils.isEmpty(url)) url = "1";
            ((RequestBuilder) Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.subjectimg)).into(vh.img);
            // The listener captures the position at bind time. This holds because the list is
            // never changed after onCreate.
            vh.itemView.setOnClickListener(view -> openSubject(position, view));
        }

        private void openSubject(int pos, View view) {
            // The subject id is stored before either branch runs, so both following screens can
            // read the chosen subject from preferences.
            SharedPrefs.putString(context, "tempSubject", subjects.get(pos).getSubjectId());
            if (ischallenge) {
                Intent intent = new Intent(context, ChooseOponentActivity.class);
                intent.putExtra("classid", subjects.get(pos).getClassId());
                intent.putExtra("subjectid", subjects.get(pos).getSubjectId());
                intent.putExtra("subjectname", subjects.get(pos).getSubjectName());
                // Uses context, which is this activity, so the cast on the next line is valid.
                context.startActivity(intent);
                ((SelectSubActivity) context).finish();
            } else {
                // getIntent().setClass changes this activity's own intent object and reuses it, so
                // every extra this screen received is forwarded along with the new title. Request
                // code 11 is the one matched in onActivityResult.
                startActivityForResult(getIntent().setClass(context, TOChapterActivity.class)
                        .putExtra("title", "Select a Chapter"), 11);
            }
        }


        @Override
        public int getItemCount() {
            return subjects.size();
        }

        /**
         * Its fields are filled by the generated SelectSubActivity$SubAdapter$Holder_ViewBinding
         * through ButterKnife.bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            public ImageView img;

            @BindView(R.id.name)
            TextView name;

            Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }
}
