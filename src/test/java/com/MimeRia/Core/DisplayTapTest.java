/*
 * Taps the display area twice: the first tap hides the toolbar and shows a toast, and the second
 * brings the toolbar back.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: tapping the display hides and shows the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTapTest {
    @Test
    public void displayTapTogglesTheToolbar() throws Exception {
        Screen screen = Screen.start();
        // The tap target is the parent of the main number view, the container that holds the
        // display.
        View display = (View) screen.activity.findViewById(R.id.textView_numberZ).getParent();
        View toolbar = screen.activity.findViewById(R.id.my_toolbar);
        screen.tap(display);
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(screen.activity.getString(R.string.message_LCD_onclick), Screen.toast());
        screen.tap(display);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }
}
