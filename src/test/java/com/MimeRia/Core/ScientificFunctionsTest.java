/*
 * Enters a number and a function key, then checks that the display shows the rounded result at
 * once, with at most seven decimals and grouping commas.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the scientific keypad's functions act on the display at once. */
@RunWith(RobolectricTestRunner.class)
public class ScientificFunctionsTest {
    @Test
    public void functionsReplaceTheDisplayWithTheirRoundedResult() throws Exception {
        Screen screen = Screen.start();
        assertEquals("4", screen.keys("1 6 √x").display());
        assertEquals("1.4142136", screen.keys("2 √x").display());
        assertEquals("120", screen.keys("5 x!").display());
        assertEquals("0.125", screen.keys("8 1/x").display());
        assertEquals("-8", screen.keys("8 ±").display());
        assertEquals("8", screen.keys("|x|").display());
        // % takes 15 percent of the pending 200, giving 30.
        assertEquals("30", screen.keys("2 0 0 + 1 5 %").display());
        assertEquals("2", screen.keys("C 1 0 0 lg").display());
        // eˣ works on the 2 still shown from lg, and ln turns it back into 2.
        assertEquals("2", screen.keys("eˣ ln").display());
        assertEquals("1,000", screen.keys("3 10ˣ").display());
        // Int drops the fraction toward zero, so -6.2 gives -6 and not -7.
        assertEquals("-6", screen.keys("6 . 2 ± Int").display());
        assertEquals("-0.2", screen.keys("6 . 2 ± Frac").display());
        // π typed to 14 decimals converts to exactly 180 once rounded.
        assertEquals("180", screen.keys("3 . 1 4 1 5 9 2 6 5 3 5 8 9 7 9 rad→°").display());
        assertEquals("3.1415927", screen.keys("1 8 0 °→rad").display());
    }
}
