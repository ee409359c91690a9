/*
 * A row holder for one subject package, with a name label, an HTML subject list, a plain feature
 * list and a check box. The three labels get the regular typeface when the holder is built.
 * setSubjects renders its text as HTML, while setPackageName and setFeatures set plain text;
 * check_box is not handled in this class.
 */
package com.soldedor.subjectpackage;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class SubjectPackageView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.subject_list)
    TextView subject_list;

    @BindView(R.id.feature_list)
    TextView feature_list;

    @BindView(R.id.package_name)
    TextView package_name;

    @BindView(R.id.check_box)
    AppCompatCheckBox check_box;

    public SubjectPackageView(View view) {
        super(view);
        ButterKnife.bind(this, view);

        rootView = view;
        // The typeface helper gets the view's Context directly, with no cast to Activity.
        subject_list.setTypeface(FontHelper.getRegularTypeface(rootView.getContext()));
        feature_list.setTypeface(FontHelper.getRegularTypeface(rootView.getContext()));
        package_name.setTypeface(FontHelper.getRegularTypeface(rootView.getContext()));
    }

    public void setPackageName(String name) {
        package_name.setText(name);
    }

    /**
     * Subjects are parsed as HTML, so "<b>Math</b><br>Science" shows Math in bold with Science on
     * the next line.
     */
    public void setSubjects(String subjects) {
        Spanned spanned;
        // Above API 23 (M) it uses the overload with FROM_HTML_MODE_LEGACY; on 23 and below it
        // uses the older three-argument overload, passing no image getter and no tag handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            spanned = Html.fromHtml(subjects, Html.FROM_HTML_MODE_LEGACY);
        else
            spanned = Html.fromHtml(subjects, null, null);
        subject_list.setText(spanned);
    }

    /**
     * Features are shown as plain text; tags in them are not rendered.
     */
    public void setFeatures(String features) {
        feature_list.setText(features);
    }

}
