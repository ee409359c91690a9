/*
 * Shows a failure message with two choices: retry, which asks the host to go back to the screen
 * whose id came in the arguments, or cancel, which finishes the host activity. onCreateView reads
 * the "callerId" and "tryAgainMessage" arguments and wires both buttons. onViewCreated puts the
 * message on screen. The host must implement TryAgainListener for retry to reach it.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.presentation.contract.ActivityView;

public final class TryAgainFragment extends BaseFragment {
    TryAgainListener listener;
    Context context;
    Bundle arguments;
    Button tryAgainButton;
    TextView cancelText;
    TextView messageText;
    /**
     * Stays -1 when there are no arguments at all, but if the arguments lack the key, getInt
     * returns 0 instead.
     */
    int callerId = -1;
    String tryAgainMessage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.Layout2.fragment_tryagain, container, false);
        // Arguments are read here, so tryAgainMessage is set before onViewCreated shows it.
        arguments = getArguments();
        tryAgainButton = rootView.findViewById(AppResources.Id.fragmentTryAgain_btnTryAgain);
        cancelText = rootView.findViewById(AppResources.Id.resultFragmentCancelTxtView);
        messageText = rootView.findViewById(AppResources.Id.fragmentTryAgain_txtMessage);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToCaller();
            }
        });
        if (arguments != null) {
            callerId = arguments.getInt("callerId");
            tryAgainMessage = arguments.getString("tryAgainMessage");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shows the message read in onCreateView, or an empty string when there were no arguments.
        messageText.setText(tryAgainMessage);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(this.context);
        try {
            // A host that does not implement TryAgainListener is only logged, so listener stays
            // null.
            listener = (TryAgainListener) this.context;
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
        try {
            listener = (TryAgainListener) this.context;
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void finishActivity() {
        // Closes the host activity outright rather than just removing this fragment.
        this.getActivity().finish();
    }

    private void redirectToCaller() {
        // Only -1 is rejected; any other id, 0 included, is passed to the host.
        if (callerId == -1)
            throw new IllegalArgumentException("No fragment to redirect, Fragment Id: " + callerId);
        listener.onRedirect(callerId);
    }

    public interface TryAgainListener extends ActivityView {
        void onRedirect(int fragmentId);
    }
}
