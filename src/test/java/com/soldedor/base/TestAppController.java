package com.soldedor.base;

import com.soldedor.util.Retrofit.ApiUrls;

import stubserver.StubServer;

/**
 * The application under Robolectric (picked by name for AppController): starts the backend
 * stand-in and points the app's base URLs at it before AppController builds its clients.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        String url = StubServer.start().url();
        ApiUrls.baseUrl = url;
        ApiUrls.secureBaseUrl = url;
        ApiUrls.schoolApiUrl = url + "api/";
        ApiUrls.secureSchoolApiUrl = url + "api/";
        ApiUrls.ifcModuleUrl = url + "ifcmodule/";
        // Retrofit hands answers to the main looper (as on a device) only when its Platform,
        // set up once on first use, sees the VM name "Dalvik".
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder().baseUrl(url).callFactory(request -> null).build();
        System.setProperty("java.vm.name", vm);
        // ButterKnife's click debounce turns itself on again by a post to the main looper; when a
        // test ends before that post runs, every click of the following tests would be ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
