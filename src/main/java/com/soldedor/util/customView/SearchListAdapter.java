/*
 * An ArrayAdapter of strings whose rows come from the layout id passed in, which must contain
 * searchName and img_tick views. getView inflates a row once, caches its views in a ViewHolder
 * stored as the row's tag, and on every bind sets the name text in the light OpenSans face;
 * getItem returns the string at that position from the same list.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class SearchListAdapter extends ArrayAdapter{
    private Context context;
    ArrayList<String> items;
    /**
     * Shared field reassigned on each getView call, so it only ever refers to the row bound most
     * recently.
     */
    ViewHolder holder =null;
    int layoutRes;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SearchListAdapter(Context context, int resource, ArrayList<String> items){

        super(context,resource,items);
        this.context=context;
        this.items = items;
        layoutRes=resource;
    }

    public String getItemAt(int position){
        return items.get(position);
    }
    public View getView(final int position, View convertView, ViewGroup parent){

        if (convertView == null){
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(layoutRes,null);
            holder=new ViewHolder();

            holder.nameView= (TextView) convertView.findViewById(R.id.searchName);
            holder.tickIcon   = (ImageView) convertView.findViewById(R.id.img_tick);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        // Typefaces are loaded from assets on every bind, not cached per adapter.
        Typeface lightFont = Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Light.ttf");
        Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

        holder.nameView.setTypeface(lightFont);

        holder.nameView.setText(items.get(position));

        return convertView;
    }

    public class ViewHolder{
        TextView nameView;
        ImageView tickIcon;
    }
}
