/*
 * Application-wide holder set up once in onCreate. It starts the libraries, opens the local
 * database when storage permission is already granted, and builds four API service proxies from
 * three Retrofit instances over two OkHttp clients that differ only in their header interceptor.
 * Static helpers taking an activity record it in currentActivity and return the application or one
 * of its clients. Playback and downloads share one SimpleCache under getMediaCacheDir; the cache,
 * DownloadManager and DownloadTracker are created on first request and then reused.
 */
package com.soldedor.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.multidex.MultiDexApplication;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.downloader.PRDownloader;
import com.facebook.stetho.Stetho;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldedor.allinone.customizedlessions.models.AppDaoMaster;
import com.soldedor.allinone.customizedlessions.models.DaoSession;
import com.soldedor.midasstudent.R;
import com.soldedor.util.EncodedStrings;
import com.soldedor.util.EnvironmentNames;
import com.soldedor.util.IndexHolder;
import com.soldedor.util.Retrofit.ApiService;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.RequestHeaders;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.ApiService1;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppController extends MultiDexApplication {
    /**
     * Set in onCreate and overwritten by fromActivity, setApplication and getInstance(Context);
     * null until one of them runs.
     */
    public static AppController instance;
    /**
     * Last activity passed through fromActivity, which every static helper taking an Activity
     * calls.
     */
    public static Activity currentActivity;
    /**
     * BaseActivity.onResume sets dialogShown and showIntervalDialog, and because these flags are
     * static, their state is shared by every screen in the process.
     */
    public static Boolean dialogShown = false;
    public static Boolean showIntervalDialog = false;
    public static Boolean dialogFlag = false;
    ApiService apiService;
    ApiService1 apiService1, apiService2, apiService3;
    Gson gson;
    com.esewa.android.sdk.payment.f_2 esewaConfig;
    /**
     * User-agent string that the HTTP data sources send, so onCreate must set it before any player
     * or download factory is built.
     */
    protected String appKey;
    /**
     * Stays null unless initDatabase has run.
     */
    private static DaoSession daoSession;

    /**
     * Casts the activity's Application, so it throws ClassCastException if the manifest's
     * application class is not this one.
     */
    public static AppController fromActivity(Activity activity) {
        currentActivity = activity;
        instance = (AppController) activity.getApplication();
        return ((AppController) activity.getApplication());
    }

    public static AppController getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes in them are reachable
        // from the start.
        androidx.multidex.MultiDex.install(this);
    }


    public static AppController setApplication(Application application) {
        instance = (AppController) application;
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService1 getApiService1() {
        return apiService1;
    }

    public ApiService1 getApiService2() {
        return apiService2;
    }

    public ApiService1 getApiService3() {
        return apiService3;
    }

    public Gson getGson() {
        return gson;
    }

    public static ApiService1 apiServiceFor(Activity activity) {

        return fromActivity(activity).getApiService1();
    }

    /**
     * Static form of getApiService1 for an activity (records it as currentActivity, like
     * fromActivity).
     */
    public static ApiService1 getApiService(Activity activity) {
        return fromActivity(activity).getApiService1();
    }

    /**
     * Returns the application itself after recording the activity as currentActivity.
     */
    public static AppController apiClientFor(Activity activity) {
        return fromActivity(activity);
    }

    /**
     * The application of any context (activity, service or the application itself); unlike
     * fromActivity it leaves currentActivity as it is.
     */
    public static AppController getInstance(Context context) {
        instance = (AppController) context.getApplicationContext();
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static <T> org.greenrobot.greendao.query.QueryBuilder<T> getQueryBuilder(Class<T> entityClass) {
        return getDao(entityClass);
    }

    /**
     * Player data source over the download cache, as buildDataSourceFactory; the listener (the
     * bandwidth meter) may be null.
     */
    public DataSource.Factory createDataSourceFactory(final TransferListener<? super DataSource> listener) {
        return buildDataSourceFactory(listener);
    }

    public static ApiService1 apiService3For(Activity activity) {

        return fromActivity(activity).getApiService3();
    }

    public static ApiService1 apiService2For(Activity activity) {

        return fromActivity(activity).getApiService2();
    }

    public com.esewa.android.sdk.payment.f_2 getEsewaConfig() {
        return esewaConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PRDownloader.initialize(getApplicationContext());
        instance = this;
        // "LearnApp" becomes the leading part of the user-agent string that
        // createHttpDataSourceFactory hands to DefaultHttpDataSourceFactory.
        appKey = Util.getUserAgent(this, "LearnApp");

        com.orm.SugarContext.init(this);
         com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        Stetho.initializeWithDefaults(this);

        // The database is opened only when both storage permissions were granted before launch;
        // otherwise daoSession stays null and getDao fails until initDatabase is called.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            this.initDatabase();
        }

        // BaseActivity.setupToolbar paints every toolbar with this color through
        // IndexHolder.getIndex().
        IndexHolder.setIndex(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));

         // Without the debuggable flag the interceptor keeps its default level NONE, so release
         // builds log nothing; both clients share this one instance.
         HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        // Allows 20 s for connect and write and 40 s for read. The network interceptor runs for
        // each request sent on the wire, including redirects, while the logging interceptor sees
        // each call once.
        OkHttpClient headerClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .addNetworkInterceptor(RequestHeaders.headerInterceptor(getApplicationContext()))
                .addInterceptor(logging)
                .build();

        // Has the same timeouts and logging as headerClient; only the network interceptor differs,
        // taken from RequestHeaders.tokenInterceptor.
        OkHttpClient tokenClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .addNetworkInterceptor(RequestHeaders.tokenInterceptor(getApplicationContext()))
                .addInterceptor(logging)
                .build();

        // Each base URL must end in "/" or Retrofit.Builder.baseUrl throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.secureSchoolApiUrl)
                .client(headerClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(ApiUrls.schoolApiUrl)
                .client(headerClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit retrofit3 = new Retrofit.Builder()
                .baseUrl(ApiUrls.ifcModuleUrl)
                .client(tokenClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        // apiService and apiService1 share the secure URL and headerClient, apiService2 uses the
        // plain school URL with the same client, and only apiService3 uses tokenClient.
        apiService = retrofit.create(ApiService.class);
        apiService1 = retrofit.create(ApiService1.class);
        apiService2 = retrofit2.create(ApiService1.class);
        apiService3 = retrofit3.create(ApiService1.class);

        // GsonConverterFactory.create() above builds its own default Gson, so this lenient,
        // null-serializing instance affects only callers of getGson, not Retrofit bodies.
        GsonBuilder gb = new GsonBuilder();
        gb.setLenient().serializeNulls();
        gson = gb.create();

        esewaConfig = new com.esewa.android.sdk.payment.f_2()
                .a(EncodedStrings.getFirstEncodedValue())
                .b(EncodedStrings.getSecondEncodedValue())
                .c(EnvironmentNames.getLiveMode());


        Bitmap sctButton = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_midas);
        new brivevia.net.sctlib.SctConfig(this)
                .setMerchantId("34")
                .setIcon(sctButton)
                .setMerchantUsername("YOUR_SCT_USER_ID")
                .setMerchantPassword("YOUR_SCT_CLIENT_CODE")
                .setMerchantSignature("YOUR_SCT_APP_NAME")
                .setSandbox(false)
                .save();
    }

    /**
     * The database file is eclassint inside a madata folder at the root from StorageUtils; if the
     * root is /sdcard, the file is /sdcard/madata/eclassint. mkdirs creates madata and any missing
     * parents first. Each call replaces the session from an earlier call.
     */
    public void initDatabase(){
        File dbDir = new File(StorageUtils.resolveSdCardRoot(getApplicationContext()), "/madata/eclassint");
        dbDir.getParentFile().mkdirs();
        AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(this, dbDir.getAbsolutePath(), null);
        daoSession = new AppDaoMaster(helper.getWritableDb()).newSession();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, not on production devices, so
        // SugarContext normally stays open until the process ends.
        com.orm.SugarContext.terminate();
    }

    /**
     * Reads go to the download cache first. On a miss, DefaultDataSourceFactory serves file, asset
     * and content URIs itself and hands http(s) to the factory from createHttpDataSourceFactory;
     * the same listener goes to both, so it sees network transfers.
     */
    public DataSource.Factory buildDataSourceFactory(final TransferListener<? super DataSource> listener) {

        return createCacheDataSource(
                new DefaultDataSourceFactory(this, listener, createHttpDataSourceFactory(listener)),
                getDownloadCache());
    }
    /**
     * appKey is null if this is called before onCreate.
     */
    public HttpDataSource.Factory createHttpDataSourceFactory(final TransferListener<? super DataSource> listener) {

        return new DefaultHttpDataSourceFactory(appKey, listener);
    }
    /**
     * The same array goes to DownloadManager and DownloadTracker, so both can read back DASH, HLS,
     * SmoothStreaming and progressive actions from their files.
     */
    private static final com.google.android.exoplayer2.offline.DownloadAction.Deserializer[] deserializers =
            new com.google.android.exoplayer2.offline.DownloadAction.Deserializer[] {
                    com.google.android.exoplayer2.source.dash.offline.DashDownloadAction.DESERIALIZER,
                    com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction.DESERIALIZER,
                    com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction.DESERIALIZER,
                    ProgressiveDownloadAction.DESERIALIZER
            };

    /**
     * Built together by initDownloadManager and null until the first getter call.
     */
    private DownloadManager downloadManager;
    private DownloadTracker actionsTracker;
    private com.google.android.exoplayer2.upstream.cache.Cache downloadCache;

    public DownloadManager getDownloadManager() {

        // Each getter calls initDownloadManager first, so either can be asked first and both
        // return objects from the same setup.
        initDownloadManager();
        return downloadManager;
    }
    public DownloadTracker getActionsTracker() {

        initDownloadManager();
        return actionsTracker;
    }

    /**
     * The lock plus null check make concurrent first calls build one manager. It runs up to 2
     * downloads at once, retries at least 5 times and persists actions in "actions". The tracker
     * keeps its own "tracked_actions" file and hears task changes as a listener.
     */
    private synchronized void initDownloadManager() {

        if (downloadManager == null) {
            com.google.android.exoplayer2.offline.DownloaderConstructorHelper downloaderFactory =
                    new com.google.android.exoplayer2.offline.DownloaderConstructorHelper(getDownloadCache(), createHttpDataSourceFactory(null));
            downloadManager =
                    new DownloadManager(
                            downloaderFactory,
                            2,
                            5,
                            new File(getMediaCacheDir(), "actions"),
                            deserializers);
            actionsTracker =
                    new DownloadTracker(
                            this,
                            buildDataSourceFactory(null),
                            new File(getMediaCacheDir(), "tracked_actions"),
                            deserializers);
            downloadManager.addListener(actionsTracker);
        }
    }

    /**
     * Set lazily by getMediaCacheDir.
     */
    private File cacheDir;

    /**
     * NoOpCacheEvictor never removes content, so the folder grows until items are removed
     * explicitly; one folder must not back two SimpleCache instances, so one lazy instance is
     * kept.
     */
    public synchronized com.google.android.exoplayer2.upstream.cache.Cache getDownloadCache() {

        if (downloadCache == null) {
            File downloadContentDirectory = new File(getMediaCacheDir(), "downloads");
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory, new com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor());
        }
        return downloadCache;
    }

    public File getMediaCacheDir() {
        // Not synchronized, so two threads may both build the File. mkdir creates only the last
        // level; when that leaves no folder, the app's files dir is used instead.
        if(cacheDir == null){
            // If the root is /sdcard this gives /sdcard/LearnAppCache, which holds downloads,
            // actions and tracked_actions.
            cacheDir = new File(StorageUtils.resolveSdCardRoot(this) + "/LearnAppCache");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            if(!cacheDir.isDirectory()) {
                cacheDir = getFilesDir();
            }
        }
        return cacheDir;
    }

    /**
     * FileDataSourceFactory reads cached spans. The null write sink means data played through this
     * factory is not written to the cache, so only downloads fill it. Flag 2 is
     * CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR: after a cache error the request continues from
     * upstream. No event listener is set.
     */
    private static CacheDataSourceFactory createCacheDataSource(
            DefaultDataSourceFactory upstream, com.google.android.exoplayer2.upstream.cache.Cache cache) {

        return new CacheDataSourceFactory(
                cache,
                upstream,
                new FileDataSourceFactory(),
                null,
                2,
                null);
    }


    /**
     * Returns the same field as getDaoSession and getMidasDaoSession.
     */
    public static DaoSession getMidasDao(){
        return  daoSession;
    }

    /**
     * Needs initDatabase to have run; while daoSession is null this throws NullPointerException.
     * getQueryBuilder forwards here.
     */
    public static <T> org.greenrobot.greendao.query.QueryBuilder<T> getDao(Class<T> entityClass){
        return daoSession.queryBuilder(entityClass);
    }

    public static DaoSession getMidasDaoSession(){
        return  daoSession;
    }
}
