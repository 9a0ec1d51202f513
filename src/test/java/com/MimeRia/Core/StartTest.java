/*
 * Starts the calculator screen once with the default configuration and once with the land
 * qualifier, then runs the same checks on both. The display must read 0 with empty formula and
 * memory lines, and only the scientific keypad may show. The toolbar must serve as the support
 * action bar, with the app name, the keypads and quit items and three Const buttons. Key buttons
 * must have real height, and the container must hold exactly one AdView.
 */
package com.MimeRia.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the app starts on the calculator screen, in portrait and in landscape. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsInPortrait() throws Exception {
        check(Screen.start(), "portrait");
    }

    @Test
    @Config(qualifiers = "land")
    public void startsInLandscape() throws Exception {
        check(Screen.start(), "landscape");
    }

    private void check(Screen screen, String orientation) {
        Toolbar toolbar = screen.activity.findViewById(R.id.my_toolbar);
        String[] keypads = {"Scientific", "Trigonometric", "Hyperbolic"};
        int[] tables = {R.id.tableLayout_scientificFunctions, R.id.tableLayout_trigonometricFunctions,
                R.id.tableLayout_hyperbolicFunctions};
        StringBuilder visible = new StringBuilder();
        // Appends the name of each visible keypad table in order, so two visible tables would read
        // as joined names and fail the Scientific check.
        for (int i = 0; i < tables.length; i++)
            if (screen.activity.findViewById(tables[i]).getVisibility() == View.VISIBLE)
                visible.append(keypads[i]);
        // Prints a summary line to standard output before the assertions run, so the screen's
        // state shows up even when a check fails.
        System.out.printf("%s screen: title '%s', formula '%s', memory '%s', display '%s', keypad %s%n",
                orientation, toolbar.getTitle(), screen.text(R.id.textView_formula),
                screen.text(R.id.textView_memory), screen.display(), visible);

        assertEquals("0", screen.display());
        assertEquals("", screen.text(R.id.textView_formula));
        assertEquals("", screen.text(R.id.textView_memory));
        assertEquals("Scientific", visible.toString());
        assertTrue(((AppCompatActivity) screen.activity).getSupportActionBar() != null);
        assertEquals(screen.activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_keypads));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_quit));
        for (int id : new int[]{R.id.button_const1, R.id.button_const2, R.id.button_const3})
            assertEquals("Const", screen.text(id));
        // The keys get room on the screen beside the banner.
        for (int id : new int[]{R.id.button_ms, R.id.button_c, R.id.button_equal, R.id.button_random})
            assertTrue(screen.activity.findViewById(id).isShown() && screen.activity.findViewById(id).getHeight() > 0);
        LinearLayout container = screen.activity.findViewById(R.id.container);
        // The container holds only the banner and nothing else.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
