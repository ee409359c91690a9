/*
 * Connects AddNotesActivity's fields to views in its layout by id and attaches click handlers to
 * the three image buttons. Each required lookup throws if the id is absent or the view has the
 * wrong type, naming the field in the message. The three clickable views are also kept in fields
 * of this object.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddNotesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddNotesActivity target;

    private View uploadFileView;
    private View uploadImgView;
    private View takePhotoView;

    public AddNotesActivity_ViewBinding(AddNotesActivity target, View view) {
        // The superclass binding runs first, before this class fills in the screen's own fields.
        super(target, view);
        this.target = target;
        target.notes = Utils.findRequiredViewAsType(view, R.id.notes, "field 'notes'", EditText.class);
        // One lookup serves both the field and the click handler; the type check happens in the
        // castView call that follows.
        View uploadFileView = Utils.findRequiredView(view, R.id.upload_file, "field 'upload_file' and method 'upload_file'");
        target.upload_file = Utils.castView(uploadFileView, R.id.upload_file, "field 'upload_file'", ImageView.class);
        this.uploadFileView = uploadFileView;
        // DebouncingOnClickListener ignores a second tap until the first has been handled, so a
        // double tap starts one permission flow, not two.
        this.uploadFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload_file();
            }
        });
        View uploadImgView = Utils.findRequiredView(view, R.id.upload_img, "field 'upload_img' and method 'upload_img'");
        target.upload_img = Utils.castView(uploadImgView, R.id.upload_img, "field 'upload_img'", ImageView.class);
        this.uploadImgView = uploadImgView;
        this.uploadImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.upload_img();
            }
        });
        View takePhotoView = Utils.findRequiredView(view, R.id.take_photo, "field 'take_photo' and method 'take_photo'");
        target.take_photo = Utils.castView(takePhotoView, R.id.take_photo, "field 'take_photo'", ImageView.class);
        this.takePhotoView = takePhotoView;
        this.takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.take_photo();
            }
        });
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", RecyclerView.class);
        target.add_note = Utils.findRequiredViewAsType(view, R.id.add_note, "field 'add_note'", Button.class);
    }
}
