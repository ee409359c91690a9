// Stands in for Sugar ORM's SugarContext (scrambled as com.orm.b_2), handing on to the real
// com.orm.SugarContext.
package com.orm;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    /** init */
    public static void a(Context context) {
        SugarContext.init(context);
    }

    /** terminate */
    public static void b() {
        SugarContext.terminate();
    }
}
