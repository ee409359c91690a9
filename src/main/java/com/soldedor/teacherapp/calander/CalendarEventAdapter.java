/*
 * Shows teacher calendar events in a RecyclerView. Entries whose id is "load" become an
 * indeterminate progress row, and every other entry becomes an event row with its date, title and
 * description. The adapter keeps the caller's list itself rather than a copy, so the list owner
 * and removeEvent share one list. getItems and removeItem expose that list through the generic
 * BaseListAdapter interface.
 */
package com.soldedor.teacherapp.calander;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherCalendarEventObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CalendarEventAdapter extends BaseListAdapter {

    private ArrayList<TeacherCalendarEventObject> events;
    /**
     * Last event holder bound; it is reassigned on every event bind.
     */
    EventViewHolder currentHolder;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_EVENT = 0;
    private final int TYPE_LOADING = 1;

    public CalendarEventAdapter(ArrayList<TeacherCalendarEventObject> events) {

        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each type inflates its own row layout without attaching it, because RecyclerView
        // attaches the returned view itself.
        if (i == TYPE_EVENT) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.calendar_event_row, viewGroup, false);
            return new EventViewHolder(v);
        } else if (i == TYPE_LOADING) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }


    // An event whose id is "load" is the loading placeholder row
    @Override
    public int getItemViewType(int position) {
        return ("load".equals(events.get(position).getE_id()) ? TYPE_LOADING : TYPE_EVENT);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof EventViewHolder) {
            currentHolder = (EventViewHolder) viewHolder;
            currentHolder.setDate(events.get(i).getDate());
            currentHolder.setDescription(events.get(i).getDesc());
            currentHolder.setTitle(events.get(i).getTitle());
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a matching notify call on
     * this adapter.
     */
    public ArrayList<TeacherCalendarEventObject> getEvents() {
        return events;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return events == null ? 0 : events.size();
    }

    @Override
    public Object removeItem(int position) {
        return removeEvent(position);
    }

    @Override
    public List getItems() {
        return getEvents();
    }

    /**
     * Removes the event from the shared list, tells RecyclerView both about the single removal and
     * that all data changed, and returns the removed object.
     */
    public TeacherCalendarEventObject removeEvent(int position) {
        final TeacherCalendarEventObject attendanceMonth = events.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return attendanceMonth;
    }

}
