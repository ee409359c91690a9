// Stands in for material-dialogs 0.9.6.0's MaterialDialog (the served one needs the old
// android.support libraries); here only the dialog that button callbacks receive.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {

        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
