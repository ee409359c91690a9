/*
 * Shows a pulsing logo while asking a presenter for a payment token, then passes the outcome to
 * the host activity. During attach, the host is cast to SplashListener and its ArgsModel is read.
 * onCreateView finds the views and tints the progress bar. onViewCreated starts the pulse and
 * calls requestToken with the payment fields. The presenter calls back into showProgress and
 * showResult, and showResult turns status 1 or -1 into onSplashResult. onDestroyView stops the
 * endless animation, and onDestroy resets the presenter.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvivan.imepaysdk.AppResources;
import com.velvivan.imepaysdk.presentation.contract.ActivityView;
import com.velvivan.imepaysdk.presentation.contract.TokenView;
import com.velvivan.imepaysdk.presentation.presenter.TokenPresenter;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public final class SplashFragment extends BaseFragment implements TokenView.TokenListener {
    private ImageView logoView;
    private ProgressBar loadingBar;
    private View loadingContainer;
    private Context context;
    private SplashListener listener;
    /**
     * Filled in by bindListener during attach, and stays null if the host does not implement
     * SplashListener.
     */
    private IMEPayActivity.ArgsModel paymentData;
    /**
     * The presenter is created along with the fragment and given this fragment as the receiver of
     * its progress and result callbacks.
     */
    private TokenView presenter = new TokenPresenter(this);
    /**
     * Held so that onDestroyView can stop the animation, which would otherwise restart itself
     * forever.
     */
    private AnimatorSet pulseAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.Layout2.fragment_splash, container, false);
        logoView = rootView.findViewById(AppResources.Id.fragmentSplash_imgViewLogo);
        loadingBar = rootView.findViewById(AppResources.Id.fragmentSplash_prgBarLoading);
        loadingContainer = rootView.findViewById(AppResources.Id.fragmentSplash_prgView);
        // Must run after loadingBar is found above, or the tint would have no view to act on.
        tintLoadingBar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // logoView is assigned in onCreateView, so the animation can only start from here.
        startPulseAnimation();
        // When the host supplied no ArgsModel, the request still goes out, with every field an
        // empty string.
        String username = "";
        String password = "";
        String token = "";
        String merchantCode = "";
        String merchantUrl = "";
        String module = "";
        String amount = "";

        if (paymentData != null) {
            username = paymentData.getUser();
            password = paymentData.getPassword();
            merchantCode = paymentData.getMerchantCode();
            merchantUrl = paymentData.getMerchantUrl();
            module = paymentData.getModule();
            amount = paymentData.getAmount();
            token = paymentData.getToken();
        }

        // The order is user, password, merchant code, merchant URL, module, amount, then token,
        // which differs from the order the getters are read in above.
        presenter.requestToken(username, password, merchantCode, merchantUrl, module, amount, token);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;
        try {
            // If the host does not implement the interface, the cast fails and is only logged, so
            // the fragment still attaches.
            listener = (SplashListener) this.context;
            bindListener(context);
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // This Activity overload is deprecated but still called on older platform versions, so it
        // repeats the same binding.
        super.onAttach(activity);
        this.context = activity;
        try {
            listener = (SplashListener) this.context;
            bindListener(activity);
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    private void bindListener(Context context) {
        try {
            // Casts again, then pulls the payment arguments from the host through
            // getActivityListener.
            listener = (SplashListener) context;
            paymentData = listener.getActivityListener();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @Override
    public void showProgress(boolean show, String message) {
        // Toggles the whole loading container rather than just the bar, and ignores the message.
        if (show)
            loadingContainer.setVisibility(View.VISIBLE);
        else
            loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showResult(String response, int status) {
        // Only status -1, meaning failure, and status 1, meaning success, reach the host; any
        // other status is silently dropped.
        switch (status) {
            case -1:
                listener.onSplashResult(false, response);
                break;
            case 1:
                listener.onSplashResult(true, response);
        }
    }

    public void startPulseAnimation() {
        // One cycle fades the logo to 0.3 over 1200 ms, then back to 1 over 1500 ms, so each pulse
        // lasts 2700 ms.
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(logoView, "alpha", 1f, 0.3f);
        fadeOutAnim.setDuration(1200);
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(logoView, "alpha", 0.3f, 1f);
        fadeInAnim.setDuration(1500);
        fadeInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        final AnimatorSet animatorSet = new AnimatorSet();
        pulseAnimator = animatorSet;
        // Runs the fade-out first and the fade-in after it.
        animatorSet.play(fadeInAnim).after(fadeOutAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restart so the logo keeps pulsing
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    @SuppressWarnings("deprecation")
    private void tintLoadingBar() {
        // Below API 23 (M), only the theme-less getColor exists; from M onward the overload with a
        // null theme is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            loadingBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.ime_paycolorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        else
            loadingBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.ime_paycolorPrimary, null), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDestroyView() {
        if (pulseAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise start the set again.
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the presenter once the fragment itself is destroyed, not just its view.
        presenter.reset();
    }

    public interface SplashListener extends ActivityView {
        /**
         * isSuccessful is true for status 1 and false for status -1, and message is the
         * presenter's response text.
         */
        void onSplashResult(boolean isSuccessful, String message);
    }
}
