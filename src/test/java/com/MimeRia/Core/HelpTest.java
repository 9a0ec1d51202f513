/*
 * Opens Help and works on the LinearLayout inside its first ScrollView. Each tutorial title there
 * is a TextView, and an opened tutorial inserts one details view right after its title, shifting
 * later children by one.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: Help lists nine tutorials; a tap opens one under its title, a second tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void tutorialsOpenAndCloseUnderTheirTitles() throws Exception {
        Screen screen = Screen.start().menu(R.id.action_help);
        View root = Screen.dialog().getWindow().getDecorView();
        LinearLayout list = (LinearLayout) ((ScrollView) Dialogs.all(root, ScrollView.class).get(0)).getChildAt(0);
        assertEquals(9, list.getChildCount());
        // Index 3 holds Memory while every tutorial is closed; trim allows for padding around the
        // label.
        assertEquals("▶ Memory", ((TextView) list.getChildAt(3)).getText().toString().trim());

        TextView memory = (TextView) list.getChildAt(3);
        screen.tap(memory);
        assertEquals("▼ Memory", memory.getText().toString());
        // Opening Memory inserts its details at index 4, right after the title.
        String details = ((TextView) list.getChildAt(4)).getText().toString();
        assertTrue(details, details.startsWith("INSTRUCTIONS\n1. Memory\n2. "));
        assertTrue(details, details.contains("EXAMPLES\n✎ "));

        TextView random = (TextView) list.getChildAt(8);
        screen.tap(random);
        assertEquals("▶ Memory", memory.getText().toString());
        // Opening Random closes Memory and removes its details, so Random moves from index 8 to 7
        // and its own details take index 8, giving ten children.
        assertEquals(10, list.getChildCount());
        assertEquals(7, list.indexOfChild(random));
        // HTML tags are stripped from the array's second entry because the view shows rendered
        // text.
        assertTrue(((TextView) list.getChildAt(8)).getText().toString().contains(
                screen.activity.getResources().getStringArray(R.array.instructions_random_function)[1]
                        .replaceAll("<[^>]+>", "")));

        screen.tap(random);
        // A second tap on the same title removes its details, which brings the count back to nine.
        assertEquals(9, list.getChildCount());
        assertTrue(random.getText().toString().startsWith("▶"));
    }
}
