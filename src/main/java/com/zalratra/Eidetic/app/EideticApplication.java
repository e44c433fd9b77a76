/*
 * Sets up a global image loader when the process starts and keeps one copy of each app-wide helper
 * (app list, tools, sign-in service, sounds, menu font) in static fields, built on first request.
 * Each getter creates its object only while the field is null, so whichever Context comes with the
 * first call is the one kept. The sign-in service reads the stored "AutoSignin" setting through
 * getTools() when it is built, and a failed connection writes "0" back to that setting.
 */
package com.zalratra.Eidetic.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.google.android.gms.common.ConnectionResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalratra.Eidetic.YELFunctions.Sounds;
import com.zalratra.yellibbaselibrary.YELTools;
import com.zalratra.yellibmyapps.YELLibMyApps;
import com.zalratra.yellibplayservice.YELLibPlayService;

public class EideticApplication extends Application {
    private static ImageLoader imageLoader;
    private static YELLibMyApps myApps;
    private static YELTools yelTools;
    private static YELLibPlayService mPlayService;
    private static Sounds mSounds;
    private static Typeface mMenuFont;
    private static YELTools mTools;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any startup code touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // LIFO serves the newest image requests first, each image is kept at one size in memory,
        // and disk cache files are named by the MD5 of their URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .defaultDisplayImageOptions(defaultOptions)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration configs = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(configs);


    }

    /**
     * The instance is built from the caller's Context on first use only, and later Contexts are
     * ignored.
     */
    public YELLibMyApps getMyApps(Context pContext) {
        if (myApps == null) {
            myApps = new YELLibMyApps(pContext);
        }

        return myApps;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Keeps its own YELTools instance, separate from the one getTools() returns, built from the
     * first caller's Context.
     */
    public YELTools getConfig(Context pContext) {
        if (yelTools == null) {
            yelTools = new YELTools(pContext);
        }

        return yelTools;
    }

    public YELLibPlayService getPlayService(Context pContext) {

        if (mPlayService == null) {

            // Only a stored value of exactly "1" turns auto sign-in on, and any other value leaves
            // it off.
            boolean AutoSignin = getTools().GetString("AutoSignin", "").equals("1");


            mPlayService = new YELLibPlayService(pContext,
                                                 AutoSignin,
                                                 new YELLibPlayService.OnYELLibPlayServiceListener() {
                                                     @Override
                                                     public void onConnected(Bundle connectionHint) {

                                                     }

                                                     @Override
                                                     public void onConnectionSuspended(int cause) {

                                                     }

                                                     @Override
                                                     public void onConnectionFailed(ConnectionResult result) {
                                                         // Storing "0" means a service built in a later run
                                                         // will not try to sign in automatically. The current
                                                         // cached instance is not rebuilt.
                                                         getTools().SetSettings("AutoSignin", "0");
                                                     }
                                                 });

            // connect() runs once, when the instance is created. Later calls return the cached
            // service without reconnecting.
            mPlayService.connect();
        }

        return mPlayService;
    }

    public Sounds getSounds() {
        if (mSounds == null) {
            mSounds = new Sounds(this);
        }

        return mSounds;
    }

    public Typeface getMenuFont() {
        if (mMenuFont == null) {
            // Loaded from the APK assets once, then the same Typeface is reused.
            mMenuFont = Typeface.createFromAsset(getAssets(), "fonts/scribble box demo.ttf");
        }

        return mMenuFont;
    }

    public YELTools getTools() {
        if (mTools == null) {
            mTools = new YELTools(this);
        }

        return mTools;
    }
}
