/*
 * Wires ChatActivity's views and click handlers the way Butter Knife bindings do. The base binding
 * runs first. Each required view is then looked up in source, cast to its type and stored on a
 * field of target. The send, image upload and SMS views also get debouncing listeners that call
 * target's send_btn, image_upload and sms_btn. A missing or wrongly typed view makes Utils throw
 * an IllegalStateException that names the quoted field, so layout ids and field types must stay in
 * step with ChatActivity.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled and whose handler methods the listeners call.
     */
    private ChatActivity target;

    /**
     * These three fields hold the views that got click listeners. Each view is the same object
     * stored on the matching target field.
     */
    private View sendBtnView;
    private View imageUploadView;
    private View smsBtnView;

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        // Binds the fields declared on the base activity before any of ChatActivity's own.
        super(target, source);

        this.target = target;

        View view;
        target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", EditText.class);
        // One lookup serves both the field and the listener, so the view that is stored and the
        // one that is clicked are the same.
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'send' and method 'send_btn'");
        target.send = Utils.castView(view, R.id.send_btn, "field 'send'", ImageView.class);
        sendBtnView = view;
        // DebouncingOnClickListener drops any further bound click until the main thread runs its
        // re-enable post, so a quick double tap calls send_btn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_upload, "field 'image_upload' and method 'image_upload'");
        target.image_upload = Utils.castView(view, R.id.image_upload, "field 'image_upload'", ImageView.class);
        imageUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.image_upload();
            }
        });
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sms_btn, "field 'sms_btn' and method 'sms_btn'");
        target.sms_btn = Utils.castView(view, R.id.sms_btn, "field 'sms_btn'", TextView.class);
        smsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sms_btn();
            }
        });
        // Unlike the three buttons, reload and mListView get no listener here; only their fields
        // are filled.
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    }
}
