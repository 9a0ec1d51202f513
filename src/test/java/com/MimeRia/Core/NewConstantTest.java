/*
 * Creates constants through the form reached from a constant button's long-press. From the
 * category picker the form starts at the first category; from a category's list it starts at that
 * category. A valid entry is added, and the list for its chosen category appears. A comma value
 * and a duplicate name are both refused with a toast.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: creating a constant from the category or the list dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewConstantTest {
    @Test
    public void createdConstantIsListedAndBadOnesAreRefused() throws Exception {
        Screen screen = Screen.start().longPress(R.id.button_const2);
        // The category picker's positive button opens the create form.
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog form = Screen.dialog();
        assertEquals(0, ((Spinner) form.findViewById(R.id.spinner_constantCategory)).getSelectedItemPosition());
        fill(form, "k", "A test constant", "1.5", 2);
        assertEquals("Constant added.", Screen.toast());
        // After adding, the latest dialog is a list where k appears, so it can be assigned to the
        // button straight away.
        AlertDialog physics = Screen.dialog();
        assertTrue(Dialogs.constantNames(physics.getWindow().getDecorView()).contains("k"));
        screen.tap(Dialogs.row(physics.getWindow().getDecorView(), R.id.textView_constantName, "k"));
        assertEquals("k", screen.text(R.id.button_const2));
        assertEquals("1.5", screen.tap(R.id.button_const2).display());

        // From a category's list, Create starts in that category.
        ConstantsTest.openCategory(screen, R.id.button_const3, "Mathematics", "π");
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        form = Screen.dialog();
        // The form was opened from the Mathematics list and starts at spinner position 1, the
        // position of that list's category.
        assertEquals(1, ((Spinner) form.findViewById(R.id.spinner_constantCategory)).getSelectedItemPosition());
        // 1,5 uses a comma as the decimal mark and is refused as an invalid value.
        fill(form, "x", "", "1,5", 1);
        assertEquals(screen.activity.getString(R.string.invalid_constant_value), Screen.toast());

        screen.longPress(R.id.button_const3);
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        fill(Screen.dialog(), "π", "", "3", 0);
        // π already exists, so the add fails with a duplicate-name toast.
        assertEquals("Fail to add constant\nDuplicate name", Screen.toast());
        assertTrue(Dialogs.constantNames(Screen.dialog().getWindow().getDecorView()).isEmpty());
    }

    /**
     * Sets every field, selects the spinner position and presses the form's positive button; press
     * also idles the looper, so the resulting toast and next dialog exist when the caller checks
     * them.
     */
    private void fill(AlertDialog form, String name, String description, String value, int category) {
        ((EditText) form.findViewById(R.id.editText_constantName)).setText(name);
        ((EditText) form.findViewById(R.id.editText_constantDescription)).setText(description);
        ((EditText) form.findViewById(R.id.editText_constantValue)).setText(value);
        ((Spinner) form.findViewById(R.id.spinner_constantCategory)).setSelection(category);
        Screen.press(form, DialogInterface.BUTTON_POSITIVE);
    }
}
