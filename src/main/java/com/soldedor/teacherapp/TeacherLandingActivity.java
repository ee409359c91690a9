/*
 * Runs the teacher's home screen: a grid of badge buttons that each lead to a feature screen, plus
 * profile and notification entries. bindViews looks up every button and registers this activity as
 * its touch listener, so onTouch drives all navigation: ACTION_DOWN gives a pressed look, and
 * ACTION_UP restores it and starts the target screen. onResume reloads unread counts from
 * SharedPrefs into the badges. The open methods check the teacher user id, class id, subject id
 * and exam id stored in SharedPrefs, and send the user to the first missing selection screen, or
 * to login when no user id is stored.
 */
package com.soldedor.teacherapp;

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

public class TeacherLandingActivity extends BaseActivity implements View.OnTouchListener{

	BadgeView queriesBadge, classSubjectBadge;
	TextView notificationBadge;
	BadgeView schoolCalendarBadge;
	BadgeView examRoutineBadge, studentTeacherBadge;
	RelativeLayout notificationContainer;

	BadgeView attendanceBadge, markBadge, homeworkBadge;

	@Override
	public void initViews() {
		setupToolbar("School Activities",null,true);
		hideShadow();
		bindViews();

		// getStringExtra returns null when the extra is absent, so equals throws. The empty catch
		// absorbs that, so the marker is written only when the extra is exactly myschool.
		try{
			if(getIntent().getStringExtra("gotoschool").equals("myschool")){
				SharedPrefs.putString(this, PrefKeys.mySchoolProfileKey, "Y");
			}
		}
		catch (Exception e){}
	}

	/**
	 * onResume and onTouch dereference the badge fields assigned here, so they must be bound
	 * first. The saveTab call resets the stored tab selection to an empty string every time the
	 * views are bound.
	 */
	private void bindViews(){
		//save Landing Tab Name
		saveTab("");

		notificationContainer = (RelativeLayout) findViewById(R.id.notificationContainer);
		notificationBadge = (TextView) findViewById(R.id.nbadge);

        classSubjectBadge = (BadgeView) findViewById(R.id.class_sub);

        studentTeacherBadge = (BadgeView) findViewById(R.id.student_teacher);
        schoolCalendarBadge = (BadgeView) findViewById(R.id.school_calendar);
        examRoutineBadge = (BadgeView) findViewById(R.id.exam_routine);

		attendanceBadge = (BadgeView) findViewById(R.id.attendance_btn);
		homeworkBadge = (BadgeView) findViewById(R.id.homework_btn);
		markBadge = (BadgeView) findViewById(R.id.mark_btn);
		queriesBadge = (BadgeView) findViewById(R.id.queries);

		TextView profileButton = (TextView) findViewById(R.id.profile_btn);

		// Sets the class-subject badge to white at bind time, the same tint onTouch restores it to
		// after a tap.
		classSubjectBadge.setTintColor(Color.WHITE);

		// These are touch listeners rather than click listeners, so onTouch can show a pressed
		// state on ACTION_DOWN before navigating on ACTION_UP.
		classSubjectBadge.setOnTouchListener(this);
		studentTeacherBadge.setOnTouchListener(this);
		schoolCalendarBadge.setOnTouchListener(this);
		examRoutineBadge.setOnTouchListener(this);
		attendanceBadge.setOnTouchListener(this);
		homeworkBadge.setOnTouchListener(this);
		markBadge.setOnTouchListener(this);
		queriesBadge.setOnTouchListener(this);
		notificationContainer.setOnTouchListener(this);
		profileButton.setOnTouchListener(this);
	}

