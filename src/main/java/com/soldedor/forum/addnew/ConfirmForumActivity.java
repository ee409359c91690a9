/*
 * Configures NewForum as a confirmation step for a question. It shows the text from the intent,
 * hides the photo area, and shows the confirmation message and the post button. It adds no options
 * menu items and reports the question as anonymous, not private, with a one-space id. Picking an
 * image still passes through a confirm dialog first.
 */
package com.soldedor.forum.addnew;

import android.view.Menu;
import android.view.View;

import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;

public class ConfirmForumActivity extends NewForum {

    @Override
    public void initSubclassViews() {
        setupToolbar(LandingLabels.getPostQuestionPrompt(this), null, true);
        topicId = getIntent().getStringExtra("topicid");
        try {
            post_text.setText(getIntent().getStringExtra("textpost"));
        } catch (Exception e) {

        }
        // These visibility changes run after the text is filled in, so they apply even when
        // filling the text threw.
        photo_conatiner.setVisibility(View.GONE);
        confirmationmsg.setVisibility(View.VISIBLE);
        postbtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void gallery() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivityContext(), "If you type your question, you will get answer faster.\nAre you sure you want to ask question as Image?\n\nPlease ask only one question at a time.", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                // Only the confirming answer opens the gallery; the other answer leaves the screen
                // unchanged.
                openGallery();
            }

            @Override
            public void onParentSelected() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void camera() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivityContext(), "If you type your question, you will get answer faster.\nAre you sure you want to ask question as Image?\n\nPlease ask only one question at a time.", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                openCamera();
            }

            @Override
            public void onParentSelected() {

            }
        });
        confirmDialog.show();

    }

    @Override
    public void navigateBack() {
        try {
            // A missing "clear" extra throws NullPointerException here, which the catch absorbs.
            // The chapter is cleared only for "yes", and finish always runs.
            if (getIntent().getStringExtra("clear").equals("yes")) {
                SharedPrefs.putString(getActivityContext(), "tempChapter", "");
            }
        } catch (Exception ex) {

        }
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super or inflating anything, so the resource from
        // getMenuResId is not used by this method.
        return true;
    }

    @Override
    public String getIsPrivate() {
        // Always "false", unlike AskForumActivity, which reads a "suggestion" extra.
        return "false";
    }

    @Override
    public String getQuestionId() {
        return " ";
    }

    @Override
    public int getMenuResId() {
        return R.menu.postmenu;
    }

    @Override
    public String getIsAnonymous() {
        return "true";
    }
}
