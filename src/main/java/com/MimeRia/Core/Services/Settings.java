package com.MimeRia.Core.Services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.MimeRia.Core.Models.RandomContext;
import com.MimeRia.Core.R;

import java.math.BigDecimal;

/**
 * Stores the preferences and the log of this app in the default shared preferences.
 */
public class Settings {
    // The Core preference name constants.
    public static final String DOMAIN_TIPS = "domain_tips";
    /**
     * Changing any of these key strings makes previously saved values unreadable, and the getters
     * then return their defaults.
     */
    public static final String DIGIT_GROUPING = "digit_grouping";
    public static final String KEYPAD_INDEX = "keypad_index";
    public static final String THEME_INDEX = "theme_index";
    public static final String FONT_INDEX = "font_index";
    public static final String FULL_SCREEN = "full_screen";
    public static final String FRACTION_PRECISION = "fraction_precision";
    public static final String INTEGER_PRECISION = "integer_precision";

    /**
     * Holds all the preferences data.
     */
    private static SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

    /**
     * The default fraction precision.
     * @return The fraction precision in settings.
     */
    public static int fractionPrecision() {
        // Falls back to 7 when nothing has been saved.
        return preferences.getInt(FRACTION_PRECISION, 7);
    }

    /**
     * The default fraction precision.
     * @param value New value.
     */
    public static void fractionPrecision(int value) {
        // commit() writes synchronously before returning. Its result is ignored here; only the two
        // boolean setters return it.
        preferences.edit().putInt(FRACTION_PRECISION, value).commit();
    }

    /**
     * The default integer precision.
     * @return The integer precision in settings.
     */
    public static int integerPrecision() {
        return preferences.getInt(INTEGER_PRECISION, 7);
    }

    /**
     * The default integer precision.
     * @param value New value.
     */
    public static void integerPrecision(int value) {
        preferences.edit().putInt(INTEGER_PRECISION, value).commit();
    }

    /**
     * Returns the saved random context.
     * @return The saved random context.
     */
    public static RandomContext randomContext() {
        // Both limits default to "0". A stored string that is not a valid number makes the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal lowerLimit = new BigDecimal(preferences.getString("random_lower_limit", "0"));
        boolean inclusiveLowerLimit = preferences.getBoolean("random_lower_limit_inclusive", true);
        BigDecimal upperLimit = new BigDecimal(preferences.getString("random_upper_limit", "0"));
        boolean inclusiveUpperLimit = preferences.getBoolean("random_upper_limit_inclusive", true);
        return new RandomContext(lowerLimit, inclusiveLowerLimit, upperLimit, inclusiveUpperLimit);
    }

    /**
     * Saves the random context to setting.
     * @param context RandomContext
     */
    public static void randomContext(RandomContext context) {
        // Each field is committed on its own, so the four values are written one at a time rather
        // than as one unit.
        preferences.edit().putString("random_lower_limit", context.lowerLimit().toString()).commit();
        preferences.edit().putBoolean("random_lower_limit_inclusive", context.isInclusiveLowerLimit()).commit();
        preferences.edit().putString("random_upper_limit", context.upperLimit().toString()).commit();
        preferences.edit().putBoolean("random_upper_limit_inclusive", context.isInclusiveUpperLimit()).commit();
    }

	/**
	 * Domain tips setting.
	 * @return Whether the domain tips are shown.
	 */
	public static boolean isDomainTipsOn() {
		return preferences.getBoolean(DOMAIN_TIPS, true);
	}

    /**
     * Domain tips setting.
     * @param value True or False.
     */
    public static void isDomainTipsOn(boolean value) {
        preferences.edit().putBoolean(DOMAIN_TIPS, value).commit();
    }

	/**
	 * Digit grouping setting.
	 *
	 * @return Whether if the digit grouping is activated.
	 */
	public static boolean isDigitGroupingOn() {
		return preferences.getBoolean(DIGIT_GROUPING, true);
	}

    /**
     * Digit grouping setting.
     *
     * @param value True or False.
     * @return Whether the value was saved.
     */
    public static boolean isDigitGroupingOn(boolean value) {
        // Returns the result of commit(), which is false if the write to storage failed.
        return preferences.edit().putBoolean(DIGIT_GROUPING, value).commit();
    }

	/**
	 * Whether if the full Screen is on.
	 *
	 * @return Full Screen mode.
	 */
	public static boolean isFullScreenOn() {
		return preferences.getBoolean(FULL_SCREEN, true);
	}

    /**
     * Whether if the full Screen is on.
     *
     * @param value True or False.
     * @return Whether the value was saved.
     */
    public static boolean isFullScreenOn(boolean value) {
        return preferences.edit().putBoolean(FULL_SCREEN, value).commit();
    }

	/**
	 * The keypad type setting.
	 * @return keypad type setting.
	 */
	public static int keypadIndex() {
		return preferences.getInt(KEYPAD_INDEX, 0);
	}

    /**
     * The keypad type setting.
     * @param value keypad type setting.
     */
    public static void keypadIndex(int value) {
        preferences.edit().putInt(KEYPAD_INDEX, value).commit();
    }

	/**
	 * The display font setting.
	 * @return The font-type index.
	 */
	public static int fontIndex() {
		return preferences.getInt(FONT_INDEX, 0);
	}

    /**
     * The display font setting.
     * @param value The font-type index.
     */
    public static void fontIndex(int value) {
        preferences.edit().putInt(FONT_INDEX, value).commit();
    }

	/**
	 * Saves the checked radio button ID.
	 * @param value Radio button ID.
	 */
	public static void setCheckedRadioButtonId(int value) {
		preferences.edit().putInt("checked_radio_button_id", value).commit();
	}

	/**
	 * The checked radio button ID.
	 * @return The saved radio button ID, the degrees one by default.
	 */
	public static int getCheckedRadioButtonId() {
		// Stores a view resource ID. When nothing has been saved, the degrees radio button counts
		// as checked.
		return preferences.getInt("checked_radio_button_id", R.id.radioButton_degrees);
	}

    /**
     * Returns the last-selected theme index.
     * @return The last-selected theme index.
     */
    public static int getThemeIndex() {
        return preferences.getInt(THEME_INDEX, 0);
    }

    /**
     * Save last-selected theme index.
     * @param value The last-selected theme index.
     */
    public static void setThemeIndex(int value) {
        preferences.edit().putInt(THEME_INDEX, value).commit();
    }

	/**
	 * Saves the log as HTML text.
	 * @param htmlLog HTML format text.
	 */
	public static void setLog(String htmlLog) {
		// The whole HTML log is kept under the single key "log". getLog returns "" until it is
		// first saved.
		preferences.edit().putString("log", htmlLog).commit();
	}

	/**
	 * The saved log.
	 * @return The HTML text of the whole built-in log.
	 */
	public static String getLog() {
		return preferences.getString("log", "");
	}
}
