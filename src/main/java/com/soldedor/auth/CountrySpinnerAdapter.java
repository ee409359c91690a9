/*
 * Supplies spinner rows that each pair a flag image with a country name, taken from two parallel
 * arrays given at construction, so spinner position i shows flagIds[i] beside countryNames[i].
 */
package com.soldedor.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

public class CountrySpinnerAdapter extends BaseAdapter {
    Context context;
    int []flagIds;
    String []countryNames;
    LayoutInflater inflater ;
    /**
     * Keeps the caller's arrays by reference, so later changes to them show in rows drawn
     * afterwards; the inflater is built once here and reused by getView.
     */
    public CountrySpinnerAdapter(Context context , int []flagIds , String []countryNames){
        this.context = context;
        this.flagIds = flagIds;
        this.countryNames = countryNames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes from flagIds alone, so countryNames needs at least as many entries
        // or getView throws ArrayIndexOutOfBoundsException.
        return flagIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new custom_spinner_items row on each call and fills its flag and name for
        // position i.
        view = inflater.inflate(R.layout.custom_spinner_items ,null);
        ImageView imageView = view.findViewById(R.id.lang_flag);
        TextView countryNamesTxt = view.findViewById(R.id.country_name);
        imageView.setImageResource(flagIds[i]);


        countryNamesTxt.setText(countryNames[i]);
        return view;
    }
}
