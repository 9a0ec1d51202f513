package com.MimeRia.Core.Services;

import android.content.Context;

import com.MimeRia.Core.R;

/**
 * This class contains static helper methods for this app colour themes.
 */
public class ThemeHelper {
    /**
     * Sets the themes to activities.
     * @param activityContext Activity context.
     */
    public static void setTheme(Context activityContext) {
        // Indices 0 to 5 map to the six themes. Any other stored value falls back to Metro, the
        // same as index 0.
        switch (Settings.getThemeIndex()) {
            // The first theme.
            case 0:
                // Context.setTheme only affects views created afterwards, so this must run before
                // the activity inflates its layout.
                activityContext.setTheme(R.style.AppTheme_Metro);
                break;
            // The second theme.
            case 1:
                activityContext.setTheme(R.style.AppTheme_Pro);
                break;
            // The third theme.
            case 2:
                activityContext.setTheme(R.style.AppTheme_Jazzy);
                break;
            // The fourth theme.
            case 3:
                activityContext.setTheme(R.style.AppTheme_Jazzy_Reverse);
                break;
            // The fifth theme.
            case 4:
                activityContext.setTheme(R.style.AppTheme_Pink);
                break;
            // The sixth theme.
            case 5:
                activityContext.setTheme(R.style.AppTheme_SciFi);
                break;

            // This is the first theme.
            default:
                activityContext.setTheme(R.style.AppTheme_Metro);
                break;
        }
    }
}
