/*
 * Works through key taps: CE zeroes the display but keeps the pending formula, and C clears
 * display and formula but leaves memory alone.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: C clears everything, CE only the display. */
@RunWith(RobolectricTestRunner.class)
public class ClearTest {
    @Test
    public void clearAndClearEntry() throws Exception {
        Screen screen = Screen.start().keys("7 + 8 CE");
        assertEquals("0", screen.display());
        assertEquals("7 + _", screen.text(R.id.textView_formula));
        assertEquals("9", screen.keys("2 =").display());
        // MS stores 5 first; C must then drop the pending 4 + 1 while memory still reads 5.
        screen.keys("5 MS 4 + 1 C");
        assertEquals("0", screen.display());
        assertEquals("", screen.text(R.id.textView_formula));
        assertEquals("5", screen.text(R.id.textView_memory));
        // With nothing pending after C, = leaves the display at 0.
        assertEquals("0", screen.keys("=").display());
    }
}
