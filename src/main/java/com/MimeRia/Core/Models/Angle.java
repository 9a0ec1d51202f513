package com.MimeRia.Core.Models;

import com.MimeRia.Core.Services.Tools;

import java.math.BigDecimal;

/** A data object that contains the angle value to be used in trigonometric calculations. */
public class Angle {
    /**
     * The only unit codes the constructor recognises; the getters treat anything but RADIANS as
     * degrees.
     */
    public static final int DEGREES = 0;
    public static final int RADIANS = 1;

    private double _radians;
    private double _degrees;

    /**
     * The constructor.
     * @param angle The bare value of the angle.
     * @param type The value that represents the unit type of the angle.
     */
    public Angle(double angle, int type) {
        // A type code matching neither case leaves both fields at 0.
        switch (type) {
            case DEGREES:
                _degrees = angle;
                // Both units are stored up front so the getters never convert. For example, 180
                // degrees also stores π radians.
                _radians = Math.toRadians(angle);
                break;
            case RADIANS:
                _radians = angle;
                _degrees = Math.toDegrees(angle);
                break;
        }
    }

    /**
     * The constructor.
     * @param angle The bare value of the angle.
     * @param type The value that represents the unit type of the angle.
     */
    public Angle(BigDecimal angle, int type) {
        // Goes through double, so digits beyond double precision are lost.
        this(angle.doubleValue(), type);
    }

    /**
     * Gets the angle's value.
     * @param type The value that represents the unit type of the angle.
     * @return The angle's value.
     */
    public BigDecimal getValue(int type) {
        switch (type) {
            case RADIANS:
                return BigDecimal.valueOf(_radians);
            // Any code other than RADIANS, including unknown ones, yields degrees.
            default:
                return BigDecimal.valueOf(_degrees);
        }
    }

    /**
     * Gets the fixed value of the angle to be rounded.
     * @param type The value that represents the unit type of the angle.
     * @return The fixed value of the angle.
     */
    public BigDecimal getFixedValue(int type) {
        switch (type) {
            case RADIANS:
                return Tools.optimizeResult(BigDecimal.valueOf(_radians));
            default:
                return Tools.optimizeResult(BigDecimal.valueOf(_degrees));
        }
    }

    /**
     * Gets the double value of the angle.
     * @param type The value that represents the unit type of the angle.
     * @return The double value of the angle.
     */
    public double getDoubleValue(int type) {
        switch (type) {
            case RADIANS:
                return _radians;
            default:
                return _degrees;
        }
    }
}
