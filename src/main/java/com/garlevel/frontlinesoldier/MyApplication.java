/*
 * Application class that inherits multidex support and adds no startup logic.
 */
package com.garlevel.frontlinesoldier;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
