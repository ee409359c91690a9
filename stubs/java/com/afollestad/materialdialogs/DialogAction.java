// Stands in for material-dialogs 0.9.6.0's DialogAction (see MaterialDialog).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
