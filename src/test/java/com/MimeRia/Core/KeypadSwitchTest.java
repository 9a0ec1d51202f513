/*
 * Presses the keypad action three times. After each press it checks that the toast names the
 * keypad and that only that keypad's table is visible.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the toolbar's keypad action cycles the function keypads. */
@RunWith(RobolectricTestRunner.class)
public class KeypadSwitchTest {
    @Test
    public void keypadActionCyclesWithAToast() throws Exception {
        Screen screen = Screen.start();
        String[] names = {"Trigonometric", "Hyperbolic", "Scientific"};
        int[] tables = {R.id.tableLayout_trigonometricFunctions, R.id.tableLayout_hyperbolicFunctions,
                R.id.tableLayout_scientificFunctions};
        for (int i = 0; i < names.length; i++) {
            screen.menu(R.id.action_keypads);
            assertEquals("Keypad: " + names[i], Screen.toast());
            // Every table is checked on each round, so a keypad left visible from the previous
            // press fails the test.
            for (int table : tables)
                assertEquals(table == tables[i] ? View.VISIBLE : View.GONE,
                        screen.activity.findViewById(table).getVisibility());
        }
    }
}
