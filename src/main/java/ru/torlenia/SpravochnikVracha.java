/*
 * Keeps the application context in a static field from app start so any code can fetch it through
 * getAppContext.
 */
package ru.torlenia;

import android.app.Application;
import android.content.Context;

public class SpravochnikVracha extends Application {
    /**
     * Null until onCreate runs, so earlier callers get null.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpravochnikVracha.appContext = getApplicationContext();
    }
}
