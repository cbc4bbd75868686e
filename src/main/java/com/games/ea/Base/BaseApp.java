/*
 * Sets up process-wide services when the application starts. onCreate stores the application
 * context in static fields and sets Glide's view tag. It then builds the OkHttp client that OkGo
 * uses for requests, and initialises the Album, ImageLoader, Unicorn and DyAdApi libraries. The
 * static getters hold values only after onCreate has run. A list of open activities lets callers
 * finish one of them or all of them.
 */
package com.games.ea.Base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.duoyou.task.openapi.DyAdApi;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.CallBack.MyInterceptor;
import com.games.ea.Loader.GlideImageLoader;
import com.games.ea.Loader.MediaLoader;
import com.games.ea.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApp extends MultiDexApplication {

    private static BaseApp application ;
    /**
     * Tracked activities, without duplicates, in the order they were added.
     */
    private ArrayList<Activity> oList;
    public static Context mContext;
    public Vibrator mVibrator;
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the GlideImageLoader passed to Unicorn further down is built from
        // mContext.
        mContext = getApplicationContext();
        application = this;
        // Lets Glide keep its request under its own tag id instead of the plain View.setTag slot;
        // it must run before any Glide load into a view.
        ViewTarget.setTagId(R.id.glide_tag);
        mVibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        oList = new ArrayList<Activity>();

        HttpHeaders headers = new HttpHeaders();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Interceptors run in the order added, so the logger sees each request before
        // MyInterceptor does.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new MyInterceptor());
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        // Connecting waits up to 60 s too.
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Cookies are kept in a database-backed store, so they outlast a restart of the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .addCommonHeaders(headers)
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(1);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        ImageLoader.init(getApplicationContext());
        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", options(),new GlideImageLoader(mContext));
        DyAdApi.getDyAdApi().init(getApplicationContext(), "YOUR_DY_APP_ID", "YOUR_DY_APP_SECRET", null);
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }
    public static Context getContext(){
        return mContext;
    }
    public static void setContext(Context context1){
        mContext = context1;
    }

    /**
     * Android does not call onTerminate on production devices.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Throws ClassCastException if setContext has stored a context that is not a BaseApp.
     */
    public synchronized static BaseApp context() {
        return (BaseApp) mContext;
    }
    public static Context getApp() {
        return application;
    }

    public void addActivity_(Activity activity) {
        if (!oList.contains(activity)) {
            oList.add(activity);
        }
    }

    /**
     * Finishes the activity only when it is tracked, after taking it out of the list.
     */
    public void removeActivity_(Activity activity) {
        if (oList.contains(activity)) {
            oList.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity in list order but leaves the list itself as it is.
     */
    public void removeALLActivity_() {
        for (Activity activity : oList) {
            activity.finish();
        }

    }




}
