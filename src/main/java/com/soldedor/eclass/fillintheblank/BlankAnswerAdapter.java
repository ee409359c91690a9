/*
 * Backs a list widget with one text row per string in items, each shown in the blanks view of the
 * row_edittext layout. items is the caller's own list, so changes to it appear on the next redraw
 * once the caller notifies the adapter.
 */
package com.soldedor.eclass.fillintheblank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

import java.util.List;

public class BlankAnswerAdapter extends BaseAdapter {
    private Context context;
    public List<String> items;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    public BlankAnswerAdapter(Context _context, List<String> _items) {
        super();

        context = _context;
        items = _items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Indexes straight into items, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public String getAnswer(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call, with no parent passed in; convertView is not reused.
        View view = inflater.inflate(R.layout.row_edittext, null);
        TextView blanks = view.findViewById(R.id.blanks);
        blanks.setText(items.get(position));
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
