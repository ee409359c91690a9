/*
 * Reuses LocationActivity's searchable district list to pick a district and return it as an
 * activity result. A tapped row's id, name, longitude and latitude go into the result intent as
 * "locationid", "location", "lg" and "lt", then the screen closes. setupSearchView styles the
 * SearchView's text field and plate, then attaches this class as query, close and item-click
 * listener.
 */
package com.soldedor.auth.studentsignup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.util.FontHelper;

public class ChildLocation extends LocationActivity {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        // The tapped position is looked up in visibleDistricts, so the row and the returned
        // district match.
        intent.putExtra("locationid", visibleDistricts.get(position).getDistrictId());
        intent.putExtra("location", visibleDistricts.get(position).getDistrictName());
        intent.putExtra("lg", visibleDistricts.get(position).getLongitude());
        intent.putExtra("lt", visibleDistricts.get(position).getLatitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public void setupSearchView() {
        // customize searchview
        int id = mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        int plateId = mSearchView.getContext().getResources().getIdentifier(
                "android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(plateId);
        searchPlate.setBackgroundResource(android.R.color.white);
        // Expands the search view, then clearFocus drops the focus it would otherwise hold.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Find District");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
    }
}
