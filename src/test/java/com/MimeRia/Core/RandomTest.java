/*
 * Sets the Rand key's range through its long-press dialog and checks the numbers it gives. With
 * [1, 2.5), thirty draws must lie from 1 to 2.4 with a scale of at most one, and the log records
 * the range. A non-number or a lower limit above the upper is refused with a toast. Reopening the
 * dialog shows the last accepted range unchanged.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.MimeRia.Core.Services.Logging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Job 10: random numbers in a range set by a long-press on Rand. */
@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    @Test
    public void randGivesNumbersInTheRangeSetInItsDialog() throws Exception {
        // Before any range is set, Rand toasts the long-tap hint.
        Screen screen = Screen.start().keys("Rand");
        assertEquals("Long-tap to set random", Screen.toast());

        setRange(screen, "1", "2.5", false);
        assertEquals("New random range:\n[ 1 , 2.5 )", Screen.toast());
        for (int i = 0; i < 30; i++) {
            BigDecimal number = new BigDecimal(screen.keys("Rand").display());
            // 2.4 is the largest one-decimal value below the exclusive 2.5, so the upper bound is
            // checked with <=.
            assertTrue(number + " out of range", number.compareTo(BigDecimal.ONE) >= 0
                    && number.compareTo(new BigDecimal("2.4")) <= 0 && number.scale() <= 1);
        }
        assertTrue(Logging.getHtmlLog().contains("Random [1,2.5)"));

        setRange(screen, "abc", "2", true);
        assertEquals(screen.activity.getString(R.string.invalid_input), Screen.toast());
        // A lower limit above the upper one gets a different message from unparsable text.
        setRange(screen, "3", "2", true);
        assertEquals(screen.activity.getString(R.string.random_context_failure), Screen.toast());

        AlertDialog dialog = open(screen);
        assertEquals("1", ((EditText) dialog.findViewById(R.id.editText_lowerLimit)).getText().toString());
        assertEquals("2.5", ((EditText) dialog.findViewById(R.id.editText_upperLimit)).getText().toString());
        // The dialog shows the accepted range with an exclusive upper limit, even though both
        // refused attempts had the upper box checked.
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkBox_isInclusiveLowerLimit)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.checkBox_isInclusiveUpperLimit)).isChecked());
    }

    private AlertDialog open(Screen screen) {
        screen.longPress(R.id.button_random);
        return Screen.dialog();
    }

    /**
     * Only the upper limit's inclusiveness is set here; the lower checkbox keeps whatever the
     * dialog shows.
     */
    private void setRange(Screen screen, String lower, String upper, boolean upperInclusive) {
        AlertDialog dialog = open(screen);
        ((EditText) dialog.findViewById(R.id.editText_lowerLimit)).setText(lower);
        ((EditText) dialog.findViewById(R.id.editText_upperLimit)).setText(upper);
        ((CheckBox) dialog.findViewById(R.id.checkBox_isInclusiveUpperLimit)).setChecked(upperInclusive);
        Screen.press(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
