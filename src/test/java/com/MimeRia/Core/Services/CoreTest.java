package com.MimeRia.Core.Services;

import static org.junit.Assert.assertEquals;

import com.MimeRia.Core.R;
import com.MimeRia.Core.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Core's rules for operands, the formula line and the precision limits, as the keys reach them. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Test
    public void formulaAndPrecisionRules() throws Exception {
        Screen screen = Screen.start();
        assertEquals("8", screen.keys("5 − 3 ± =").display());
        assertEquals("5 - ( -3 )", screen.text(R.id.textView_formula));
        assertEquals("4", screen.keys("C 1 0 − 3 = =").display());
        assertEquals("0.015625", screen.keys("C 8 xʸ 2 ± =").display());
        // Operands with more than eight digits are cut for the formula line.
        screen.keys("C 1 2 3 4 5 6 7 8 9 +");
        assertEquals("( 1.2345678E+8 ) + _", screen.text(R.id.textView_formula));
        // Results beyond the integer precision (7) turn to E notation, fractions round half up.
        assertEquals("8.999999E+7", screen.keys("C 9 9 9 9 9 9 9 × 9 =").display());
        assertEquals("0.6666667", screen.keys("C 2 ÷ 3 =").display());
        // % without a first operand takes 0 as it.
        assertEquals("0", screen.keys("C 5 0 %").display());
        // An error keeps the pending calculation while domain tips are on.
        screen.keys("C 6 ÷ 0 =");
        Screen.press(Screen.dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", screen.keys("2 =").display());
    }
}
