/*
 * Drives the app under Robolectric the way a user would. start resolves the launcher activity from
 * the manifest's launch intent. Every tap, long-press, key sequence, menu action or dialog button
 * is followed by idling the main looper, so posted work, dialogs and toasts exist before the test
 * reads them. Static readers return the latest toast and alert dialog for tests to act on. restart
 * ends the activity and returns a new Screen, so callers must use the returned instance.
 */
package com.MimeRia.Core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's screen as a user reaches it: started from the launcher, driven by taps on its views. */
public class Screen {
    public final ActivityController<? extends Activity> controller;
    public final Activity activity;

    private Screen(ActivityController<? extends Activity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the launcher activity that the manifest declares, as Android does. */
    @SuppressWarnings("unchecked")
    public static Screen start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the intent's component; the unchecked cast
        // assumes the manifest's launcher is an Activity.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs the lifecycle up to a resumed, visible activity, and passing the launch
        // intent gives the activity the same intent a real launch would.
        Screen screen = new Screen(Robolectric.buildActivity(launcher, launch).setup());
        idle();
        return screen;
    }

    /** Leaves the app and starts it again (the process and its saved state stay). */
    public Screen restart() throws ClassNotFoundException {
        // The old activity is torn down first; static state in the same JVM, such as App's stored
        // context, is not reset.
        controller.pause().stop().destroy();
        return start();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the visible keys with these labels, separated by spaces, e.g. "1 2 + 3 =". */
    public Screen keys(String labels) {
        // Labels are split on single spaces, so a label that contains a space cannot be typed this
        // way. Each tap idles before the next search, so keys that appear after a tap are found.
        for (String label : labels.split(" "))
            tap(key(activity.getWindow().getDecorView(), label));
        return this;
    }

    public Screen tap(int id) {
        return tap(activity.findViewById(id));
    }

    public Screen tap(View view) {
        view.performClick();
        idle();
        return this;
    }

    public Screen longPress(int id) {
        activity.findViewById(id).performLongClick();
        idle();
        return this;
    }

    /** Picks an action of the toolbar's menu. */
    public Screen menu(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        // performIdentifierAction runs the item's action as a tap would, without opening the
        // overflow menu.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return this;
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public String display() {
        return text(R.id.textView_numberZ);
    }

    public static String toast() {
        // Returns the latest toast of the whole test, so after a step that shows no toast an
        // earlier text is still returned.
        return ShadowToast.getTextOfLatestToast();
    }

    public static AlertDialog dialog() {
        // The latest dialog must be an AlertDialog or the cast fails, and it may already be
        // dismissed.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Taps a button of the latest dialog. */
    public static void press(AlertDialog dialog, int which) {
        // getButton returns null for a button the dialog lacks, so such a press throws
        // NullPointerException.
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Searches depth-first for the first shown Button whose text equals the label exactly, so a
     * key on a hidden keypad is never pressed.
     */
    private static View key(View view, String label) {
        if (view.isShown() && view instanceof Button && ((Button) view).getText().toString().equals(label))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        // Only the top-level call on the decor view fails; nested calls return null so the parent
        // keeps searching its other children.
        if (view == view.getRootView())
            throw new AssertionError("no visible key " + label);
        return null;
    }
}
