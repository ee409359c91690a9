/*
 * Butter Knife binding that fills the activity's seven view fields from the inflated layout after
 * the base class binds its own views. Each lookup is required, so a missing view, or one of the
 * wrong type, fails with an error naming the field.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class OfflineResourceCopyActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private OfflineResourceCopyActivity target;

    public OfflineResourceCopyActivity_ViewBinding(OfflineResourceCopyActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Each id here matches the @BindView annotation on the field of the same name.
        target.tvChooseFile = Utils.findRequiredViewAsType(source, R.id.tvChooseFile, "field 'tvChooseFile'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.btnCopyResource = Utils.findRequiredViewAsType(source, R.id.btnCopyResource, "field 'btnCopyResource'", Button.class);
        target.rgStorage = Utils.findRequiredViewAsType(source, R.id.rgStorage, "field 'rgStorage'", RadioGroup.class);
        target.rbInternal = Utils.findRequiredViewAsType(source, R.id.rbInternal, "field 'rbInternal'", RadioButton.class);
        target.rbExternal = Utils.findRequiredViewAsType(source, R.id.rbExternal, "field 'rbExternal'", RadioButton.class);
        target.tvResSize = Utils.findRequiredViewAsType(source, R.id.tvResSize, "field 'tvResSize'", TextView.class);
    }
}
