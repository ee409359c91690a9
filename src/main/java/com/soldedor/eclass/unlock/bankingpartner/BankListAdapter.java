/*
 * Shows BankAccount rows in a RecyclerView by reusing the shop row layout and its ShopListView
 * holder. The bank name goes in the name slot and the account number goes in the address slot.
 */
package com.soldedor.eclass.unlock.bankingpartner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.unlock.ShopListView;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class BankListAdapter extends BaseListAdapter<BankAccount> {

    Activity activity;

    public BankListAdapter(ArrayList<BankAccount> items, Activity activity) {
        // Keeps the caller's list reference, so changes the activity makes to that same list
        // appear once it calls notifyDataSetChanged.
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ShopListView) {

            final ShopListView shopListView = (ShopListView) holder;

            shopListView.setShopName(items.get(position).getBankName());
            // An account number of 12345 is shown as "Account no.: 12345".
            shopListView.setShopAddress("Account no.: " + items.get(position).getAccountNo());
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
