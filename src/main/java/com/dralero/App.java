/*
 * Application class that sets up global services when the process starts and reacts to foreground
 * and background changes. In onCreate it registers itself with an ActivityLifecycleHandler, starts
 * Firebase, and gives Picasso an OkHttp client with a long-lived disk cache. When the app goes to
 * the background, it clears the live flag, tells analytics the app exited, and uploads stored
 * response logs.
 */
package com.dralero;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.dralero.Rest.RestApiController;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.megoauth.AppController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.utility.Utility;
import com.syrofen.rest.outgoing.ResponseDetailRequest;
import com.syrofen.rest.outgoing.ResponseDetailsaver;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class App extends AppController implements ActivityLifecycleHandler.LifecycleListener {

    private static OkHttpClient okHttpClient;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in the secondary
        // dex files can be loaded by the code in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler registers itself with this application in its constructor, so no reference
        // is kept here.
        new ActivityLifecycleHandler(this, this);
        FirebaseApp.initializeApp(this);

        //OkHttp client with a disk cache, used by Picasso for image requests
        okHttpClient = new OkHttpClient();
        // As a network interceptor, it rewrites every response Picasso fetches to max-age
        // 60*60*24*365 = 31,536,000 seconds (one year), so images stay cached on disk whatever
        // headers the server sends.
        okHttpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .header("Cache-Control", "max-age=" + (60 * 60 * 24 * 365))
                        .build();
            }
        });

        // The cache lives at <external storage root>/<package name>/.picassocache.
        File cacheDirectory = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/" + getPackageName() +
                "/.picassocache");
        // 40 * 1024 * 1024 = 41,943,040 bytes, so the cache holds 40 MiB.
        int cacheSize = 40 * 1024 * 1024;
        Cache cache = new Cache(cacheDirectory, cacheSize);
        okHttpClient.setCache(cache);
        OkHttpDownloader okHttpDownloader = new OkHttpDownloader(okHttpClient);
        //Assigning all these things to be picasso singleton instance
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(okHttpDownloader).build());
    }

    /**
     * Does nothing if onCreate has not created the client yet. If evictAll throws an IOException,
     * it is only printed.
     */
    public static void clearCache() {
        if (okHttpClient != null) {
            try {
                okHttpClient.getCache().evictAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onApplicationStarted() {

    }

    @Override
    public void onApplicationResumed() {
        // Marks the app as live in both the stored preferences and the static Utility flag.
        AppPrefrences.getAppPrefrences().setLive(this, true);
        Utility.isAppRunning = true;
    }

    @Override
    public void onApplicationPaused() {
        AppPrefrences.getAppPrefrences().setLive(this, false);
        Utility.isAppRunning = false;
        MegoAnalytics.getInstance(this).onAppExit();

        // Sends every stored response detail in one logs request, with request code 1. The table
        // is cleared only when a response arrives, whether or not it succeeded. On an error the
        // rows stay and are sent again at the next pause.
        ResponseDetailRequest logsDetailRequest = new ResponseDetailRequest();
        logsDetailRequest.data = ResponseDetailsaver.getResponseDetailsaverInsatance(this).fetchResponseDetail();
        new RestApiController(this, new com.dralero.listener.Response() {
            @Override
            public void onResponseObtained(Object clientResponse, int requestCode, boolean isSuccessful) {
                ResponseDetailsaver.getResponseDetailsaverInsatance(App.this).clearTable();
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {

            }
        }, 1).makeLogsRequest(logsDetailRequest);

    }

    @Override
    public void onApplicationStopped() {
    }
}
