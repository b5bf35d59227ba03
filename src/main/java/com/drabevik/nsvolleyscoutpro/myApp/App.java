/*
 * Application subclass that stores itself in a static field when constructed, so the static
 * getters can give the application context to code without one, enables Firebase Realtime Database
 * disk persistence at startup, and installs MultiDex as soon as the base context is attached.
 */
package com.drabevik.nsvolleyscoutpro.myApp;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.FirebaseDatabase;

import androidx.multidex.MultiDex;

public final class App extends Application {
    // set in the constructor; use getAppContext() anywhere
    public static App instance;

    public static final Context getAppContext() {
        // Throws a NullPointerException if reached before the App constructor has run, since
        // instance is still null then.
        return instance.getApplicationContext();
    }

    // The same context under the other names callers use.
    public static final String PREFS_NAME = "myPrefs";

    public static Context context() { return getAppContext(); }

    public static Context getContext() { return getAppContext(); }

    public static Context appContext() { return getAppContext(); }

    public static Context a() { return getAppContext(); }

    public static App getInstance() { return instance; }

    public App() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "context");
        super.attachBaseContext(base);
        MultiDex.install((Context)this);
    }
}
