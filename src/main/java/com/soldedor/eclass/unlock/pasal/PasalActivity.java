/*
 * Offers buying from a nearby shop. Tapping the nearshop card opens ShopListActivity, tagged with
 * from=ShopListActivity and carrying the purchase details this screen was started with. nearshop
 * builds the intent in the shopIntent field and copyExtrasToIntent then fills it, so the two must
 * run in that order.
 */
package com.soldedor.eclass.unlock.pasal;

import android.app.Activity;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.unlock.ShopListActivity;
import com.soldedor.midasstudent.R;

public class PasalActivity extends BaseActivity {
    @BindView(R.id.nearshop)
    CardView nearshop;
    /**
     * Set anew on every tap of the card; copyExtrasToIntent writes into whatever intent this field
     * holds.
     */
    Intent shopIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pasal;
    }

    @Override
    public void initViews() {
        setupToolbar("Purchase from nearby Shop", null, true);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick(R.id.nearshop)
    public void nearshop(){
        shopIntent = new Intent(getActivityContext(), ShopListActivity.class);
        shopIntent.putExtra("from","ShopListActivity");
        copyExtrasToIntent();
        startActivity(shopIntent);
    }

    /**
     * Forwards thirteen string extras under the same keys. An extra that is absent from the
     * incoming intent is forwarded as null. Calling this before nearshop has created shopIntent
     * would throw a NullPointerException.
     */
    public void copyExtrasToIntent() {

        shopIntent.putExtra("subjects", getIntent().getStringExtra("subjects"));
        shopIntent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        shopIntent.putExtra("class_name", getIntent().getStringExtra("class_name"));
        shopIntent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
        shopIntent.putExtra("rate", getIntent().getStringExtra("rate"));
        shopIntent.putExtra("prate", getIntent().getStringExtra("prate"));
        shopIntent.putExtra("packagename", getIntent().getStringExtra("packagename"));
        shopIntent.putExtra("package_id", getIntent().getStringExtra("package_id"));
        shopIntent.putExtra("student_user_id", getIntent().getStringExtra("student_user_id"));
        shopIntent.putExtra("no_of_days", getIntent().getStringExtra("no_of_days"));
        shopIntent.putExtra("pkg_code", getIntent().getStringExtra("pkg_code"));
        shopIntent.putExtra("iscustom", getIntent().getStringExtra("iscustom"));
        shopIntent.putExtra("nos", getIntent().getStringExtra("nos"));
    }

    @Override
    protected void onResume() {
        showPurchaseDialogOnce();
        super.onResume();
    }
}
