package com.MimeRia.Core.Services;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context so that static helpers can read settings,
 * the database and resources without an activity.
 */
public class App extends Application {
    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    /**
     * The application context.
     * @return The application context.
     */
    public static Context getAppContext() {
        return _context;
    }

    /**
     * Reads a string resource.
     * @param id String resource ID.
     * @return The string.
     */
    public static String string(int id) {
        return _context.getString(id);
    }

    /**
     * Reads a string-array resource.
     * @param id Array resource ID.
     * @return The strings of the array.
     */
    public static String[] array(int id) {
        return _context.getResources().getStringArray(id);
    }
}
