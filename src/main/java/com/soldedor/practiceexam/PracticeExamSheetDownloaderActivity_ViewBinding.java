/*
 * Butter Knife view binding for PracticeExamSheetDownloaderActivity. The constructor finds the
 * save button and the WebView in the given view, assigns them to the activity's fields and wires
 * the button to savePic. findRequiredView and findRequiredViewAsType throw if an id is missing,
 * and the quoted field text is used in the message.
 */
package com.soldedor.practiceexam;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class PracticeExamSheetDownloaderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PracticeExamSheetDownloaderActivity target;
    private View btnSaveView;

    public PracticeExamSheetDownloaderActivity_ViewBinding(final PracticeExamSheetDownloaderActivity practiceExamSheetDownloaderActivity, View view) {
        super(practiceExamSheetDownloaderActivity, view);
        this.target = practiceExamSheetDownloaderActivity;
        View btnSave = Utils.findRequiredView(view, R.id.btn_save, "field 'btn_save' and method 'savePic'");
        practiceExamSheetDownloaderActivity.btn_save = Utils.castView(btnSave, R.id.btn_save, "field 'btn_save'", Button.class);
        this.btnSaveView = btnSave;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls savePic once.
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                practiceExamSheetDownloaderActivity.savePic();
            }
        });
        practiceExamSheetDownloaderActivity.summery_txt = Utils.findRequiredViewAsType(view, R.id.summery_txt, "field 'summery_txt'", WebView.class);
    }
}
