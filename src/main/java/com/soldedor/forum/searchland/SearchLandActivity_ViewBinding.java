/*
 * Binds SearchLandActivity's views and click handlers after BaseActivity_ViewBinding has bound the
 * base class. A view that is both a field and a click source is found once with findRequiredView,
 * then cast with castView. Views that only trigger a method are found and left uncast. Every click
 * goes through DebouncingOnClickListener, which ignores rapid repeat taps before calling the
 * activity method. img_upload and cam both call ImageUpload, so either one starts the same upload
 * flow.
 */
package com.soldedor.forum.searchland;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SearchLandActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchLandActivity target;

    /**
     * Each clickable view is kept in its own field alongside the target.
     */
    private View imgUploadView;
    private View searchBtnView;
    private View helpView;
    private View mostViewedView;
    private View mostRecentView;
    private View myQuestionView;
    private View chapterTopicView;
    private View camView;

    public SearchLandActivity_ViewBinding(SearchLandActivity target, View source) {
        // super must run first so the BaseActivity fields are bound before this subclass's own
        // views are looked up.
        super(target, source);
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
        target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", TextView.class);
        // The description names both the field and the method, so a missing view reports every
        // binding that needed it.
        View view = Utils.findRequiredView(source, R.id.img_upload, "field 'img_upload' and method 'ImageUpload'");
        target.img_upload = Utils.castView(view, R.id.img_upload, "field 'img_upload'", TextView.class);
        imgUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ImageUpload();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'SearchQuestion'");
        target.search_btn = Utils.castView(view1, R.id.search_btn, "field 'search_btn'", TextView.class);
        searchBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SearchQuestion();
            }
        });


        // help, mostviewed, mostrecent, myquestion, chaptertopic and cam have no field in the
        // activity, only a click method, so they are not cast to a type.
        helpView = Utils.findRequiredView(source, R.id.help, "method 'viewHelp'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewHelp();
            }
        });
        mostViewedView = Utils.findRequiredView(source, R.id.mostviewed, "method 'mostViewed'");
        mostViewedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mostViewed();
            }
        });
        mostRecentView = Utils.findRequiredView(source, R.id.mostrecent, "method 'mostRecent'");
        mostRecentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mostRecent();
            }
        });
        myQuestionView = Utils.findRequiredView(source, R.id.myquestion, "method 'myquestion'");
        myQuestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myquestion();
            }
        });
        chapterTopicView = Utils.findRequiredView(source, R.id.chaptertopic, "method 'chaptertopic'");
        chapterTopicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chaptertopic();
            }
        });
        // cam gets its own listener but calls the same ImageUpload as img_upload.
        camView = Utils.findRequiredView(source, R.id.cam, "method 'ImageUpload'");
        camView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ImageUpload();
            }
        });
    }
}
