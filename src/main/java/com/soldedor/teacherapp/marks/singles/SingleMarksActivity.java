/*
 * Shows the exam types for one class, section and subject in a slider, with one page per exam
 * type. initViews reads the class, section, subject and title from the launching intent, and two
 * preference values, into static fields. It then makes the slider title open a terminal search
 * screen and calls loadExams. loadExams fetches the exam list using the org id preference, turns
 * each exam type into a SliderItem and passes the list to the slider with a
 * NewSingleMarksFragment. When the search screen returns OK for request 100, its "pos" extra
 * selects the slider page.
 */
package com.soldedor.teacherapp.marks.singles;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.marks.NewSingleMarksFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.MarksObject;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;

public class SingleMarksActivity extends BaseActivity{


    @BindView(R.id.slider_marks)
    Slider slider;
    /**
     * Slider pages, one per exam type in the last exam-list response, kept in response order.
     */
    ArrayList<SliderItem> sliderItems=new ArrayList<>();

    //Helper variables
    String selectedPage="0";
    @BindView(R.id.marks_field)
    RelativeLayout marks_field;
    @BindView(R.id.tfm)
    TextView tfm;
    @BindView(R.id.tpm)
    TextView tpm;
    @BindView(R.id.pfm)
    TextView pfm;
    @BindView(R.id.ppm)
    TextView ppm;
    /**
     * Static, so every initViews call overwrites these values for the whole process, and other
     * classes can read them without a reference to this activity. authToken is taken from the org
     * id preference and teacherId from the exam id preference.
     */
    public static String sectionId,classId,subjectId,teacherId,authToken,title;
    ArrayList<MarksObject> marksList=null;
    @BindView(R.id.attListView)
    RecyclerView attListView;
    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    String emptyText1="",emptyText2="",emptyText3="",emptyText4="",emptyText5="",emptyText6="",emptyText7="",emptyText8="";
    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null,true);
        //Config
        authToken = getStringPref(PrefKeys.teacherOrgIdKey);
        classId = getIntent().getStringExtra("classid");
        sectionId = getIntent().getStringExtra("section_id");
        subjectId = getIntent().getStringExtra("subjectid");
        teacherId = getStringPref(PrefKeys.examIdKey);
        title = getIntent().getStringExtra("title");

        // Tapping the slider title opens the terminal search with request code 100;
        // onActivityResult checks for that same code before it moves the slider.
        slider.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getApplicationContext(),SearchTerminalActivity.class).putExtra("from","examroutine"),100);
            }
        });
        loadExams();
    }

    private void loadExams() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getExamList(getStringPref(PrefKeys.teacherOrgIdKey)))
                .enqueueWithStatus(new JsonStatusCallback(){
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(getActivityContext()!=null){
                            RetrofitCallbacks.MarksCallback marksCallback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.MarksCallback.class);
                            // Cleared first so that a repeated response replaces the pages instead
                            // of adding duplicates. Each exam type becomes a SliderItem of (id,
                            // name); for example, two exam types in the response give two pages in
                            // that order.
                            sliderItems.clear();
                            for(int i=0;i<marksCallback.getExamTypes().size();i++){
                                sliderItems.add(new SliderItem(marksCallback.getExamTypes().get(i).getExamTypeId(), marksCallback.getExamTypes().get(i).getExamType()));
                            }
                            // The slider is only set up once the exam data arrives; it then jumps
                            // to the first page and becomes visible.
                            slider.setData(getActivityContext(),getActivityContext(),sliderItems, new NewSingleMarksFragment());
                            slider.moveToFirst();
                            slider.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String status, String detail, int code, JsonObject jsonArrayErrorList) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            if (requestCode==100){
                // Moves to the page index returned in the "pos" extra, or to page 0 when the extra
                // is absent.
                slider.goToPage(data.getIntExtra("pos",0));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_marks;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }



}
