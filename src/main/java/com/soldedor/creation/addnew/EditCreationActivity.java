/*
 * Prefills the shared post form from the launching intent so that an existing creation can be
 * edited, and swaps the post menu for the save menu. Text, photo, category and audience all come
 * from intent extras. setupHeader runs from initViews before that method's audience switch, so the
 * audience read here decides which radio button starts checked. getCreationId returns the
 * creationid extra and may blank the audience just before the request is built.
 */
package com.soldedor.creation.addnew;

import android.view.View;

import com.soldedor.midasstudent.R;

public class EditCreationActivity extends NewCreationCommon {

    String placeholderText = " ";

    @Override
    public void setupHeader() {
        setupToolbar("Edit your creation",null,true);
        post_text.setText(getIntent().getStringExtra("textpost"));
        try {
            post_image.setImageURI(getIntent().getStringExtra("photo"));
            // A photo value longer than four characters counts as an existing server image. For
            // example, "a.jpg" (length 5) shows the delete button and is kept as
            // existingImagePath, while "" (length 0) hides it. A missing extra is null, so
            // length() throws and the catch marks that there is no image.
            if(getIntent().getStringExtra("photo").length()>4){
                hasExistingImage=true;
                del_image.setVisibility(View.VISIBLE);
                existingImagePath = getIntent().getStringExtra("photo");
            }else {
                hasExistingImage=false;
                del_image.setVisibility(View.GONE);
            }
        }catch (NullPointerException ignored){
            hasExistingImage=false;
        }

        audience =getIntent().getStringExtra("displayto");
        try{
            // A missing cat extra is null. setCategory stores it, then its string switch throws,
            // and the catch replaces it with DRAWING.
            setCategory(getIntent().getStringExtra("cat"));
        }catch (NullPointerException ignored){
            setCategory("DRAWING");
        }

        // The audience codes map to the same labels that the share buttons and the request-code-2
        // result use.
        switch (getIntent().getStringExtra("displayto")){
            case "ONLYME":
                viewuser.setText("Only Me");
                break;
            case "MYCLASS":
                viewuser.setText("My Class");
                break;
            case "MYSCHOOL":
                viewuser.setText("My School");
                break;
            default:
                viewuser.setText("All");
                break;
        }
        audience =getIntent().getStringExtra("displayto");
    }

    @Override
    public int getMenuResId() {
        return R.menu.savbemenu;
    }

    @Override
    public String getCreationId() {
        // An audience still holding the original extra instance is sent as blank
        if(audience == getIntent().getStringExtra("displayto"))
            audience =" ";
        // submit calls this while it builds the postCreation arguments, and arguments are
        // evaluated left to right. Any audience change made here happens before audience itself is
        // read for the request.
        return getIntent().getStringExtra("creationid");
    }
}
