/*
 * Reuses the parent location search screen to pick a district for the shop list. It styles the
 * search field and wires the query, close and item-click listeners to this activity. A tapped
 * district is returned to the caller as result extras, and the screen then closes.
 */
package com.soldedor.eclass.unlock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.util.FontHelper;

public class ShopLocationActivity extends LocationActivity {

  @Override
  public void setupSearchView() {
    // Looks up the framework's internal search-field ids by name. If an id is not found,
    // findViewById returns null and the styling calls below would throw.
    int searchSrcTextId = mSearchView.getContext()
        .getResources()
        .getIdentifier("android:id/search_src_text", null, null);
    TextView searchEditText = mSearchView.findViewById(searchSrcTextId);
    searchEditText.setTypeface(FontHelper.getLightTypeface(this));

    int searchEditPlateId = mSearchView.getContext()
        .getResources()
        .getIdentifier("android:id/search_plate", null, null);
    View plate = mSearchView.findViewById(searchEditPlateId);
    plate.setBackgroundResource(android.R.color.white);

    // Opens the search field expanded, but clearFocus below keeps the keyboard from appearing
    // immediately.
    mSearchView.setIconified(false);
    mSearchView.setQueryHint("Search District");
    mSearchView.setOnQueryTextListener(this);
    mSearchView.setOnCloseListener(this);
    mSearchView.clearFocus();
    searchList.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // These extra keys must match what ShopListActivity.onActivityResult reads.
    Intent intent = new Intent();
    // The position indexes visibleDistricts, so that list must stay in step with what the list
    // view shows.
    intent.putExtra("childOrgDistrictId", visibleDistricts.get(position).getDistrictId());
    intent.putExtra("districtname", visibleDistricts.get(position).getName());
    intent.putExtra("latitude", visibleDistricts.get(position).getLatitude());
    intent.putExtra("longitude", visibleDistricts.get(position).getLongitude());
    // RESULT_OK together with the caller's request code 1 is what triggers the district reload in
    // the shop list.
    setResult(RESULT_OK, intent);
    finish();

  }
}
