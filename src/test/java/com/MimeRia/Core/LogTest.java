/*
 * Works the calculation log dialog end to end. The log shows a header line and one line per
 * calculation, colours operators, copies to the clipboard and shares through a chooser intent.
 * Cancel keeps the stored log, Save stores edits, and a restart shows that saved edits persist.
 * Once the log passes 10,000 characters, opening it first asks whether to start anew: declining
 * keeps the log, and accepting leaves a short fresh one.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.MimeRia.Core.Services.Logging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 17: the calculation log. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {
    @Test
    public void logShowsCalculationsAndCanBeEditedSharedAndRestarted() throws Exception {
        Screen screen = Screen.start().keys("7 + 8 = 1 6 √x");
        EditText log = open(screen);
        String text = log.getText().toString();
        // The header must start with three letters, three letters and a number; (?s) lets .* cross
        // line breaks before the two calculation lines.
        assertTrue(text, text.matches("(?s).*\\w{3} \\w{3} \\d+ .*\n7 \\+ 8 = 15\n√ 16 = 4\n"));
        Spanned spans = log.getText();
        int plus = text.indexOf("+");
        ForegroundColorSpan[] green = spans.getSpans(plus, plus + 1, ForegroundColorSpan.class);
        // OR-ing in full alpha compares only the RGB part, so a span colour with any alpha still
        // matches dark green.
        assertEquals(Color.rgb(0, 0x80, 0), green[0].getForegroundColor() | 0xFF000000);

        screen.tap(Screen.dialog().findViewById(R.id.imageButton_copyLog));
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.tap(Screen.dialog().findViewById(R.id.imageButton_mailLog));
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Cancel must throw this edit away; the stored log still holds 15.
        log.setText("edited");
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(screen.activity.getString(R.string.message_logging_oncancel), Screen.toast());
        assertTrue(Logging.getHtmlLog().contains("15"));

        log = open(screen);
        // Discard empties the editor, then saving the new text replaces the stored log, as the
        // restart below confirms.
        screen.tap(Screen.dialog().findViewById(R.id.imageButton_discardLog));
        assertEquals("", log.getText().toString());
        log.setText("edited");
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen.activity.getString(R.string.message_logging_onsave), Screen.toast());

        screen = screen.restart();
        text = open(screen).getText().toString();
        assertTrue(text, text.startsWith("edited\n"));
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_NEGATIVE);

        // A log over 10,000 characters offers to start anew.
        while (Logging.getHtmlLog().length() <= 10000)
            screen.keys("1 2 3 4 5 6 + 7 =");
        screen.menu(R.id.action_log);
        AlertDialog overflow = Screen.dialog();
        assertEquals(screen.activity.getString(R.string.message_logging_onoverflow), shadowOf(overflow).getMessage().toString());
        // Declining the prompt leaves the long log in place.
        Screen.press(overflow, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Logging.getHtmlLog().length() > 10000);
        // Back on the prompt keeps the log as Cancel does, so Save keeps it too.
        screen.menu(R.id.action_log);
        Screen.dialog().onBackPressed();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Presses the positive button of the dialog shown just before the latest one, and the long
        // log still survives.
        Screen.press((AlertDialog) shown.get(shown.size() - 2), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Logging.getHtmlLog().length() > 10000);
        screen.menu(R.id.action_log);
        Screen.press(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        // Accepting the prompt replaces the log with a short one that no longer holds the saved
        // edit.
        assertTrue(Logging.getHtmlLog().length() < 200);
        assertFalse(Logging.getHtmlLog().contains("edited"));
    }

    /**
     * Opens the log from the toolbar and returns the editable text field of the dialog just shown.
     */
    private static EditText open(Screen screen) {
        screen.menu(R.id.action_log);
        return Screen.dialog().findViewById(R.id.textView_calculationLog);
    }
}
