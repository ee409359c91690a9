/*
 * Base fragment that inflates and binds its own layout, runs setupViews once the host activity
 * exists, and turns pager visibility hints into onUserVisible and onUserHidden callbacks. The
 * flags loaded, pendingLoad and hintReceived carry state between setUserVisibleHint and
 * onCreateView, because a hint can arrive before the view is built. The preference helpers read
 * and write through SharedPrefs using the activity from requireHostActivity, and fall back to
 * defaults when it is null.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.soldedor.util.SharedPrefs;

public abstract class BaseFragment extends Fragment implements ComponentCallbacks2 {

    public View rootView;
    /**
     * True after onUserVisible ran from a hint that arrived while resumed; pendingLoad marks a
     * visible hint that came before resume.
     */
    private boolean loaded = false;
    private boolean pendingLoad = false;
    /**
     * Guards the hidden branch, so a false hint before any true hint does not fire onUserHidden.
     */
    private boolean hintReceived = false;

    @Override
    public void onTrimMemory(int level) {
    }

    public abstract void setupViews();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView and the ButterKnife-bound fields already exist when
        // subclasses set up views.
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Delivers a visible hint that arrived before the view existed, for example a pager
        // marking this page visible before it is created.
        if (!loaded && pendingLoad) {
            onUserVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Three cases: visible and resumed fires now, visible but not resumed defers to
        // onCreateView, and hidden fires onUserHidden only after an earlier hint.
        if (isVisibleToUser && isResumed()) {
            loaded = true;
            pendingLoad = false;
            hintReceived = true;
            onUserVisible();
        } else if (isVisibleToUser) {
            loaded = false;
            pendingLoad = true;
            hintReceived = true;
        } else if (!isVisibleToUser && hintReceived) {
            pendingLoad = false;
            loaded = false;
            onUserHidden();
        }
    }

    // Called when the fragment becomes visible to the user.
    public void onUserVisible() {
    }

    // Called when the fragment is hidden from the user.
    public void onUserHidden() {
    }

    public abstract int getLayoutId();

    public abstract Activity requireHostActivity();

    public String readText(EditText editText) {
        return editText.getText().toString();
    }

    public String getStringPref(String key) {
        // requireHostActivity is called again for the read; a null host gives "" instead of
        // touching SharedPrefs.
        if (requireHostActivity() != null) {
            return SharedPrefs.getString2(requireHostActivity(), key, "");
        } else {
            return "";
        }
    }

    public Boolean getBooleanPref(String key) {
        if (requireHostActivity() != null) {
            return SharedPrefs.getBoolean2(requireHostActivity(), key, false);
        } else {
            // A null host gives false, the same default used for a missing key.
            return false;
        }
    }

    public void setStringPref(String key, String data) {
        // Writes are dropped without notice when no host activity is attached.
        if (requireHostActivity() != null) {
            SharedPrefs.putString(requireHostActivity(), key, data);
        }
    }

    public void setBooleanPref(String key, Boolean data) {
        if (requireHostActivity() != null) {
            SharedPrefs.putBoolean(requireHostActivity(), key, data);
        }
    }

}
