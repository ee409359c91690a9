package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class OfflineResourceCopyActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private OfflineResourceCopyActivity target;

    public OfflineResourceCopyActivity_ViewBinding(OfflineResourceCopyActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.tvChooseFile = butterknife.a.b_2.a(source, R.id.tvChooseFile, "field 'tvChooseFile'", TextView.class);
        target.progress = butterknife.a.b_2.a(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.btnCopyResource = butterknife.a.b_2.a(source, R.id.btnCopyResource, "field 'btnCopyResource'", Button.class);
        target.rgStorage = butterknife.a.b_2.a(source, R.id.rgStorage, "field 'rgStorage'", RadioGroup.class);
        target.rbInternal = butterknife.a.b_2.a(source, R.id.rbInternal, "field 'rbInternal'", RadioButton.class);
        target.rbExternal = butterknife.a.b_2.a(source, R.id.rbExternal, "field 'rbExternal'", RadioButton.class);
        target.tvResSize = butterknife.a.b_2.a(source, R.id.tvResSize, "field 'tvResSize'", TextView.class);
    }
}
