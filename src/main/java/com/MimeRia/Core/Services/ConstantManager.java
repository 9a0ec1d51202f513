/*
 * Seeds a constants database with default mathematics and physics entries and binds the three
 * constant buttons of the main screen to constants the user picks. Each binding lives in the
 * default shared preferences, keyed by the string form of the button's resource id and holding the
 * constant's name, with "Const" as the fallback when nothing is stored. updateConstantButtons
 * reads those names, looks each one up in ConstantDB and stores its value as the button's tag.
 * Removing a constant deletes it from the database and then clears every binding that still names
 * it.
 */
package com.MimeRia.Core.Services;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.MimeRia.Core.Data.ConstantDB;
import com.MimeRia.Core.Models.Constant;
import com.MimeRia.Core.R;
import com.MimeRia.Core.Views.ConstantCategoryDialog;
import com.MimeRia.Core.Views.MainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ConstantManager
{
    /**
     * The string form of each id doubles as that button's preference key.
     */
    private static int[] BUTTON_IDS = new int[] {R.id.button_const1, R.id.button_const2, R.id.button_const3};


    //this method sets initial constants up
    public static void initiateConstants(Context context)
    {
        ConstantDB db = new ConstantDB();

        Resources resources = context.getResources();

        String[] constantCategories = resources.getStringArray(R.array.constant_categories);

        // The category array needs at least three entries, or indexing here throws
        // ArrayIndexOutOfBoundsException.
        String mathematicsGroup = constantCategories[1];
        String physicsGroup = constantCategories[2];

        //populates mathematics constants if they are not in the Database yet
        if (db.getConstantsByCategory(mathematicsGroup).size() == 0)
        {
            // new BigDecimal(double) keeps the exact binary value of Math.PI and Math.E, so pi and
            // e carry many digits past their double precision. The string-built constants keep
            // exactly the written digits.
            Constant pi          = new Constant(context.getString(R.string.pi), context.getString(R.string.pi_description), new BigDecimal(Math.PI), mathematicsGroup);
            Constant exp         = new Constant(context.getString(R.string.euler), context.getString(R.string.euler_description), new BigDecimal(Math.E), mathematicsGroup);
            Constant gamma       = new Constant(context.getString(R.string.gamma), context.getString(R.string.gamma_description), new BigDecimal("0.57721566490153286060651209"), mathematicsGroup);
            Constant goldenRatio = new Constant(context.getString(R.string.phi), context.getString(R.string.phi_description), new BigDecimal("1.618033988749894848204586"), mathematicsGroup);
            Constant plastic     = new Constant(context.getString(R.string.rho), context.getString(R.string.rho_description), new BigDecimal("1.324717957244746025960908854"), mathematicsGroup);

            // A category is seeded only while it is empty, so repeated calls add no duplicates. A
            // category emptied by removal is seeded again on the next call.
            db.addConstant(pi);
            db.addConstant(gamma);
            db.addConstant(exp);
            db.addConstant(goldenRatio);
            db.addConstant(plastic);
        }

        //populates physics constants if they are not in the Database yet
        if (db.getConstantsByCategory(physicsGroup).size() == 0)
        {
            Constant gravity = new Constant(context.getString(R.string.gravity), context.getString(R.string.gravity_description), new BigDecimal("9.80665"), physicsGroup);
            Constant lightSpeed = new Constant(context.getString(R.string.light_speed), context.getString(R.string.light_speed_description), new BigDecimal("299792458"), physicsGroup);

            db.addConstant(gravity);
            db.addConstant(lightSpeed);
        }
    }

    /**
     * The context must be a MainActivity, or the casts below throw ClassCastException.
     */
    public static void updateConstantButtons(final Context context)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

        for (int id : BUTTON_IDS)
        {
            String storedConstantName;
            String preferencesKey = String.valueOf(id);
            Button button = ((MainActivity) context).findViewById(id);
            storedConstantName = pref.getString(preferencesKey, "Const");
            button.setText(storedConstantName);

            //looks in the Database to find the constant by its name
            ConstantDB db = new ConstantDB();
            // A name with no matching constant yields null, and the button is then tagged with
            // zero below.
            Constant selectedConstant = db.getConstant(storedConstantName);

            //sets the long click listener which opens a Constant setting dialog
            button.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    // The pressed button is recorded on the activity so that the dialog's later
                    // choice knows which button to bind.
                    new ConstantCategoryDialog(context);
                    ((MainActivity) context).SelectedConstantButton = (Button)v;
                    return true;
                }
            });

            // Core.setConstant reads this tag as a BigDecimal. A zero tag makes it show the
            // long-tap hint instead of using the value.
            button.setTag(selectedConstant == null ? BigDecimal.ZERO : selectedConstant.value());
        }
    }

    public static ArrayList<String> getConstantsInUse()
    {
        ArrayList<String> constants = new ArrayList<>();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

        for (int id : BUTTON_IDS)
        {
            // The names come back in BUTTON_IDS order, and an unbound button contributes "Const".
            constants.add(pref.getString(String.valueOf(id), "Const"));
        }

        return constants;
    }

    //adds a user-selected constant to the particular button
    public static void addConstantInUse(Constant constant, Button button)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

        SharedPreferences.Editor editor = pref.edit();

        String preferencesKey = String.valueOf(button.getId());

        // Only the preference changes here. The button's text and tag change only when
        // updateConstantButtons runs again.
        editor.putString(preferencesKey, constant.name()).commit();
    }

    //removes the entries describing that the constant is being used by a button
    private static void deleteConstantInUse(Constant constant)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        for (int id : BUTTON_IDS)
        {
            String preferencesKey = String.valueOf(id);
            String storedConstantName = pref.getString(preferencesKey, "Const");
            // Buttons are matched by name, so every button bound to that name is cleared. Later
            // reads then fall back to "Const".
            if (storedConstantName.equals(constant.name()))
            {
                pref.edit().remove(preferencesKey).commit();
            }
        }
    }

    public static boolean removeConstant(Constant constant)
    {
        // The bindings are cleared even when the database reports that nothing was removed.
        boolean constantRemoved = new ConstantDB().removeConstant(constant);

        deleteConstantInUse(constant);

        return constantRemoved;
    }

    public static boolean addConstant(Constant constant)
    {
        return new ConstantDB().addConstant(constant);
    }
}
