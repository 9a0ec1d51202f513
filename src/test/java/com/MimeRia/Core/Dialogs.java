/*
 * Test helpers that search a dialog's view tree. all walks the tree depth-first and collects the
 * shown views of one type. allText, constantNames and row build on that walk to read labels, list
 * items and list rows.
 */
package com.MimeRia.Core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.MimeRia.Core.Models.Constant;

import java.util.ArrayList;
import java.util.List;

/** Finds what a dialog shows. */
public class Dialogs {
    /**
     * Joins the text of each shown TextView in tree order, one per line, so callers can search it
     * with contains.
     */
    public static String allText(View view) {
        StringBuilder text = new StringBuilder();
        for (View child : all(view, TextView.class))
            text.append(((TextView) child).getText()).append('\n');
        return text.toString();
    }

    public static <T extends View> List<View> all(View view, Class<T> type) {
        List<View> found = new ArrayList<>();
        // isShown checks the ancestors as well, so a view under a hidden parent is skipped along
        // with hidden views.
        if (type.isInstance(view) && view.isShown())
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /** The names of the constants that the dialog's list holds. */
    public static List<String> constantNames(View root) {
        List<String> names = new ArrayList<>();
        for (View list : all(root, ListView.class))
            for (int i = 0; i < ((ListView) list).getCount(); i++)
                names.add(((Constant) ((ListView) list).getItemAtPosition(i)).name());
        return names;
    }

    /** The shown row of a list whose TextView with this id reads this text. */
    public static View row(View root, int textId, String text) {
        for (View list : all(root, ListView.class))
            for (int i = 0; i < ((ListView) list).getChildCount(); i++) {
                View row = ((ListView) list).getChildAt(i);
                if (((TextView) row.findViewById(textId)).getText().toString().equals(text))
                    return row;
            }
        throw new AssertionError("no row " + text);
    }
}
