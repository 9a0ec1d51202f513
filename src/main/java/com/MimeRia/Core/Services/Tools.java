package com.MimeRia.Core.Services;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/*
  All functions common to all forms.
 */
public class Tools {
    /**
     * Changes a string format to HTML colour text format by a colour resource ID.
     *
     * @param txt Text to colour.
     * @param colorId Colour resource ID.
     * @return Text formatted as HTML.
     */
    public static String setHtmlColorByColorId(String txt, int colorId) {
        // Colour resources read as strings like "#ff008000"; removing "#ff" gives "#008000" for
        // the HTML font tag. Colours with any other alpha keep all eight hex digits.
        return String.format("<font color='%s'>%s</font>",
                App.getAppContext().getResources().getString(colorId).replace("#ff", "#"), txt);
    }

    /**
     * Changes a string format to HTML colour text format by a colour int value.
     *
     * @param txt String text.
     * @param clrInt Colour int value.
     * @return Text formatted as HTML.
     */
    public static String setHtmlColor(String txt, int clrInt) {
        // Integer.toHexString keeps the alpha byte and does not pad, so 0xFF008000 becomes
        // "#ff008000".
        return  String.format("<font color='#%s'>%s</font>",
                Integer.toHexString(clrInt), txt);
    }

    /**
     * Formats a BigDecimal type into a string with grouping.
     *
     * @param value number to format.
     * @return Formatted number as plain String.
     */
    public static String formatNumber(BigDecimal value) {
        // Values whose toString is in scientific notation, such as "1E+20", are returned without
        // grouping.
        if (value.toString().contains("E"))
            return value.toString();

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setRoundingMode(RoundingMode.DOWN);
        // Digits beyond these limits are cut off rather than rounded, because of
        // RoundingMode.DOWN. Integer digits beyond 18 are dropped from the high end.
        formatter.setMaximumIntegerDigits(18);
        formatter.setMaximumFractionDigits(18);
        formatter.setGroupingUsed(Settings.isDigitGroupingOn());
        return formatter.format(value);
    }

    /**
     * Returns a big decimal rounded optimized for more human-readable result.
     *
     * @param value Big decimal number.
     * @return The rounded number, or the given one.
     */
    public static BigDecimal optimizeResult(BigDecimal value) {
        // For example, 0.30000000000000004 (scale 17) rounds to scale 15 and strips to 0.3 (scale
        // 1), so 0.3 is returned. 1.23456 rounds to 1.235, which still has three decimals, so the
        // original is kept. Values with scale 3 or less are never changed.
        if (value.scale() > 3) {
            // Drop the last two decimal digits.
            BigDecimal rounded = value.setScale(value.scale() - 2, RoundingMode.HALF_UP);

            // Keep the rounded value only if it has fewer than three decimals.
            if (rounded.stripTrailingZeros().scale() < 3)
                value = rounded;
        }

        return value;
    }

    /**
     * Returns a double rounded optimized for more human-readable result.
     *
     * @param value Double number.
     * @return The rounded number, or the given one.
     */
    public static double optimizeResult(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 arrives as
        // 0.30000000000000004 and comes back as 0.3.
        return optimizeResult(BigDecimal.valueOf(value)).doubleValue();
    }
}
