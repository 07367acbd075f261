/*
 * Application class whose startup only runs CrashApplication's own onCreate, adding nothing.
 */
package com.zenvenor.sdk;

import com.ledi.application.CrashApplication;

public class GameApplication extends CrashApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
