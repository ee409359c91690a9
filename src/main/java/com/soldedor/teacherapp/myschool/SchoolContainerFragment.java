/*
 * Routes the My School screen: on each resume it swaps the host's content_frame for
 * SchoolCodeFragment when no school code is stored, or for AddSubjectFragment otherwise.
 */
package com.soldedor.teacherapp.myschool;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.addsubject.AddSubjectFragment;
import com.soldedor.util.PrefKeys;

public class SchoolContainerFragment extends BaseFragment {

  @Override public Activity requireHostActivity() {
    return getActivity();
  }

  @Override public void setupViews() {
    // Clears the profile flag each time the views are set up; SchoolCodeFragment sets it to "y"
    // once a code is accepted.
    setStringPref(PrefKeys.mySchoolProfileKey, "");
  }

  public void replaceFragment(Fragment fragmentToLoad, int enterAnim, int exitAnim) {
    if (fragmentToLoad == null) return;

    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim)
        .replace(R.id.content_frame, fragmentToLoad)
        .commit();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_container;
  }

  @Override public void onResume() {
    super.onResume();

    // no school code stored yet: ask for it first
    if (getStringPref("Schoolcode_value").length() < 2) {
      // A stored code shorter than two characters counts as missing; an empty value goes to the
      // code screen, while "AB" or longer skips to subjects.
      replaceFragment(new SchoolCodeFragment(), 0, 0);
    } else {
      replaceFragment(new AddSubjectFragment(), 0, 0);
    }
  }
}
