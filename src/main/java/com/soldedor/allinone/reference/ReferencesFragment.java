/*
 * Runs the references screen for one chapter. It first asks the server whether the user must still
 * accept an agreement, and if so shows it. Accepting posts an update and then loads the reference
 * list; otherwise the list is loaded straight away. The list result picks the child fragment for
 * the container: the YouTube list on a success status, the local video list on a request error.
 * After that, toolbar clicks swap children through showFragment, which hands every child the same
 * args bundle and tells the toolbar the media type (1 YouTube, 2 video, 3 slide images, 4
 * presentation).
 */
package com.soldedor.allinone.reference;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.soldedor.allinone.reference.customlesson.PresentationFragment;
import com.soldedor.allinone.reference.customlesson.SlideImagesFragment;
import com.soldedor.allinone.reference.customlesson.VideoFragment;
import com.soldedor.allinone.reference.customlesson.YoutubeLinkFragment;
import com.soldedor.base.AppController;
import com.soldedor.databinding.ErrorProgressBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.Responses.ReferenceListResponse;

public class ReferencesFragment extends Fragment implements View.OnClickListener {
    private ErrorProgressBinding binding;
    /**
     * Read from this fragment's arguments under the capitalised keys "Chapterid" and "Subjectid".
     */
    private String chapterId, subjectId;
    /**
     * The same ids under the lowercase keys "chapterid" and "subjectid", which the child fragments
     * read in their own onCreateView. One instance is shared by every child built in showFragment.
     */
    private Bundle args;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_references, container, false);

        // getArguments() must be non-null here; a missing key just gives a null id.
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");

        args = new Bundle();
        args.putString("chapterid", chapterId);
        args.putString("subjectid", subjectId);

        // loadReferenceList and YoutubeLinkFragment read the chapter back from this "tempChapter"
        // pref, not from arguments. The "tempSubject" pref they also read is not written in this
        // file.
        SharedPrefs.putString(getActivity(), "tempChapter", chapterId);

        binding.toolbar.youtubeOption.setOnClickListener(this);
        binding.toolbar.videoOption.setOnClickListener(this);
        binding.toolbar.presentationOption.setOnClickListener(this);
        binding.toolbar.imageOption.setOnClickListener(this);
        // The toolbar stays hidden until the status check or the list load decides which options
        // to offer.
        binding.toolbar.getRoot().setVisibility(View.GONE);

        binding.errorView.setOnClickListener(this::onRetryClick);

        loadReferenceStatus();

        return binding.getRoot();
    }

    /**
     * Empty override: nothing is put into outState here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    private void onRetryClick(View view) {
        loadReferenceStatus();
    }

    private void loadReferenceStatus() {
        // Clears any earlier error first, so a retry starts from a clean screen.
        binding.errorView.setVisibility(View.GONE);

        // When offline, no request is made and no child is loaded. The toolbar appears without the
        // YouTube option, leaving only the local options.
        if (!NetworkUtils.isOnline(getActivity())) {
            binding.toolbar.youtubeOption.setVisibility(View.GONE);
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            return;
        }

        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).checkReferenceStatus())
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Logger.log(json.toString());

                        // The agreement dialog is shown until the user has accepted it
                        if (json.getAsJsonObject("response").get("toshow").toString().equals("true")) {
                            binding.progressBar.setVisibility(View.GONE);
                            showAgreementDialog();
                        } else {
                            loadReferenceList();
                        }
                    }

                    @Override
                    public void onError(String error, String detailedError, int statusCode, JsonObject json) {
                        // A failed status check only toasts and hides the progress bar; the
                        // toolbar and error view stay hidden.
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void showAgreementDialog() {
        // A bare dialog built from a layout. Outside taps do not close it; btnAgree dismisses it
        // and records acceptance.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agreement_reference, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvLineOne = view.findViewById(R.id.reference_line_one);
        tvLineOne.setText(Html.fromHtml("As the content available under '<b>References</b>' doesn't belong to <b>Brightpath Classroom, Brightpath Learning Co.</b> will not be responsible for these contents.<br>"));

        TextView tvLineTwo = view.findViewById(R.id.reference_line_two);
        tvLineTwo.setText(Html.fromHtml("<b>YouTube Links</b> are the links of videos on Internet related to the selected chapter.<br>"));

        TextView tvLineThree = view.findViewById(R.id.reference_line_three);
        tvLineThree.setText(Html.fromHtml("<b>My Videos</b> managed by the user.<br>"));

        TextView tvLineFour = view.findViewById(R.id.reference_line_four);
        tvLineFour.setText(Html.fromHtml("<b>My Presentations</b> are the Presentations managed by the users.<br>"));

        TextView tvLineFive = view.findViewById(R.id.reference_line_five);
        tvLineFive.setText(Html.fromHtml("<b>I</b> as a user will be responsible for the use of these content.\"<br>"));

        view.findViewById(R.id.btnAgree).setOnClickListener(button -> ReferencesFragment.this.onAgreeClick(dialog, button));

        dialog.show();
    }

    private void onAgreeClick(AlertDialog dialog, View button) {
        // Closes the dialog before the update starts. The progress bar then runs until
        // loadReferenceList's callbacks or the update's error handler hide it.
        dialog.dismiss();

        updateReferenceStatus();

        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void updateReferenceStatus() {
        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).updateReferenceStatus())
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        loadReferenceList();
                    }

                    @Override
                    public void onError(String error, String detailedError, int statusCode, JsonObject json) {
                        // Shows the tappable error view. Its retry goes back through
                        // loadReferenceStatus, so the agreement dialog appears again if the server
                        // still reports toshow.
                        binding.errorView.setError(error);
                        binding.errorView.setInterNeededMsg("Tap to retry.");
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void loadReferenceList() {
        // The ids come from prefs, not from this fragment's fields. The user id is read from
        // "referenceTrack", and each value defaults to "" when absent.
        String userId = SharedPrefs.getString(getActivity(), "referenceTrack", "");
        String subjectId = SharedPrefs.getString(getActivity(), "tempSubject", "");
        String chapterId = SharedPrefs.getString(getActivity(), "tempChapter", "");

        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).getReferenceList(chapterId, userId, subjectId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Guards against a response arriving after the fragment has left its
                        // activity. The progress bar and toolbar are still updated in that case.
                        if (getActivity() != null) {
                            ReferenceListResponse callback = AppController.fromActivity(getActivity()).getGson().fromJson(json, ReferenceListResponse.class);
                            // A success status opens the YouTube list as type 1. Any other status
                            // hides the YouTube option and loads no child, so the user picks from
                            // the toolbar.
                            if (callback.getStatus().toLowerCase().equals("success")) {
                                showFragment(new YoutubeLinkFragment(), 1);
                            } else {
                                binding.toolbar.youtubeOption.setVisibility(View.GONE);
                            }
                        }
                        binding.toolbar.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String error, String detailedError, int statusCode) {
                        binding.errorView.setError(error);
                        binding.errorView.setInterNeededMsg("Tap to retry.");
                        // The error text is set but the view stays hidden. Instead, the local
                        // video list (type 2) is shown with the YouTube option removed.
                        binding.errorView.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);

                        binding.toolbar.youtubeOption.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            showFragment(new VideoFragment(), 2);
                        }

                        binding.toolbar.getRoot().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Needs an attached activity. commitNow applies the replace synchronously, so the new child is
     * in the container before the toolbar's media type changes.
     */
    private void showFragment(Fragment fragment, int type) {
        fragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.referenceContainer, fragment);
        transaction.commitNow();

        binding.toolbar.setMediaType(type);
    }

    @Override
    public void onClick(View v) {
        // Maps each menu id to a child fragment and its media type; any other view id is ignored.
        switch (v.getId()) {
            case R.id.mnuLocalVideo:
                showFragment(new VideoFragment(), 2);
                break;
            case R.id.mnuPresentation:
                showFragment(new PresentationFragment(), 4);
                break;
            case R.id.mnuSlideImages:
                showFragment(new SlideImagesFragment(), 3);
                break;
            case R.id.mnuYoutubeLink:
                showFragment(new YoutubeLinkFragment(), 1);
                break;
        }
    }
}
