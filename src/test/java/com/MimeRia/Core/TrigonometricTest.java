/*
 * Opens the keypads menu and checks that degrees is the default unit, with each function's result
 * in degrees. It then switches to radians with the radio button and checks sin and cos there.
 * After a restart, radians must still be checked and the results must use it.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the trigonometric keypad in degrees and radians; the choice survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class TrigonometricTest {
    @Test
    public void functionsFollowTheChosenUnitAndTheChoiceIsKept() throws Exception {
        Screen screen = Screen.start().menu(R.id.action_keypads);
        assertTrue(((RadioButton) screen.activity.findViewById(R.id.radioButton_degrees)).isChecked());
        assertEquals("0.5", screen.keys("3 0 sin").display());
        // sin⁻¹ acts on the displayed 0.5, giving back 30; sec⁻¹ of 2 below gives 60.
        assertEquals("30", screen.keys("sin⁻¹").display());
        assertEquals("1", screen.keys("4 5 tan").display());
        assertEquals("60", screen.keys("2 sec⁻¹").display());
        assertEquals("2", screen.keys("3 0 csc").display());

        screen.tap(R.id.radioButton_radians);
        // sin of 1 radian shows six decimals, 0.841471.
        assertEquals("0.841471", screen.keys("1 sin").display());
        assertEquals("1", screen.keys("0 cos").display());

        screen = screen.restart();
        assertTrue(((RadioButton) screen.activity.findViewById(R.id.radioButton_radians)).isChecked());
        assertEquals("0.841471", screen.keys("1 sin").display());
    }
}
