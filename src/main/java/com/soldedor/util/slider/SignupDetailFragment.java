/*
 * A BaseFragment that only supplies its host activity and the fragment_signup_detail layout, with
 * no view setup of its own.
 */
package com.soldedor.util.slider;

import android.app.Activity;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;

public class SignupDetailFragment extends BaseFragment {
    @Override
    public Activity requireHostActivity() {
        return this.getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup_detail;
    }

    @Override
    public void setupViews() {

    }

}
