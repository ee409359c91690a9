/*
 * Lists the sections passed in through the intent and hands the extras for the next screen to
 * SectionAdapter through static fields. initViews sets up the list and adapter, reads the "type"
 * extra, and copies the matching group of extras into the statics. It then fills the section list
 * from two parallel string arrays. SectionAdapter reads the statics when a row is tapped, so any
 * static that the current type does not set keeps its value from an earlier launch.
 */
package com.soldedor.teacherlanding.sections;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;

public class SectionActivity extends BaseActivity {

    ArrayList<SectionItem> sections = new ArrayList<>();
    SectionAdapter adapter;
    /**
     * Static so that SectionAdapter can read them without a reference to this activity. Each load
     * method writes only its own subset.
     */
    public static String currentType,
        subType, classId,duration, startDate, endDate, syear, smonth, dateType, title,date;

    public static String subjectId;
    public static String hwDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_cross)
    ImageView img_cross;
    @BindView(R.id.err_msg)
    ErrorView err_msg;



    @Override
    public void initViews() {
        setupToolbar("", null, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter gets the same list object that loadSections clears and refills, so
        // notifyDataSetChanged alone refreshes the rows.
        adapter = new SectionAdapter(getActivityContext(), sections);
        recyclerView.setAdapter(adapter);
        loadExtrasByType();
        loadSections();
    }



    private void loadSections() {
        // The id array's length drives the loop and names are read at the same index, so a missing
        // id array or a shorter name array throws.
        String[] section_ids = getIntent().getStringArrayExtra("section_id");
        String[] sections_list = getIntent().getStringArrayExtra("section");
        // Clearing first stops repeat calls from adding duplicate rows. loadSections runs at the
        // end of loadExtrasByType and again right after it in initViews.
        sections.clear();
        for(int x=0; x<section_ids.length; x++){
            sections.add(new SectionItem(section_ids[x], sections_list[x]));
        }

        adapter.notifyDataSetChanged();

    }

    @OnClick(R.id.img_cross)
    public void closeActivity(){
        getActivityContext().finish();
    }

    private void loadExtrasByType(){
        currentType = getIntent().getStringExtra("type");
        // A type outside the four cases loads no extras. A missing "type" extra makes this string
        // switch throw on null.
        switch (currentType){
            case "attendance":
                loadAttendanceExtras();
                break;
            case "homeworkdetail":
                loadHomeworkDetailExtras();
                break;
            case "homeworklanding":
                loadHomeworkLandingExtras();
                break;
            case "marksheet":
                loadMarksheetExtras();
                break;
        }
        loadSections();
    }

    private void loadMarksheetExtras() {
        classId = getIntent().getStringExtra("classid");
        subjectId = getIntent().getStringExtra("subjectid");
        title = getIntent().getStringExtra("title");
    }

    private void loadHomeworkDetailExtras() {
        classId = getIntent().getStringExtra("classid");
        subjectId = getIntent().getStringExtra("subjectid");
        hwDate = getIntent().getStringExtra("hwdate");
    }

    private void loadHomeworkLandingExtras() {
        classId = getIntent().getStringExtra("classid");
        subjectId = getIntent().getStringExtra("subjectid");
        date = getIntent().getStringExtra("date");
    }

    private void loadAttendanceExtras(){

        // sub_type is what SectionAdapter checks to choose between the single and multiple
        // attendance screens.
        subType = getIntent().getStringExtra("sub_type");
        classId = getIntent().getStringExtra("classid");
        duration = getIntent().getStringExtra("duration");
        startDate = getIntent().getStringExtra("startdate");
        endDate = getIntent().getStringExtra("enddate");
        syear = getIntent().getStringExtra("syear");
        smonth = getIntent().getStringExtra("smonth");
        dateType = getIntent().getStringExtra("datetype");
        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classid");


        date = getIntent().getStringExtra("date");
        title = getIntent().getStringExtra("title");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sections;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
