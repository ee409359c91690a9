// Stands in for cocosw BottomSheet's BottomSheet and its Builder (c_2.a_2) (scrambled names),
// handing on to the served BottomSheet.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.content.DialogInterface;

public class c_2 {

    /** BottomSheet.Builder */
    public static class a_2 {

        private final BottomSheet.Builder builder;

        public a_2(Activity activity) {
            builder = new BottomSheet.Builder(activity);
        }

        public a_2(Activity activity, int theme) {
            builder = new BottomSheet.Builder(activity, theme);
        }

        /** title */
        public a_2 a(CharSequence title) {
            builder.title(title);
            return this;
        }

        /** sheet(menuRes) */
        public a_2 a(int menuRes) {
            builder.sheet(menuRes);
            return this;
        }

        /** listener */
        public a_2 a(DialogInterface.OnClickListener listener) {
            builder.listener(listener);
            return this;
        }

        /** show */
        public BottomSheet a() {
            return builder.show();
        }
    }
}
