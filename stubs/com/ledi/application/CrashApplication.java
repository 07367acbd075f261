// Small replacement for the publisher's SDK (com.ledi), whose reports go to a server that can't be had:
// an Application that logs an uncaught crash and hands it on.
package com.ledi.application;

import android.app.Application;
import android.util.Log;

public class CrashApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("CrashApplication", "crash in " + thread.getName(), ex);
                if (next != null) {
                    next.uncaughtException(thread, ex);
                }
            }
        });
    }
}
