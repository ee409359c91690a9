// Stands in for Fresco's Fresco (scrambled name), handing on to the served Fresco.
package com.facebook.drawee.a.a;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

public class b_2 {

    /** initialize; where the platform names no native library folder (a JVM test run) SoLoader
     *  is set to load from the system path instead of failing */
    public static void a(Context context) {
        if (context.getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(context);
    }

    /** newDraweeControllerBuilder */
    public static e_2 a() {
        return new e_2(Fresco.newDraweeControllerBuilder());
    }
}
