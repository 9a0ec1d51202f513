/*
 * Opens About from the toolbar through Screen and collects the text of every shown TextView in the
 * dialog. It then checks that the text holds the app name, version 2.0.0, the current year and the
 * about string.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Job 16: the About dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutShowsNameVersionYearAndText() throws Exception {
        Screen screen = Screen.start().menu(R.id.action_about);
        AlertDialog dialog = Screen.dialog();
        assertTrue(dialog.isShowing());
        String text = Dialogs.allText(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains(screen.activity.getString(R.string.app_name)));
        assertTrue(text, text.contains("Version: 2.0.0"));
        // The year is read from the clock when the test runs, so a dialog that shows a fixed year
        // fails here once the calendar year changes.
        assertTrue(text, text.contains("Updated in " + Calendar.getInstance().get(Calendar.YEAR)));
        assertTrue(text, text.contains(screen.activity.getString(R.string.about)));
    }
}
