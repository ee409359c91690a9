/*
 * Shows a screen with one button that moves on to AddSubjectFragment with a slide from the right.
 */
package com.soldedor.teacherapp.myschool;

import android.app.Activity;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.addsubject.AddSubjectFragment;

public class SchoolNameFragment extends BaseFragment {

    @BindView(R.id.setclass)
    Button setclass;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

    }

    /**
     * Called from the setclass button's click listener set up by the binding class.
     */
    @OnClick
    public void setclass() {
        replaceFragment(new AddSubjectFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Replaces the host activity's content_frame with the given fragment, so this fragment leaves
     * the screen; a null fragment does nothing.
     */
    public void replaceFragment(Fragment fragmentToLoad, int enterAnim, int exitAnim) {
        if (fragmentToLoad == null) return;

        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .replace(R.id.content_frame, fragmentToLoad)
            .commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_schoolname;
    }
}
