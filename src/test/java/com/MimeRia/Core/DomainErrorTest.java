/*
 * Enters a division by zero, a square root of a negative and a factorial of a fraction, and checks
 * that each brings an alert with its own message. After domain tips are switched off in settings,
 * the same division shows E instead and clears the calculation.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a domain error brings an alert while domain tips are on, "E" on the display when off. */
@RunWith(RobolectricTestRunner.class)
public class DomainErrorTest {
    @Test
    public void domainErrorsAlertOrShowE() throws Exception {
        Screen screen = Screen.start();
        assertAlert(screen.keys("5 ÷ 0 ="), R.string.error_divide);
        assertEquals("0", screen.display());
        assertAlert(screen.keys("C 4 ± √x"), R.string.error_sqrt);
        assertAlert(screen.keys("3 . 5 x!"), R.string.error_factorial_int);

        screen.menu(R.id.action_settings);
        AlertDialog settings = Screen.dialog();
        // The first alerts show the switch starts on, so one tap turns it off, and OK saves the
        // change.
        screen.tap(settings.findViewById(R.id.switch_domain_tips));
        Screen.press(settings, DialogInterface.BUTTON_POSITIVE);
        screen.keys("C 5 ÷ 0 =");
        // The latest dialog is still the settings one, which shows no alert opened for the error.
        assertSame(settings, Screen.dialog());
        assertEquals("E", screen.display());
        // The calculation was cleared: a new one starts from scratch.
        assertEquals("3", screen.keys("1 + 2 =").display());
    }

    /**
     * Checks the latest dialog's message and dismisses it, so the next step starts with no alert
     * in front.
     */
    private void assertAlert(Screen screen, int message) {
        AlertDialog alert = Screen.dialog();
        assertEquals(screen.activity.getString(message), shadowOf(alert).getMessage().toString());
        Screen.press(alert, DialogInterface.BUTTON_POSITIVE);
    }
}
