/*
 * Backs a list widget with one row_fill_option row per string in items, putting each string on the
 * row's ans_btn text view.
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

public class OptionAdapter extends BaseAdapter {

	private Context context;
	public List<String> items;

	/**
	 * Holds the text view of the row made most recently by getView; each call overwrites it.
	 */
	TextView answerView;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getAnswer(position);
	}

	public OptionAdapter(Context _context, List<String> _items) {
		super();
		context = _context;
		items = _items;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public String getAnswer(int position) {
		return items.get(position) ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View view = inflater.inflate(R.layout.row_fill_option, null);
		answerView = (TextView) view.findViewById(R.id.ans_btn);

		// A position outside items leaves the row's text unset instead of throwing, and the row is
		// still returned.
		try
		{
			answerView.setText(items.get(position));
		}
		catch(IndexOutOfBoundsException v)
		{

		}

		return view;
	
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
