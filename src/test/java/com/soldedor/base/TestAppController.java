/*
 * Prepares the app for each Robolectric test before AppController's own setup runs. It resets the
 * stub server's data, points every base URL at it and forces Retrofit onto its Android platform.
 * It also clears statics that Robolectric carries between tests: ButterKnife's click guard, the
 * DAO session, the prompt flags and WorkManager. At test end onTerminate and awaitCalls drain
 * in-flight HTTP calls, so late answers do not reach the next test, and dispatcher finds each
 * client's OkHttp dispatcher by reflection.
 */
package com.soldedor.base;

import com.soldedor.util.Retrofit.ApiUrls;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * The application under Robolectric (picked by name for AppController): starts the backend
 * stand-in and points the app's base URLs at it before AppController builds its clients.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        StubServer server = StubServer.start();
        server.store().reset(); // each test starts from the seed, as if the server were new
        String url = server.url();
        // These must be set before super.onCreate, because the clients are built there from the
        // URLs as they stand.
        ApiUrls.baseUrl = url;
        ApiUrls.secureBaseUrl = url;
        ApiUrls.schoolApiUrl = url + "api/";
        ApiUrls.secureSchoolApiUrl = url + "api/";
        ApiUrls.ifcModuleUrl = url + "ifcmodule/";
        // Retrofit picks its platform once, by the VM's name: as on a device, answers then arrive
        // on the main looper (else on OkHttp's threads, where views can't be touched).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true initializes the class now, so its static platform detection runs while
            // the property reads Dalvik.
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real VM name is restored in finally, so it is back even if the class fails to
            // load.
            System.setProperty("java.vm.name", vm);
        }
        // ButterKnife's clicks stay off until a message on the main looper turns them on again;
        // Robolectric drops that message when a test ends, so each test starts with them on.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is the receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh process has no database until AppController opens it (storage granted).
        try {
            java.lang.reflect.Field dao = AppController.class.getDeclaredField("daoSession");
            dao.setAccessible(true);
            dao.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh process starts with the purchase prompt's flags off; Robolectric keeps statics.
        dialogShown = false;
        showIntervalDialog = false;
        dialogFlag = false;
        // AppController initializes Fresco, whose SoLoader needs the app's native library folder;
        // Robolectric names none (nativeLibraryDir is null), so SoLoader is put in test mode first.
        com.facebook.soloader.SoLoader.setInTestMode();
        // Runs only after every reset above, so AppController builds its clients and opens its
        // state on a clean slate.
        super.onCreate();
        // On a device the merged manifest's androidx.startup provider does this; Robolectric runs no provider
        // and keeps the last test's instance.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        // Clearing the delegate first lets initialize build a new instance for this application
        // instead of refusing a second initialization.
        androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder().build());
    }

    /**
     * Robolectric calls this when a test ends, before it empties the main looper and closes the
     * databases: the answers still in flight are posted now and go with this test's looper, instead
     * of reaching the next test (whose database and screens they are not).
     */
    @Override
    public void onTerminate() {
        // Draining comes before super.onTerminate, so the answers are posted while this test's
        // looper still exists.
        awaitCalls();
        super.onTerminate();
    }

    /**
     * Waits until the app's clients (the header and the token one) have no call in flight: their
     * answers are then on the main looper. True if there was one.
     */
    public boolean awaitCalls() {
        boolean waited = false;
        // Only these two services are drained; calls made through any other client are not waited
        // for.
        for (Object service : new Object[] {apiService1, apiService3}) {
            okhttp3.Dispatcher calls = dispatcher(service);
            // Running plus queued also covers calls still waiting for a dispatcher slot; the loop
            // polls every 10 ms until both are zero.
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                waited = true;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return waited;
    }

    /** The OkHttp dispatcher of the client behind one of AppController's Retrofit services. */
    private static okhttp3.Dispatcher dispatcher(Object service) {
        try {
            // Retrofit services are dynamic proxies whose handler is an inner class of Retrofit,
            // so its this$0 field is the owning Retrofit.
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(service);
            java.lang.reflect.Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            // The cast requires the call factory to be an OkHttpClient, which is what holds the
            // dispatcher.
            return ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
