/*
 * Shows one row per AttendanceReport and, when a row is tapped, opens the attendance screen that
 * fits that class. Each row is inflated from the same layout and filled by TattendanceView, which
 * draws the progress bar and the class name. A class with more than one section opens
 * SectionActivity with parallel arrays of section names and ids. A class with one section goes
 * straight to a detail screen, chosen from the period mode and the management preference. Both
 * paths read the period, dates and label from static fields on AttendanceTlandingFragment, so
 * those must be set before any row is tapped.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.attendance.AttendanceReport;
import com.soldedor.teacherapp.attendance.SingleAttendanceActivity;
import com.soldedor.teacherapp.attendance.multipleattdetail.MultipleAttDetailActivity;
import com.soldedor.teacherlanding.sections.SectionActivity;
import com.soldedor.util.PrefKeys;

import java.util.List;

public class AttendanceAdapter extends BaseListAdapter<AttendanceReport> {


  private final int viewTypeHeader = 0, viewTypeItem = 1;

  /**
   * The list reference itself is stored in items and read on every bind and tap, so changes to
   * that list appear once the adapter is notified.
   */
  public AttendanceAdapter(List<AttendanceReport> reportItems, Activity activity) {
    this.items = reportItems;
    this.activity = activity;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The same row layout is inflated whatever viewType is passed in.
    View entryView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_tattendance, parent, false);

    return new TattendanceView(entryView);
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TattendanceView classAttendanceView = (TattendanceView) holder;
    AttendanceReport report = items.get(position);

    classAttendanceView.bindAttendance(report);
    classAttendanceView.setClassName(report.getClassName());

    classAttendanceView.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tap reads items at click time, using the position that was captured when this row
        // was bound.
        if (items.get(position).getSections().size() > 1) {
          //if multiple sections, let the user pick one first
          Intent intent = new Intent(activity, SectionActivity.class);

          // The two arrays are filled index by index, so a section's name and its id share an
          // index: sections A (id "7") and B (id "9") give ["A","B"] and ["7","9"].
          String[] sectionname = new String[items.get(position).getSections().size()];
          String[] sectionId = new String[items.get(position).getSections().size()];

          for (int i = 0; i < items.get(position).getSections().size(); i++) {
            sectionname[i] = items.get(position).getSections().get(i).getSectionName();
            sectionId[i] = items.get(position).getSections().get(i).getSectionId();
          }
          intent.putExtra("type", "attendance");

          intent.putExtra("section", sectionname);
          intent.putExtra("section_id", sectionId);
          // sub_type passes the landing fragment's custom-period flag on as the string "interval"
          // or "non_interval".
          if (AttendanceTlandingFragment.isCustomPeriod) {
            intent.putExtra("sub_type", "interval");
          } else{
            intent.putExtra("sub_type", "non_interval");
          }

          intent = addAttendanceExtras(intent, position);
          activity.startActivity(intent);

        } else {
          //if only one section. whether interval daily or interval. or non interval.
          Intent intent;

          //direct to multiple att detail for interval or management users.
          //direct to single att detail otherwise.
          if(AttendanceTlandingFragment.isCustomPeriod || readStringPref(v.getContext(), PrefKeys.isManagementKey).toLowerCase().equals("y")){
            // The preference is lower-cased before the comparison, so both "Y" and "y" count as a
            // management user.
            intent = new Intent(activity, MultipleAttDetailActivity.class);
          }else{
            intent = new Intent(activity, SingleAttendanceActivity.class);
          }
          // Only one section is taken here, so its id goes out as a single string and not as an
          // array.
          intent.putExtra("section_id", items.get(position).getSections().get(0).getSectionId());

          intent = addAttendanceExtras(intent, position);
          activity.startActivity(intent);

        }


      }
    });
  }


  /**
   * Puts the class id and the landing fragment's current period settings into the intent and
   * returns that same intent. The title joins the class name and the period label: class "7A" with
   * label "Week 2" gives "7A (Week 2)".
   */
  public Intent addAttendanceExtras(Intent intent, int position) {
    intent.putExtra("classid", items.get(position).getClassId());
    intent.putExtra("duration", AttendanceTlandingFragment.periodType);
    intent.putExtra("startdate", AttendanceTlandingFragment.currentDate);
    intent.putExtra("enddate", AttendanceTlandingFragment.rangeEnd);
    intent.putExtra("syear", AttendanceTlandingFragment.year);
    intent.putExtra("smonth", AttendanceTlandingFragment.month);
    intent.putExtra("datetype", AttendanceTlandingFragment.calendarType);
    intent.putExtra("title",
        items.get(position).getClassName() + " (" + AttendanceTlandingFragment.periodLabel + ")");
    intent.putExtra("classid", items.get(position).getClassId());
    // "date" carries the same currentDate value as "startdate", under a second key.
    intent.putExtra("date", AttendanceTlandingFragment.currentDate);
    intent.putExtra("title",
        items.get(position).getClassName() + " (" + AttendanceTlandingFragment.periodLabel + ")");
    return intent;
  }


  /**
   * The count comes straight from the backing list, so it follows any change made to that list.
   */
  @Override public int getItemCount() {
    return items.size();
  }


}
