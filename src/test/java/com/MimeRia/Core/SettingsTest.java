/*
 * Drives the settings dialog through the Screen helper and checks each change after Confirm and
 * again after a restart. It first reads the defaults: integer and fraction precision 7 and the
 * three switches on. It then moves fraction precision to 2, picks another font and the hyperbolic
 * keypad, turns grouping off, confirms, and checks the main screen. A second dialog turns full
 * screen off, and restart shows that every choice was stored.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: each setting takes effect after Confirm and is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsTakeEffectAndAreKept() throws Exception {
        Screen screen = Screen.start();
        assertTrue(fullScreen(screen.activity));
        Typeface defaultFont = ((TextView) screen.activity.findViewById(R.id.textView_numberZ)).getTypeface();
        AlertDialog dialog = open(screen);
        assertEquals("Integer precision: 7", text(dialog, R.id.textView_integer_precision));
        // A progress of 7 is the default fraction precision that the 2 ÷ 3 check below changes to
        // 2.
        assertEquals(7, ((SeekBar) dialog.findViewById(R.id.seekbar_fraction_precision)).getProgress());
        for (int id : new int[]{R.id.switch_digit_grouping, R.id.switch_domain_tips, R.id.switch_full_screen})
            assertTrue(((Switch) dialog.findViewById(id)).isChecked());

        ((SeekBar) dialog.findViewById(R.id.seekbar_fraction_precision)).setProgress(2);
        assertEquals("Fraction precision: 2", text(dialog, R.id.textView_fraction_precision));
        // Spinner positions are indexes; keypad position 2 is the one whose table, the hyperbolic
        // keypad, must be visible after Confirm.
        select(dialog, R.id.spinner_lcd_font, 1);
        select(dialog, R.id.spinner_function_keypad, 2);
        // Tapping the checked switch turns grouping off, which is why 1234567 later shows without
        // commas.
        screen.tap(dialog.findViewById(R.id.switch_digit_grouping));
        Screen.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.tableLayout_hyperbolicFunctions).getVisibility());
        assertNotSame(defaultFont, ((TextView) screen.activity.findViewById(R.id.textView_numberZ)).getTypeface());
        // Two fraction digits round 0.666… up to 0.67.
        assertEquals("0.67", screen.keys("2 ÷ 3 =").display());
        assertEquals("1234567", screen.keys("1 2 3 4 5 6 7").display());

        dialog = open(screen);
        screen.tap(dialog.findViewById(R.id.switch_full_screen));
        Screen.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The window flag is read from the controller's current activity rather than
        // screen.activity.
        Activity recreated = screen.controller.get();
        assertTrue(!fullScreen(recreated));

        screen = screen.restart();
        assertTrue(!fullScreen(screen.activity));
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.tableLayout_hyperbolicFunctions).getVisibility());
        // After restart the precision of 2 and the missing grouping still hold, and the hyperbolic
        // keypad is still shown.
        assertEquals("0.33", screen.keys("C 1 ÷ 3 =").display());
        assertEquals("1000000", screen.keys("1 0 0 0 0 0 0 + 0 =").display());
    }

    private static boolean fullScreen(Activity activity) {
        // Full screen is read only from the window's FLAG_FULLSCREEN bit.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static AlertDialog open(Screen screen) {
        screen.menu(R.id.action_settings);
        return Screen.dialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void select(AlertDialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // The Screen.idle call runs after each selection, so pending work is done before the next
        // step.
        Screen.idle();
    }
}
