// Stands in for ShortcutBadger's ShortcutBadger (scrambled name), handing on to the served one.
package me.leolin.shortcutbadger;

import android.content.Context;

public class c_2 {

    /** removeCount */
    public static boolean a(Context context) {
        return ShortcutBadger.removeCount(context);
    }
}
