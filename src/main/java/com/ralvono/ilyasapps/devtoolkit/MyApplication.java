/*
 * Runs once when the process starts, before any screen, so the crash guard and the cached context
 * are ready for everything that runs later.
 */
package com.ralvono.ilyasapps.devtoolkit;

import android.app.Application;

import app.ads.AdClickGuard;
import app.ads.CrashGuardHandler;

/**
 * Installs the crash guard around the previous default handler and caches the application context
 * for the ad-click guard.
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashGuardHandler(getPackageName(), Thread.getDefaultUncaughtExceptionHandler()));
        AdClickGuard.cacheAppContext(this);
    }
}
