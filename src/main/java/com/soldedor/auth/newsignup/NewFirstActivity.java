/*
 * Entry screen with two choices: sign in opens whatever login activity ActivityRouter picks for
 * this context, and sign up opens SignUpActivity with the extra "as" set to "student".
 */
package com.soldedor.auth.newsignup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldedor.auth.SignUpActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

public class NewFirstActivity extends AppCompatActivity {

    @BindView(R.id.signin)
    TextView signin;
    @BindView(R.id.signup)
    TextView signup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_first);
        // Binding must come after setContentView, because the views it looks up by id only exist
        // once the layout is inflated.
        ButterKnife.bind(this);
    }

    @OnClick
    public void signin(){
        startActivity(new Intent(this, ActivityRouter.getLoginClass(this)));
    }

    @OnClick
    public void signup(){
        startActivity(new Intent(this, SignUpActivity.class).putExtra("as", "student"));
    }
}
