/*
 * Drives MS, MR, M+, M− and MC through key taps and reads the memory view and its indicator.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the memory keys. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
    @Test
    public void memoryKeysStoreRecallAddSubtractAndClear() throws Exception {
        Screen screen = Screen.start().keys("1 2 3 4 MS");
        assertEquals("Memory.", screen.text(R.id.textView_memoryIndicator));
        assertEquals("1,234", screen.text(R.id.textView_memory));
        assertEquals("1,234", screen.keys("C MR").display());
        // The next digit after a memory key starts a new number.
        assertEquals("1,240", screen.keys("6 M+").text(R.id.textView_memory));
        // M− subtracts the freshly typed 2: 1,240 − 2 = 1,238.
        assertEquals("1,238", screen.keys("2 M−").text(R.id.textView_memory));
        // MR supplies 1,238 as the second operand, so 2 × 1,238 = 2,476.
        assertEquals("2,476", screen.keys("C 2 × MR =").display());
        screen.keys("MC");
        // MC blanks both the value and the indicator rather than showing 0.
        assertEquals("", screen.text(R.id.textView_memory));
        assertEquals("", screen.text(R.id.textView_memoryIndicator));
    }
}