	/**
	 * Tints a TextView's text and each non-null compound drawable (the left, top, right and bottom
	 * slots) with one color. SRC_IN replaces the drawable's pixels with the color while keeping
	 * its alpha shape.
	 */
	private void setTextAndIconColor(int id, int color){
		TextView textView = (TextView) findViewById(id);
		textView.setTextColor(color);
		Drawable[] drawables = textView.getCompoundDrawables();
		for(int i = 0; i < drawables.length; i++){
			if(drawables[i] != null){
				drawables[i].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		}
	}

	@Override
	protected void onResume() {
		// Counts are reread from SharedPrefs each time the screen resumes, so the badges reflect
		// changes made on other screens. A missing key yields 0, and a stored value that is not an
		// integer string makes parseInt throw.
		super.onResume();
		//Message
		int messageCount = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), PrefKeys.messageCountKey, "0"));
		//Calendar
		int calendarCount = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), PrefKeys.eventCountKey, "0"));
		//ExamRoutine
		int examCount = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), PrefKeys.routineCountKey, "0"));
		//Notification
		int notificationCount = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), PrefKeys.offerCountKey, "0"));
		//Set Counts
		queriesBadge.setCount(messageCount);
		schoolCalendarBadge.setCount(calendarCount);
		examRoutineBadge.setCount(examCount);
		setNotificationCount(notificationCount);
	}

	/**
	 * A zero or negative count hides the text badge. Any positive count shows it; for example, 5
	 * is drawn as the text 5.
	 */
	public void setNotificationCount(int count) {
		if (count < 1)
			notificationBadge.setVisibility(View.GONE);
		else {
			notificationBadge.setVisibility(View.VISIBLE);
			notificationBadge.setText(count + "");
		}
	}

	/**
	 * Routes by stored state. With no teacher user id it opens the login screen chosen by
	 * ActivityRouter. With an id but no class id it opens class search tagged to=attendance.
	 * Otherwise attendance opens directly, and unlike homework and marks, no subject is required.
	 */
	private void openAttendance() {
		String userId = SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey, "");
		if (!userId.equals("")) {
			String classId = SharedPrefs.getString2(this, PrefKeys.classIdKey, "");
			if (classId.equals("")) {
				// activityresult is toattendance here, while the homework and marks searches pass
				// an empty string.
				startActivity(new Intent(getApplicationContext(), ClassSearchActivity.class).putExtra("to", "attendance").putExtra("activityresult", "toattendance"));
			} else {
				startActivity(new Intent(getApplicationContext(), AttendanceActivity.class));
			}
		} else {
			startActivity(new Intent(TeacherLandingActivity.this, ActivityRouter.getLoginClass(getActivityContext())));
		}
	}

	/**
	 * Follows the same chain as openAttendance with one more step: when a class is stored but no
	 * subject id, subject search opens, tagged to=homework, before the homework screen can be
	 * reached.
	 */
	private void openHomework() {
		String userId = SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey, "");
		if (!userId.equals("")) {
			String classId = SharedPrefs.getString2(this, PrefKeys.classIdKey, "");
			if (classId.equals("")) {
				startActivity(new Intent(getApplicationContext(), ClassSearchActivity.class).putExtra("to", "homework").putExtra("activityresult", ""));
			} else {
				String subId = SharedPrefs.getString2(this, PrefKeys.subjectIdKey, "");
				if (subId.equals("")) {
					startActivity(new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "homework").putExtra("activityresult", ""));
				} else {
					startActivity(new Intent(getApplicationContext(), HomeworkActivity.class));
				}
			}
		} else {
			startActivity(new Intent(TeacherLandingActivity.this, ActivityRouter.getLoginClass(getActivityContext())));
		}
	}

	private void openMessages() {
		String userId = SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey, "");
		if (!userId.equals("")) {
			startActivity(new Intent(getApplicationContext(), MessagnerActivity.class).putExtra("from", "home"));
		} else {
			startActivity(new Intent(TeacherLandingActivity.this, ActivityRouter.getLoginClass(getActivityContext())));
		}
	}

	/**
	 * This is the deepest chain: login, then class, subject and exam selection, checked in that
	 * order. For example, with the user id and class id stored, the subject id empty and an exam
	 * id set, subject search opens, because the exam id is not examined until a subject exists.
	 */
	private void openMarks() {
		String userId = getStringPref(PrefKeys.teacherUserIdKey);
		if (userId.equals("")) {
			startActivity(new Intent(TeacherLandingActivity.this, ActivityRouter.getLoginClass(getActivityContext())));
		} else {
			String classId = getStringPref(PrefKeys.classIdKey);
			if (classId.equals("")) {
				startActivity(new Intent(getApplicationContext(), ClassSearchActivity.class).putExtra("to", "marks").putExtra("activityresult", ""));
			} else {
				String subId = getStringPref(PrefKeys.subjectIdKey);
				if (subId.equals("")) {
					startActivity(new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "marks").putExtra("activityresult", ""));
				} else {
					String examId = getStringPref(PrefKeys.examIdKey);
					if (examId.equals("")) {
						// The from=marks extra tells this path apart from the landing page's
						// exam-routine path, which sends from=landing.
						startActivity(new Intent(getApplicationContext(), SearchTerminalActivity.class).putExtra("from", "marks"));
					} else {
						startActivity(new Intent(getApplicationContext(), MarksActivity.class));
					}
				}
			}
		}
	}

	//tab selection stored here

	public void saveTab(String tab) {
		// Stores the tab index: onTouch writes 0 for class-subject, 1 for calendar and 2 for exam
		// routine, and bindViews resets it to an empty string.
		SharedPrefs.putString(this, PrefKeys.appSelectionPageKey, tab);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home arrow closes this screen, and the item is still passed to the
		// superclass afterwards.
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP and ACTION_DOWN are acted on; moves and other actions fall through both
		// blocks.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
				case R.id.class_sub:
					// Restores the resting tint before leaving; the pressed tint was set by the
					// ACTION_DOWN block below.
					classSubjectBadge.setTintColor(Color.WHITE);
					saveTab("0");
					startActivity(new Intent(getApplicationContext(), ClassSubjectActivity.class));
					break;
				// This path tints and navigates but writes no tab index.
				case R.id.student_teacher:
					studentTeacherBadge.setTintColor(Color.WHITE);
					startActivity(new Intent(getApplicationContext(), StudentTeacherActivity.class));
					break;
				case R.id.school_calendar:
					schoolCalendarBadge.setTintColor(Color.WHITE);
					saveTab("1");
					startActivity(new Intent(getApplicationContext(), TeacherCalendarActivity.class));
					break;
				case R.id.exam_routine:
					examRoutineBadge.setTintColor(Color.WHITE);
					saveTab("2");
					// If no exam has been chosen yet, the user goes to terminal search first;
					// otherwise the routine opens for the stored exam.
					String examId = getStringPref(PrefKeys.examIdKey);
					if (examId.equals("")) {
						//no exam selected yet - pick one from the landing page
						startActivity(new Intent(getApplicationContext(), SearchTerminalActivity.class).putExtra("from", "landing"));
					} else {
						startActivity(new Intent(TeacherLandingActivity.this, ExamRoutineActivity.class));
					}
					break;
				case R.id.attendance_btn:
					// The lower buttons reset both the tint and the icon, undoing the _selected
					// icon swapped in on ACTION_DOWN.
					attendanceBadge.setTintColor(Color.BLACK);
					attendanceBadge.setIcon(getResources().getDrawable(R.drawable.attendance));
					openAttendance();
					break;
				case R.id.homework_btn:
					homeworkBadge.setTintColor(Color.BLACK);
					homeworkBadge.setIcon(getResources().getDrawable(R.drawable.homework));
					openHomework();
					break;
				case R.id.mark_btn:
					markBadge.setTintColor(Color.BLACK);
					markBadge.setIcon(getResources().getDrawable(R.drawable.marks));
					openMarks();
					break;
				case R.id.queries:
					// The queries badge only swaps its icon back; its tint is not changed on
					// either action.
					queriesBadge.setIcon(getResources().getDrawable(R.drawable.queries));
					openMessages();
					break;
				case R.id.profile_btn:
					setTextAndIconColor(R.id.profile_btn, Color.WHITE);
					startActivity(new Intent(this, ProfileActivity.class));
					break;
				case R.id.notificationContainer:
					// The notification entry recolors the view with id tutoring_btn, not the
					// container that received the touch; the same id is grayed on ACTION_DOWN.
					setTextAndIconColor(R.id.tutoring_btn, Color.WHITE);
					startActivity(new Intent(this, NotificationActivity.class));
					break;
				default:
					break;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			switch(v.getId()){
				case R.id.class_sub:
					// Pressed state: the top badges switch to colorPrimaryDark, the lower ones to
					// their _selected icons, and the text buttons to gray.
					classSubjectBadge.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
					break;
				case R.id.student_teacher:
					studentTeacherBadge.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
					break;
				case R.id.school_calendar:
					schoolCalendarBadge.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
					break;
				case R.id.exam_routine:
					examRoutineBadge.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
					break;
				case R.id.attendance_btn:
					attendanceBadge.setIcon(getResources().getDrawable(R.drawable.attendance_selected));
					break;
				case R.id.homework_btn:
					homeworkBadge.setIcon(getResources().getDrawable(R.drawable.homework_selected));
					break;
				case R.id.mark_btn:
					markBadge.setIcon(getResources().getDrawable(R.drawable.marks_selected));
					break;
				case R.id.queries:
					queriesBadge.setIcon(getResources().getDrawable(R.drawable.queries_selected));
					break;
				case R.id.profile_btn:
					setTextAndIconColor(R.id.profile_btn, Color.GRAY);
					break;
				case R.id.notificationContainer:
					setTextAndIconColor(R.id.tutoring_btn, Color.GRAY);
					break;
			}
		}
		// Returning true consumes every event, so these views get no click callbacks of their own.
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public String getStringPref(String s) {
		return SharedPrefs.getString2(this, s, "");
	}

	@Override
	public int getLayoutId() {
		return R.layout.teacher_activity_landing;
	}

	@Override
	public Activity getActivityContext() {
		return this;
	}
}
