/*
 * Landing screen for teachers' school activities: a set of BadgeView tiles plus notification and
 * profile views. A single touch listener handles all of them, showing a pressed look on
 * ACTION_DOWN and, on ACTION_UP, restoring the look and opening a screen. Where a screen needs
 * context, preferences decide the route: an empty teacher user id leads to login, and an empty
 * class, subject or exam id leads first to the matching search screen. onResume refreshes the
 * badge counts from stored preference strings. saveLandingTab records which top tile was last
 * opened.
 */
package com.soldedor.landing.schoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.teacherapp.attendance.AttendanceActivity;
import com.soldedor.teacherapp.calander.TeacherCalendarActivity;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.classSubject.ClassSubjectActivity;
import com.soldedor.teacherapp.examRoutine.ExamRoutineActivity;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherapp.homework.HomeworkActivity;
import com.soldedor.teacherapp.marks.MarksActivity;
import com.soldedor.teacherapp.messenger.MessagnerActivity;
import com.soldedor.teacherapp.studentteacher.StudentTeacherActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.BadgeView;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;

/**
 * Registers itself as the touch listener of every tile, so onTouch dispatches on view id.
 */
public class SchoolTeacherLandingActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Tapping it opens notifications; its pressed look is drawn on the tutoring_btn view.
     */
    RelativeLayout notificationContainer;
    /**
     * Shows the notification count and is hidden when the count is below one.
     */
    TextView notificationBadge;

    /**
     * The first four tiles signal a press through tint color; the bottom four swap to a "selected"
     * icon.
     */
    BadgeView classBadge;
    BadgeView studentTeacherBadge;
    BadgeView calendarBadge;
    BadgeView examBadge;
    BadgeView attendanceBadge;
    BadgeView homeworkBadge;
    BadgeView markBadge;
    BadgeView queriesBadge;


    @Override
    public void initViews() {
        // The toolbar is configured first and then hidden, along with its shadow.
        setupToolbar("School Activities", null, true);
        hideToolbar();
        hideShadow();

        // onResume sets counts on these badges, so they must be bound before it runs.
        this.bindViews();

        // With no "gotoschool" extra, getStringExtra returns null and equals throws; the empty
        // catch lets that case pass, so only the exact value "myschool" stores "Y".
        try {
            if (getIntent().getStringExtra("gotoschool").equals("myschool")) {
                SharedPrefs.putString(this, PrefKeys.mySchoolProfileKey, "Y");
            }
        } catch (Exception ex) {

        }
    }

    private void bindViews() {
        // Clears the stored tab on every bind; opening a top tile later stores "0", "1" or "2".
        saveLandingTab("");
        this.notificationContainer = (RelativeLayout) this.findViewById(R.id.notificationContainer);
        this.notificationBadge = (TextView) this.findViewById(R.id.nbadge);
        this.classBadge = (BadgeView) this.findViewById(R.id.class_sub);
        this.studentTeacherBadge = (BadgeView) this.findViewById(R.id.student_teacher);
        this.calendarBadge = (BadgeView) this.findViewById(R.id.school_calendar);
        this.examBadge = (BadgeView) this.findViewById(R.id.exam_routine);
        this.attendanceBadge = (BadgeView) this.findViewById(R.id.attendance_btn);
        this.homeworkBadge = (BadgeView) this.findViewById(R.id.homework_btn);
        this.markBadge = (BadgeView) this.findViewById(R.id.mark_btn);
        this.queriesBadge = (BadgeView) this.findViewById(R.id.queries);
        TextView profile = (TextView)this.findViewById(R.id.profile_btn);

        // Only the class tile gets an initial white tint; the others keep their layout color until
        // touched.
        this.classBadge.setTintColor(Color.WHITE);

        this.classBadge.setOnTouchListener(this);
        this.studentTeacherBadge.setOnTouchListener(this);
        this.calendarBadge.setOnTouchListener(this);
        this.examBadge.setOnTouchListener(this);

        this.attendanceBadge.setOnTouchListener(this);
        this.homeworkBadge.setOnTouchListener(this);
        this.markBadge.setOnTouchListener(this);
        this.queriesBadge.setOnTouchListener(this);

        this.notificationContainer.setOnTouchListener(this);
        profile.setOnTouchListener(this);
    }

    /**
     * Sets the text color and tints each compound drawable with SRC_IN, which keeps each icon's
     * shape but paints it fully in the color; empty drawable slots are skipped.
     */
    private void tintTextView(int id, int color) {
        TextView tv = (TextView)findViewById(id);
        tv.setTextColor(color);

        Drawable[] drawables = tv.getCompoundDrawables();
        for(int i=0; i<drawables.length; i++) {
            if(drawables[i] != null) {
                drawables[i].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are stored as strings with "0" as the default; Integer.parseInt throws on any
        // non-numeric stored value.
        int msgCount = Integer.parseInt(SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.messageCountKey, "0"));
        int eventCount = Integer.parseInt(SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.eventCountKey, "0"));
        int routineCount = Integer.parseInt(SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.routineCountKey, "0"));
        int notiCount = Integer.parseInt(SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.offerCountKey, "0"));
        this.queriesBadge.setCount(msgCount);
        this.calendarBadge.setCount(eventCount);
        this.examBadge.setCount(routineCount);
        // The offer count, not the message count, drives the notification badge.
        this.setNotificationCount(notiCount);
    }

    public void setNotificationCount(int count) {
        // Zero or negative hides the badge; a count of 3 shows "3".
        if (count < 1) {
            this.notificationBadge.setVisibility(View.GONE);
        } else {
            this.notificationBadge.setVisibility(View.VISIBLE);
            this.notificationBadge.setText(count+"");
        }
    }

    private void openAttendance() {
        // Without a stored teacher user id the user goes to login. Without a class,
        // ClassSearchActivity opens with to "attendance" and activityresult "toattendance", the
        // only route here with a non-empty activityresult.
        if (!SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.teacherUserIdKey, "").equals("")) {
            if (SharedPrefs.getStringOrDefault(this, PrefKeys.classIdKey, "").equals("")) {
                this.startActivity(new Intent(this.getApplicationContext(), ClassSearchActivity.class).putExtra("to", "attendance").putExtra("activityresult", "toattendance"));
            } else {
                this.startActivity(new Intent(this.getApplicationContext(), AttendanceActivity.class));
            }
        } else {
            this.startActivity(new Intent(this, ActivityRouter.getLoginClass(getActivityContext())));
        }
    }

    private void openHomework() {
        // Same login check, then the class, then the subject; only when all three are stored does
        // HomeworkActivity open.
        if (!SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.teacherUserIdKey, "").equals("")) {
            if (SharedPrefs.getStringOrDefault(this, PrefKeys.classIdKey, "").equals("")) {
                this.startActivity(new Intent(this.getApplicationContext(), ClassSearchActivity.class).putExtra("to", "homework").putExtra("activityresult", ""));
            } else if (SharedPrefs.getStringOrDefault(this, PrefKeys.subjectIdKey, "").equals("")) {
                this.startActivity(new Intent(this.getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "homework").putExtra("activityresult", ""));
            } else {
                this.startActivity(new Intent(this.getApplicationContext(), HomeworkActivity.class));
            }
        } else {
            this.startActivity(new Intent(this, ActivityRouter.getLoginClass(getActivityContext())));
        }
    }

    private void openMessenger() {
        // Only the login check applies; the messenger gets "from" set to "home".
        if (!SharedPrefs.getStringOrDefault(this.getApplicationContext(), PrefKeys.teacherUserIdKey, "").equals("")) {
            this.startActivity(new Intent(this.getApplicationContext(), MessagnerActivity.class).putExtra("from","home"));
        } else {
            this.startActivity(new Intent(this, ActivityRouter.getLoginClass(getActivityContext())));
        }
    }

    // Walks the teacher through class, subject and exam selection before showing marks
    private void openMarks() {
        // getStringPref treats a missing key as "", so an unset value counts as empty. For
        // example, with a teacher id and class stored but no subject, SubjectSearchActivity opens
        // with to "marks".
        if (this.getStringPref(PrefKeys.teacherUserIdKey).equals("")) {
            this.startActivity(new Intent(this, ActivityRouter.getLoginClass(getActivityContext())));
        } else if (this.getStringPref(PrefKeys.classIdKey).equals("")) {
            this.startActivity(new Intent(this.getApplicationContext(), ClassSearchActivity.class).putExtra("to", "marks").putExtra("activityresult", ""));
        } else if (this.getStringPref(PrefKeys.subjectIdKey).equals("")) {
            this.startActivity(new Intent(this.getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "marks").putExtra("activityresult", ""));
        } else if (this.getStringPref(PrefKeys.examIdKey).equals("")) {
            this.startActivity(new Intent(this.getApplicationContext(), SearchTerminalActivity.class).putExtra("from", "marks"));
        } else {
            this.startActivity(new Intent(this.getApplicationContext(), MarksActivity.class));
        }
    }

    /**
     * Stored under appSelectionPageKey; bindViews stores "" and the top tiles store their index.
     */
    public void saveLandingTab(String index) {
        SharedPrefs.putString(this, PrefKeys.appSelectionPageKey, index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes this screen, and the item is still passed to the base
        // handler.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On release, each view restores its normal look before navigating, so returning to this
        // screen shows no pressed state.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            switch(v.getId()) {
                case R.id.class_sub:
                    this.classBadge.setTintColor(Color.WHITE);
                    saveLandingTab("0");
                    startActivity(new Intent(getApplicationContext(), ClassSubjectActivity.class));
                    break;
                // Unlike the other top tiles, this one stores no landing tab.
                case R.id.student_teacher:
                    this.studentTeacherBadge.setTintColor(Color.WHITE);
                    startActivity(new Intent(getApplicationContext(), StudentTeacherActivity.class));
                    break;
                case R.id.school_calendar:
                    this.calendarBadge.setTintColor(Color.WHITE);
                    saveLandingTab("1");
                    startActivity(new Intent(getApplicationContext(), TeacherCalendarActivity.class));
                    break;
                case R.id.exam_routine:
                    this.examBadge.setTintColor(Color.WHITE);
                    saveLandingTab("2");
                    // Without a stored exam id, SearchTerminalActivity opens with from "landing";
                    // otherwise the routine opens directly.
                    if(getStringPref(PrefKeys.examIdKey).equals("")) {
                        startActivity(new Intent(getApplicationContext(), SearchTerminalActivity.class).putExtra("from", "landing"));
                    } else {
                        startActivity(new Intent(this, ExamRoutineActivity.class));
                    }
                    break;

                case R.id.attendance_btn:
                    // Bottom tiles return to a black tint and their normal icon.
                    attendanceBadge.setTintColor(Color.BLACK);
                    attendanceBadge.setIcon(this.getResources().getDrawable(R.drawable.attendance));
                    this.openAttendance();
                    break;
                case R.id.homework_btn:
                    homeworkBadge.setTintColor(Color.BLACK);
                    homeworkBadge.setIcon(this.getResources().getDrawable(R.drawable.homework));
                    this.openHomework();
                    break;
                case R.id.mark_btn:
                    markBadge.setTintColor(Color.BLACK);
                    markBadge.setIcon(this.getResources().getDrawable(R.drawable.marks));
                    this.openMarks();
                    break;
                case R.id.queries:
                    // The queries tile only swaps its icon back; its tint is left unchanged.
                    queriesBadge.setIcon(this.getResources().getDrawable(R.drawable.queries));
                    this.openMessenger();
                    break;
                case R.id.notificationContainer:
                    // The notification press is shown on the tutoring_btn view, not on the
                    // container itself.
                    this.tintTextView(R.id.tutoring_btn, Color.WHITE);
                    startActivity(new Intent(this, NotificationActivity.class));
                    break;
                case R.id.profile_btn:
                    this.tintTextView(R.id.profile_btn, Color.WHITE);
                    startActivity(new Intent(this, ProfileActivity.class));
                    break;
            }
        }

        // Pressed look only; nothing is opened until ACTION_UP.
        if(event.getAction()== MotionEvent.ACTION_DOWN) {
            switch(v.getId()) {
                case R.id.class_sub:
                    this.classBadge.setTintColor(this.getResources().getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.student_teacher:
                    this.studentTeacherBadge.setTintColor(this.getResources().getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.school_calendar:
                    this.calendarBadge.setTintColor(this.getResources().getColor(R.color.colorPrimaryDark));
                    break;
                case R.id.exam_routine:
                    this.examBadge.setTintColor(this.getResources().getColor(R.color.colorPrimaryDark));
                    break;

                case R.id.attendance_btn:
                    this.attendanceBadge.setIcon(this.getResources().getDrawable(R.drawable.attendance_selected));
                    break;
                case R.id.homework_btn:
                    this.homeworkBadge.setIcon(this.getResources().getDrawable(R.drawable.homework_selected));
                    break;
                case R.id.mark_btn:
                    this.markBadge.setIcon(this.getResources().getDrawable(R.drawable.marks_selected));
                    break;
                case R.id.queries:
                    this.queriesBadge.setIcon(this.getResources().getDrawable(R.drawable.queries_selected));
                    break;
                case R.id.notificationContainer:
                    this.tintTextView(R.id.tutoring_btn, Color.GRAY);
                    break;
                case R.id.profile_btn:
                    this.tintTextView(R.id.profile_btn, Color.GRAY);
                    break;
            }
        }

        // Returning true for every event, including ACTION_DOWN, is what makes each view receive
        // the later ACTION_UP; it also consumes the touch, so no click listener on these views
        // fires.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getStringPref(String pref) {
        return SharedPrefs.getStringOrDefault(this, pref, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_teacher_landing;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
