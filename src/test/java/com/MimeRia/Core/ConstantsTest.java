/*
 * Follows a constant through its life on a button. A plain tap on an empty button toasts a hint, a
 * long-press opens a category picker, and picking a row assigns the constant. A restart shows that
 * the assignment persists. The shared helper openCategory finds the category's position in the
 * constant_categories array, so the test follows the resource order rather than a fixed index.
 * Later steps check that an assigned constant is greyed out and refused for a second button. They
 * also check that deleting it hides its row, drops it from the list and frees its button.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.MimeRia.Core.Services.Logging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Job 11: picking a constant for a button, using it and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    @Test
    public void pickUseAndDeleteAConstant() throws Exception {
        // Button 1 starts unassigned, so a plain tap only toasts the long-tap hint.
        Screen screen = Screen.start().tap(R.id.button_const1);
        assertEquals(screen.activity.getString(R.string.message_long_tap_to_set_constant), Screen.toast());

        View pi = openCategory(screen, R.id.button_const1, "Mathematics", "π");
        assertEquals(new HashSet<>(Arrays.asList("π", "e", "γ", "φ", "ρ")),
                new HashSet<>(Dialogs.constantNames(Screen.dialog().getWindow().getDecorView())));
        screen.tap(pi);
        assertEquals("π", screen.text(R.id.button_const1));
        assertEquals("3.1415927", screen.tap(R.id.button_const1).display());
        assertTrue(Logging.getHtmlLog().contains("π"));

        // restart destroys the activity and launches a new one, so the label read next must come
        // from stored state rather than the old view.
        screen = screen.restart();
        assertEquals("π", screen.text(R.id.button_const1));
        pi = openCategory(screen, R.id.button_const2, "Mathematics", "π");
        // Keeps the list dialog's root, because the delete confirmation becomes the latest dialog
        // and the list must be checked again afterwards.
        View list = Screen.dialog().getWindow().getDecorView();
        // π already sits on button 1, so its row in button 2's list is grey and a tap on it is
        // refused, leaving button 2 at its default label.
        assertEquals(Color.GRAY, ((ColorDrawable) pi.getBackground()).getColor());
        screen.tap(pi);
        assertEquals("π is already on a button.", Screen.toast());
        assertEquals("Const", screen.text(R.id.button_const2));

        // Confirming the delete hides the row in place rather than reopening the list, and button
        // 1, which held π, goes back to Const.
        screen.tap(pi.findViewById(R.id.button_deleteConstant));
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted.", Screen.toast());
        assertEquals(View.GONE, pi.getVisibility());
        assertFalse(Dialogs.constantNames(list).contains("π"));
        assertEquals("Const", screen.text(R.id.button_const1));

        // A second category lists its own constants; assigning g makes a tap on the button show
        // 9.80665.
        View gravity = openCategory(screen, R.id.button_const1, "Physics", "g");
        assertTrue(Dialogs.constantNames(Screen.dialog().getWindow().getDecorView()).contains("c"));
        screen.tap(gravity);
        assertEquals("9.80665", screen.tap(R.id.button_const1).display());
    }

    /** Long-presses a constant button, picks a category and finds a constant's row. */
    static View openCategory(Screen screen, int button, String category, String constant) {
        screen.longPress(button);
        AlertDialog categories = Screen.dialog();
        String[] names = screen.activity.getResources().getStringArray(R.array.constant_categories);
        // Clicks the category by its index in the resource array, so the test still finds it if
        // the array is reordered.
        shadowOf(categories).clickOnItem(Arrays.asList(names).indexOf(category));
        // Runs the queued main-looper work so the list dialog opened by the click exists before
        // Screen.dialog reads it.
        Screen.idle();
        AlertDialog list = Screen.dialog();
        assertEquals(category, shadowOf(list).getTitle().toString());
        // row throws an AssertionError when no laid-out row carries the constant's name.
        return Dialogs.row(list.getWindow().getDecorView(), R.id.textView_constantName, constant);
    }
}
