package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: binary operations, "=", repeated "=" and chained operators. */
@RunWith(RobolectricTestRunner.class)
public class BinaryOperationsTest {
    @Test
    public void operationsShowTheirFormulaAndResult() throws Exception {
        Screen screen = Screen.start();
        screen.keys("7 +");
        assertEquals("7 + _", screen.text(R.id.textView_formula));
        assertEquals("Formula.", screen.text(R.id.textView_formulaIndicator));
        assertEquals("15", screen.keys("8 =").display());
        assertEquals("7 + 8", screen.text(R.id.textView_formula));
        assertEquals("23", screen.keys("=").display());
        // A digit after "=" starts a new calculation, an operator after an operation chains it.
        assertEquals("5", screen.keys("2 + 3 ×").display());
        assertEquals("5 × _", screen.text(R.id.textView_formula));
        assertEquals("20", screen.keys("4 =").display());
        // A function of a result starts a new first operand.
        assertEquals("4", screen.keys("C 9 + 7 = √x +").display());
        assertEquals("4 + _", screen.text(R.id.textView_formula));
        // Pressing another operator only replaces the pending one.
        assertEquals("6", screen.keys("C 8 + − 2 =").display());
        assertEquals("1,024", screen.keys("C 2 xʸ 1 0 =").display());
        assertEquals("2 ^ 10", screen.text(R.id.textView_formula));
        assertEquals("3", screen.keys("C 8 logᵧx 2 =").display());
        assertEquals("log 2 (8)", screen.text(R.id.textView_formula));
        assertEquals("3", screen.keys("C 2 7 ʸ√x 3 =").display());
        assertEquals("3 √ 27", screen.text(R.id.textView_formula));
        assertEquals("2", screen.keys("C 1 7 Mod 5 =").display());
        assertEquals("0.3333333", screen.keys("C 1 ÷ 3 =").display());
        assertEquals("1.5E+3", screen.keys("C 1 . 5 EXP 3 =").display());
        assertEquals("1.5E+3", screen.keys("C 1 . 5 EXP 3 . 0 =").display());
    }
}
