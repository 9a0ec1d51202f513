/*
 * Switches to the hyperbolic keypad, checks that it hosts the Degrees/Radians row, then computes
 * hyperbolic functions and their inverses rounded to seven decimals.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the hyperbolic keypad, which takes the Degrees/Radians row. */
@RunWith(RobolectricTestRunner.class)
public class HyperbolicTest {
    @Test
    public void hyperbolicKeypadComputesAndHoldsTheUnitRow() throws Exception {
        // As KeypadSwitchTest shows, the first press brings Trigonometric and the second
        // Hyperbolic.
        Screen screen = Screen.start().menu(R.id.action_keypads).menu(R.id.action_keypads);
        assertSame(screen.activity.findViewById(R.id.tableLayout_hyperbolicFunctions),
                screen.activity.findViewById(R.id.tableRow_radiansOrDegrees).getParent());
        // Radians are chosen before computing, and 1 sinh = 1.1752012 is checked under that
        // setting.
        screen.tap(R.id.radioButton_radians);
        assertEquals("1.1752012", screen.keys("1 sinh").display());
        assertEquals("1", screen.keys("0 cosh").display());
        assertEquals("0.5493061", screen.keys("0 . 5 tanh⁻¹").display());
        assertEquals("0", screen.keys("0 sinh⁻¹").display());
        // coth 1 = cosh 1 / sinh 1 = 1.5430806 / 1.1752012 ≈ 1.3130353.
        assertEquals("1.3130353", screen.keys("1 coth").display());
    }
}
