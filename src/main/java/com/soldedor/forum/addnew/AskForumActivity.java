/*
 * Configures NewForum for asking a question. It titles the toolbar with the post prompt and takes
 * the topic id and any prefilled text from the intent. It puts a confirm dialog in front of both
 * image pickers. It reports the question as anonymous, with a one-space id, and as private unless
 * a "suggestion" extra says otherwise.
 */
package com.soldedor.forum.addnew;

import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;

public class AskForumActivity extends NewForum {
    @Override
    public void initSubclassViews() {
        setupToolbar(LandingLabels.getPostQuestionPrompt(this), null, true);
        topicId = getIntent().getStringExtra("topicid");
        try {
            // Any exception while filling the text is swallowed, leaving the field as it was.
            post_text.setText(getIntent().getStringExtra("textpost"));
        } catch (Exception e) {
        }

    }

    @Override
    public void gallery() {
        // Only the confirming answer (onStudentSelected) opens the gallery. The other answer does
        // nothing, so the user stays on the form.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivityContext(), "If you type your question, you will get answer faster.\nAre you sure you want to ask question as Image?\n\nPlease ask only one question at a time.", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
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
        // Same dialog as gallery, but confirming leads to openCamera.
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
            // A missing "clear" extra makes equals throw NullPointerException, which the catch
            // absorbs. The saved chapter is cleared only for "yes", and finish runs in every case.
            if (getIntent().getStringExtra("clear").equals("yes")) {
                SharedPrefs.putString(getActivityContext(), "tempChapter", "");
            }
        } catch (Exception ex) {

        }
        this.finish();
    }

    @Override
    public String getIsPrivate() {
        String isPrivate = "true";
        // A "suggestion" extra replaces the default "true" exactly as given, for example "false".
        if (getIntent().getStringExtra("suggestion") != null) {
            isPrivate = getIntent().getStringExtra("suggestion");
        }
        return isPrivate;
    }

    @Override
    public String getQuestionId() {
        // Returns one space rather than an id read from the intent.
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
