package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: typing a number. */
@RunWith(RobolectricTestRunner.class)
public class TypingTest {
    @Test
    public void typedNumberIsGroupedAndBackspaceRemovesTheLastDigit() throws Exception {
        Screen screen = Screen.start();
        assertEquals("1,234.5", screen.keys("1 2 3 4 . 5").display());
        assertEquals("1,234", screen.keys("← ←").display());
        // A second point is ignored and typed trailing zeros stay visible.
        assertEquals("1,234.50", screen.keys(". . 5 0").display());
        // Backspace leaves a result or an operand alone.
        assertEquals("15", screen.keys("C 7 + 8 = ←").display());
        assertEquals("23", screen.keys("=").display());
        assertEquals("7", screen.keys("C 7 + ←").display());
        // At most 15 digits.
        assertEquals("123,456,789,012,345", screen.keys("C 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6").display());
    }
}
