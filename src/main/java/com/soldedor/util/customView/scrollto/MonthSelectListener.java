/*
 * Callback that receives the int value reported for a tapped month row.
 */
package com.soldedor.util.customView.scrollto;

public interface MonthSelectListener {
    void onItemSelected(int position);
}
