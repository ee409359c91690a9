/*
 * Configures NewForum for editing an existing question. It prefills the text and image from intent
 * extras and takes the question id from the "id" extra.
 */
package com.soldedor.forum.addnew;

import android.view.View;

import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;

public class EditForumActivity extends NewForum {
    String spacer = " ";

    @Override
    public void initSubclassViews() {
        setupToolbar(LandingLabels.getEditQuestionPrompt(this), null, true);
        post_text.setText(getIntent().getStringExtra("textpost"));
        post_image.setImageURI(getIntent().getStringExtra("photo"));
        try {
            // A photo string longer than 4 characters, such as "a.jpg", shows the delete button,
            // allows an empty post and keeps the URL. A shorter one hides the button and forbids
            // an empty post. A missing extra throws NullPointerException, which hides the button
            // but allows an empty post.
            if (getIntent().getStringExtra("photo").length() > 4) {
                del_image.setVisibility(View.VISIBLE);
                allowEmptyPost = true;
                imageUrl = getIntent().getStringExtra("photo");
            } else {
                del_image.setVisibility(View.GONE);
                allowEmptyPost = false;
            }
        } catch (NullPointerException ex) {
            del_image.setVisibility(View.GONE);
            allowEmptyPost = true;
        }


    }

    @Override
    public String getQuestionId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public int getMenuResId() {
        return R.menu.savbemenu;
    }

    @Override
    public String getIsAnonymous() {
        return "false";
    }

    @Override
    public String getIsPrivate() {
        return "false";
    }
}
