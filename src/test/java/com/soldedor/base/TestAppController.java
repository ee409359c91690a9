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
        // Retrofit delivers answers on the main looper only on "Dalvik"; it reads this once.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
        System.setProperty("java.vm.name", vm);
    }
}
