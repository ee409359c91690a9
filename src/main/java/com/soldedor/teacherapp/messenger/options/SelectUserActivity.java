/*
 * Activity for choosing message recipients. A spinner in the toolbar menu picks the parent,
 * teacher or student list, and each selection replaces the fragment in option_container with a new
 * instance and adds the change to the back stack. Home and back both finish the activity.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class SelectUserActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_select_user;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        setupToolbar("Select Recipients",null,true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the activity, and the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu, menu);
        MenuItem item = menu.findItem(R.id.spinner);
        // The spinner is the action view of the menu item, so its entries come from the
        // user_teacher_menu array and not from menu items.
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(item);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.user_teacher_menu, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Positions follow the order of the user_teacher_menu array; any other position
                // replaces nothing, but the empty transaction is still committed.
                switch (position) {
                    case 0:
                        transaction.replace(R.id.option_container, new OptionParent());
                        break;
                    case 1:
                        transaction.replace(R.id.option_container, new OptionTeacher());
                        break;
                    case 2:
                        transaction.replace(R.id.option_container, new OptionStudent());
                        break;
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Every selection adds a back-stack entry, so switching lists several times stacks
                // up entries.
                transaction.addToBackStack((String) null);

                transaction.commit();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return true;
    }

    @Override
    public void onBackPressed() {
        // Calling finish after the superclass means back always closes the activity, even when
        // fragment entries remain on the back stack.
        super.onBackPressed();
        finish();
    }
}
