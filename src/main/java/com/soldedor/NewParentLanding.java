/*
 * Activity that sets activity_new_parent_landing as its content and adds no other behavior.
 */
package com.soldedor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.midasstudent.R;

public class NewParentLanding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_parent_landing);
    }
}
