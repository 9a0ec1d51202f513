package com.MimeRia.Core.Services;

import com.MimeRia.Core.Models.Angle;
import com.MimeRia.Core.Models.RandomContext;
import com.MimeRia.Core.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Random;

/**
 * A static class that provides calculation functions for the calculator which is in this application.
 */
public class Calculator {
    // Members
    private static final int DEFAULT_SCALE = 16;
    /**
     * DECIMAL64 keeps 16 significant digits with HALF_EVEN rounding. Division uses DEFAULT_SCALE
     * instead: 16 decimal places with HALF_UP.
     */
    private static final MathContext DEFAULT_MATHCONTEXT = MathContext.DECIMAL64;

    /**
     * Pushes a new number into the current number.
     * @param number1 The current number.
     * @param number2 The new number which will be pushed.
     * @return The result number after pushing operation.
     */
    public static String pushNumber(String number1, String number2) {
        // The limit counts digits without the dot, so input stops at 15 digits. The dot check
        // comes first, so pushing "." onto "0" gives "0." rather than replacing the 0. A second
        // dot is ignored.
        String withoutDot = number1.replace(".", "");
        return (withoutDot.length() < 15
                    ? (number2.equals(".")
                        ? number1 + (number1.contains(".") ? "" : ".")
                        : (number1.equals("0") ? number2 : number1 + number2))
                    : number1);
    }

    /**
     * Pops a number from the current number.
     * @param number The current number.
     * @return The result number after popping operation.
     */
    public static  String popNumber(String number) {
        // A single character becomes "0". Leftovers such as "0.", "-0" or "-" collapse to "0", e.g.
        // popping "0.5" or "-5" gives "0".
        String result = (number.length() == 1 ? "0" : number.substring(0, number.length() - 1));
        return (result.equals("0.") || result.equals("-0.") || result.equals("-0") || result.equals("-") ? "0" : result);
    }

    /**
     * Adds two numbers.
     * @param number1 The first number in addition.
     * @param number2 The second number in addition.
     * @return The result of addition.
     */
    public static BigDecimal add(BigDecimal number1, BigDecimal number2) {
        // Rounded to 16 significant digits. For example, 1E+16 + 1 gives 1.000000000000000E+16,
        // losing the 1.
        return number1.add(number2, DEFAULT_MATHCONTEXT);
    }

    /**
     * Subtracts two numbers.
     * @param number1 The first number in subtraction.
     * @param number2 The second number in subtraction.
     * @return The result of subtraction.
     */
    public static BigDecimal subtract(BigDecimal number1, BigDecimal number2) {
        return number1.subtract(number2, DEFAULT_MATHCONTEXT);
    }

    /**
     * Multiplies two numbers.
     * @param number1 The first number in multiplication.
     * @param number2 The second number in multiplication.
     * @return The result of multiplication.
     */
    public static BigDecimal multiply(BigDecimal number1, BigDecimal number2) {
        return number1.multiply(number2, DEFAULT_MATHCONTEXT);
    }

    /**
     * Divides two numbers.
     * @param number1 The first number in division.
     * @param number2 The second number in division.
     * @return The result of division.
     */
    public static BigDecimal divide(BigDecimal number1, BigDecimal number2) throws Exception {
        // compareTo rather than equals, so zeros of any scale, such as 0.00, are caught.
        if (number2.compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_divide));
        // The result always has exactly 16 decimal places. For example, 10/4 gives
        // 2.5000000000000000 and 1/3 gives 0.3333333333333333.
        return number1.divide(number2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Same as divide but without the zero check; a zero divisor throws BigDecimal's
     * ArithmeticException.
     */
    private static BigDecimal divideUnchecked(BigDecimal number1, BigDecimal number2) {
        return number1.divide(number2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Gets the percentage of a number.
     * @param number1 The number for percentage.
     * @param number2 The percentage ratio.
     * @return The result number of percentage calculation.
     */
    public static BigDecimal percentage(BigDecimal number1, BigDecimal number2) {
        // The ratio is divided by 100 first. For example, percentage(200, 15) = 200 × 0.15 = 30.
        return multiply(number1, divideUnchecked(number2, BigDecimal.valueOf(100)));
    }

    /**
     * Gets the division remainder of two numbers.
     * @param number1 The first number in modular.
     * @param number2 The second number in modular.
     * @return The division remainder.
     */
    public static BigDecimal modular(BigDecimal number1, BigDecimal number2) {
        // The remainder takes the sign of number1. A zero number2 throws ArithmeticException.
        return number1.remainder(number2, DEFAULT_MATHCONTEXT);
    }

    /**
     * Gets the square root of a number.
     * @param number The number to be square rooted.
     * @return The result number of square root calculation.
     */
    public static BigDecimal squareRoot(BigDecimal number) throws Exception {
        if (number.compareTo(BigDecimal.ZERO) < 0)
            throw new Exception(App.string(R.string.error_sqrt));
        // Computed in double. new BigDecimal(double) takes the exact binary value, which is then
        // rounded to 16 significant digits.
        return new BigDecimal(Math.sqrt(number.doubleValue()), DEFAULT_MATHCONTEXT);
    }

    /**
     * Gets the reciprocal of a number.
     * @param number The number in reciprocal calculation.
     * @return The result of reciprocal calculation.
     */
    public static BigDecimal reciprocal(BigDecimal number) throws Exception {
        if (number.compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_recip));
        // 16 decimal places. For example, 1/8 gives 0.1250000000000000.
        return BigDecimal.ONE.divide(number, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Negates a number.
     * @param number The number in negation.
     * @return The result of negation.
     */
    public static BigDecimal negate(BigDecimal number) {
        return number.negate();
    }

    /**
     * Gets the sine of a number.
     * @param number The number from which sine operation is done.
     * @return The result number of sine calculation.
     */
    public static BigDecimal sin(Angle number) {
        // Always works on the radian value, whichever unit the Angle was built with.
        return Tools.optimizeResult(BigDecimal.valueOf(Math.sin(number.getDoubleValue(Angle.RADIANS))));
    }

    /**
     * Gets the cosine of a number.
     * @param number The number from which cosine operation is done.
     * @return The result number of cosine calculation.
     */
    public static BigDecimal cos(Angle number) {
        return Tools.optimizeResult(BigDecimal.valueOf(Math.cos(number.getDoubleValue(Angle.RADIANS))));
    }

    /**
     * Gets the tangent of a number.
     * @param number The number from which tangent operation is done.
     * @return The result number of tangent calculation.
     */
    public static BigDecimal tan(Angle number) throws Exception {
        try {
            // Math.tan does not throw near 90 degrees; it returns a large finite value. The catch
            // covers BigDecimal.valueOf rejecting the NaN that an infinite angle produces.
            return Tools.optimizeResult(BigDecimal.valueOf(Math.tan(number.getDoubleValue(Angle.RADIANS))));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_tan));
        }
    }

    /**
     * Gets the cotangent of a number.
     * @param number The number from which cotangent operation is done.
     * @return The result number of cotangent calculation.
     */
    public static BigDecimal cot(Angle number) throws Exception {
        try {
            // Every failure, including reciprocal throwing when tan gives zero, is reported with
            // the cotangent message.
            return reciprocal(tan(number));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_cot));
        }
    }

    /**
     * Gets the secant of a number.
     * @param number The number from which secant operation is done.
     * @return The result number of secant calculation.
     */
    public static BigDecimal secant(Angle number) throws Exception {
        try {
            // reciprocal throws when cos returns zero, and that is reported with the secant
            // message.
            return reciprocal(cos(number));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_sec));
        }
    }

    /**
     * Gets the cosecant of a number.
     * @param number The number from which cosecant operation is done.
     * @return The result number of cosecant calculation.
     */
    public static BigDecimal cosecant(Angle number) throws Exception {
        try {
            // reciprocal throws when sin returns zero, for example at angle 0.
            return reciprocal(sin(number));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_csc));
        }
    }

    /**
     * Gets the arc-sine of a number.
     * @param number The number from which arc-sine operation is performed.
     * @return The result number of arc-sine calculation.
     */
    public static Angle arcsin(BigDecimal number) throws Exception {
        // If the absolute value of the number is bigger than 1, an exception will be thrown.
        if (number.abs().compareTo(BigDecimal.ONE) > 0)
            throw new Exception(App.string(R.string.error_arcsin));
        // Math.asin returns radians in [-π/2, π/2].
        double sin = Math.asin(number.doubleValue());
        return new Angle(sin, Angle.RADIANS);
    }

    /**
     * Gets the arc-cosine of a number.
     * @param number The number from which arc-cosine operation is performed.
     * @return The result number of arc-cosine calculation.
     */
    public static Angle arccos(BigDecimal number) throws Exception {
        // If the absolute value of the number is bigger than 1, an exception will be thrown.
        if (number.abs().compareTo(BigDecimal.ONE) > 0)
            throw new Exception(App.string(R.string.error_arccos));
        // Math.acos returns radians in [0, π].
        double cos = Math.acos(number.doubleValue());
        return new Angle(cos, Angle.RADIANS);
    }

    /**
     * Gets the arc-tangent of a number.
     * @param number The number from which arc-tangent operation is performed.
     * @return The result number of arc-tangent calculation.
     */
    public static Angle arctan(BigDecimal number) {
        // Accepts any finite input and returns radians in (-π/2, π/2).
        double tan = Math.atan(number.doubleValue());
        return new Angle(tan, Angle.RADIANS);
    }

    /**
     * Gets the arc-cotangent of a number.
     * @param number The number from which arc-cotangent operation is performed.
     * @return The result number of arc-cotangent calculation.
     */
    public static Angle arccot(BigDecimal number) throws Exception {
        // Zero has no reciprocal, so it is mapped straight to 90 degrees. Otherwise atan(1/x) is
        // used, so a negative input gives a negative angle.
        return number.compareTo(BigDecimal.ZERO) == 0
                ? new Angle(90, Angle.DEGREES)
                : new Angle(arctan(reciprocal(number)).getValue(Angle.RADIANS), Angle.RADIANS);
    }

    /**
     * Gets the arc-secant of a number.
     * @param number The number from which arc-secant operation is performed.
     * @return The result number of arc-secant calculation.
     */
    public static Angle arcsec(BigDecimal number) throws Exception {
        // If the absolute value of the number is smaller than 1, an exception will be thrown.
        if (number.abs().compareTo(BigDecimal.ONE) == -1)
            throw new Exception(App.string(R.string.error_arcsec));
        // |x| >= 1 here, so 1/x lies in [-1, 1] and arccos accepts it. For example, arcsec(2) =
        // arccos(0.5) = 60 degrees.
        return new Angle(arccos(reciprocal(number)).getValue(Angle.DEGREES), Angle.DEGREES);
    }

    /**
     * Gets the arc-cosecant of a number.
     * @param number The number from which arc-cosecant operation is performed.
     * @return The result number of arc-cosecant calculation.
     */
    public static Angle arccsc(BigDecimal number) throws Exception {
        // If the absolute value of the number is smaller than 1, an exception will be thrown.
        if (number.abs().compareTo(BigDecimal.ONE) == -1)
            throw new Exception(App.string(R.string.error_arccsc));
        // |x| >= 1, so 1/x is a valid arcsin input. For example, arccsc(2) = arcsin(0.5) = 30
        // degrees.
        return new Angle(arcsin(reciprocal(number)).getValue(Angle.RADIANS), Angle.RADIANS);
    }

    /**
     * Gets the hyperbolic sine of a number.
     * @param number The number from which hyperbolic sine operation is done.
     * @return The result number of hyperbolic sine calculation.
     */
    public static BigDecimal sinh(Angle number) {
        // The hyperbolic functions take the angle's radian value as a plain number.
        return Tools.optimizeResult(BigDecimal.valueOf(Math.sinh(number.getDoubleValue(Angle.RADIANS))));
    }

    /**
     * Gets the hyperbolic cosine of a number.
     * @param number The number from which hyperbolic cosine operation is done.
     * @return The result number of hyperbolic cosine calculation.
     */
    public static BigDecimal cosh(Angle number) {
        return Tools.optimizeResult(BigDecimal.valueOf(Math.cosh(number.getDoubleValue(Angle.RADIANS))));
    }

    /**
     * Gets the hyperbolic tangent of a number.
     * @param number The number from which hyperbolic tangent operation is done.
     * @return The result number of hyperbolic tangent calculation.
     */
    public static BigDecimal tanh(Angle number) {
        return Tools.optimizeResult(BigDecimal.valueOf(Math.tanh(number.getDoubleValue(Angle.RADIANS))));
    }

    /**
     * Gets the hyperbolic cotangent of a number.
     * @param number The number from which hyperbolic cotangent operation is done.
     * @return The result number of hyperbolic cotangent calculation.
     */
    public static BigDecimal coth(Angle number) throws Exception {
        // Checking the argument itself gives the coth message; otherwise tanh(0) = 0 would make
        // reciprocal throw its own error.
        if (number.getFixedValue(Angle.RADIANS).compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_coth));
        return reciprocal(tanh(number));
    }

    /**
     * Gets the hyperbolic secant of a number.
     * @param number The number from which hyperbolic secant operation is done.
     * @return The result number of hyperbolic secant calculation.
     */
    public static BigDecimal sech(Angle number) throws Exception {
        // cosh is at least 1 for real input, so no zero check is needed.
        return reciprocal(cosh(number));
    }

    /**
     * Gets the hyperbolic cosecant of a number.
     * @param number The number from which hyperbolic cosecant operation is done.
     * @return The result number of hyperbolic cosecant calculation.
     */
    public static BigDecimal csch(Angle number) throws Exception {
        // sinh(0) = 0, so zero is rejected here with the csch message before reciprocal can throw.
        if (number.getFixedValue(Angle.RADIANS).compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_csch));
        return reciprocal(sinh(number));
    }

    /**
     * Gets the arc-hyperbolic-sine of a number.
     * @param number The number from which arc-hyperbolic-sine operation is performed.
     * @return The result number of arc-hyperbolic-sine calculation.
     */
    public static Angle arcsinh(BigDecimal number) {
        // asinh(x) = ln(x + √(x² + 1)), defined for all x. For example, asinh(0) = ln 1 = 0.
        double val = Double.valueOf(number.toString());
        val = Math.log(val + Math.sqrt(val * val + 1));
        return new Angle(val, Angle.RADIANS);
    }

    /**
     * Gets the arc-hyperbolic-cosine of a number.
     * @param number The number from which arc-hyperbolic-cosine operation is performed.
     * @return The result number of arc-hyperbolic-cosine calculation.
     */
    public static Angle arccosh(BigDecimal number) throws Exception {
        // Inputs below 1 are rejected. For example, arccosh(1) = ln 1 = 0.
        if (number.compareTo(BigDecimal.ONE) == -1)
            throw new Exception(App.string(R.string.error_arccosh));
        double val = Double.valueOf(number.toString());
        val = Math.log((val + Math.sqrt(val * val - 1)));
        return new Angle(val, Angle.RADIANS);
    }

    /**
     * Gets the arc-hyperbolic-tangent of a number.
     * @param number The number from which arc-hyperbolic-tangent operation is performed.
     * @return The result number of arc-hyperbolic-tangent calculation.
     */
    public static Angle arctanh(BigDecimal number) throws Exception {
        // |x| must be strictly below 1; at ±1 the log argument becomes 0 or infinite. For example,
        // atanh(0.5) = ln 3 / 2 ≈ 0.5493.
        if (number.abs().compareTo(BigDecimal.ONE) != -1)
            throw new Exception(App.string(R.string.error_arctanh));
        double val = Double.valueOf(number.toString());
        val = (Math.log((1 + val) / (1 - val)) / 2);
        return new Angle(val, Angle.RADIANS);
    }

    /**
     * Gets the arc-hyperbolic-cotangent of a number.
     * @param number The number from which arc-hyperbolic-cotangent operation is performed.
     * @return The result number of arc-hyperbolic cotangent calculation.
     */
    public static Angle arccoth(BigDecimal number) throws Exception {
        // |x| must be strictly above 1, so 1/x falls strictly inside (-1, 1) as arctanh requires.
        if (number.abs().compareTo(BigDecimal.ONE) != 1)
            throw new Exception(App.string(R.string.error_arccoth));
        return new Angle(arctanh(reciprocal(number)).getValue(Angle.RADIANS), Angle.RADIANS);
    }

    /**
     * Gets the arc-hyperbolic-secant of a number.
     * @param number The number from which arc-hyperbolic-secant operation is performed.
     * @return The result number of arc-hyperbolic secant calculation.
     */
    public static Angle arcsech(BigDecimal number) throws Exception {
        // Only 0 < x < 1 passes, so 1/x > 1 satisfies arccosh.
        if (!(number.compareTo(BigDecimal.ZERO) == 1 &&
                number.compareTo(BigDecimal.ONE) == -1))
            throw new Exception(App.string(R.string.error_arcsech));
        return new Angle(arccosh(reciprocal(number)).getValue(Angle.RADIANS), Angle.RADIANS);
    }

    /**
     * Gets the arc-hyperbolic-cosecant of a number.
     * @param number The number from which arc-hyperbolic-cosecant operation is performed.
     * @return The result number of arc-hyperbolic-cosecant calculation.
     */
    public static Angle arccsch(BigDecimal number) throws Exception {
        // Zero has no reciprocal; any other value maps through arcsinh(1/x).
        if (number.abs().compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_arccsch));
        return new Angle(arcsinh(reciprocal(number)).getValue(Angle.RADIANS), Angle.RADIANS);
    }

    /**
     * Gets factorial of a number.
     * @param number The number for factorial calculation.
     * @return The result number of factorial calculation.
     */
    public static BigDecimal factorial(BigDecimal number) throws Exception {
        // Firstly, the number must be stripped.
        BigDecimal number1 = number.stripTrailingZeros();
        // If the number has a fractional part, an exception must be thrown.
        if (number1.scale() > 0)
            throw new Exception(App.string(R.string.error_factorial_int));
        // If the number is smaller than 0 or bigger than 99, an exception must be thrown.
        if (number1.compareTo(BigDecimal.ZERO) == -1 ||
                number1.compareTo(new BigDecimal(99)) == 1)
            throw new Exception(App.string(R.string.error_factorial_limit));
        // Otherwise, recursive function for factorial must be called to get the result.
        return (!number1.equals(BigDecimal.ZERO) && !number1.equals(BigDecimal.ONE) ?
                multiply(number1, factorial(subtract(number1, BigDecimal.ONE))) :
                BigDecimal.ONE);
    }

    /**
     * Gets the power to a number with an exponent.
     * This method uses integer exponentiation if the exponent is a positive integer not greater than 999999999,
     * otherwise gives an approximate result.
     * @param number The base number.
     * @param exponent The exponent which will be used in power calculation.
     * @return The result number of power to a number.
     */
    public static BigDecimal power(BigDecimal number, BigDecimal exponent) throws Exception {
        // If the exponent is integer and a positive big-decimal number, then an exact result must be returned.
        if (modular(exponent, BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0 &&
                exponent.compareTo(BigDecimal.ZERO) == 1 &&
                exponent.compareTo(new BigDecimal("999999999")) != 1)
            return number.pow(exponent.intValue(), DEFAULT_MATHCONTEXT);
        // Reached for zero, negative or fractional exponents and for integers above 999999999. A
        // zero base with a negative exponent would divide by zero.
        if (number.compareTo(BigDecimal.ZERO) == 0 && exponent.compareTo(BigDecimal.ZERO) == -1)
            throw new Exception(App.string(R.string.error_power_1));
        // Otherwise, the double values of the parameters will be calculeted and an approximate result will be returned.
        try {
            // Math.pow returns NaN for a negative base with a fractional exponent, and Infinity on
            // overflow. new BigDecimal(double) rejects both, which ends in the power_2 error, e.g.
            // power(-8, 0.5).
            return new BigDecimal(Math.pow(number.doubleValue(), exponent.doubleValue()), DEFAULT_MATHCONTEXT);
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_power_2));
        }
    }

    /**
     * Gets the nth root of a number by raising it to the power of the reciprocal of the root.
     * @param number The number from which nthRoot operation is performed.
     * @param root The root that will be used to get nth root value.
     * @return The result of nth root of a number.
     */
    public static BigDecimal nthRoot(BigDecimal number, BigDecimal root) throws Exception {
        BigDecimal root1 = root.stripTrailingZeros();
        // If the root is zero, there will be an exception.
        if (root1.compareTo(BigDecimal.ZERO) == 0)
            throw new Exception(App.string(R.string.error_root_0));
        // If the number is negative, there will be an exception.
        if (number.compareTo(BigDecimal.ZERO) == -1)
            throw new Exception(App.string(R.string.error_root_1));
        try {
            // 1/root is rounded to 16 places, so most roots are approximate. For example, the cube
            // root of 27 uses the exponent 0.3333333333333333. Root 1 gives an integer exponent
            // and takes the exact pow path.
            return power(number, reciprocal(root1));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_root_2));
        }
    }

    /**
     * Gets the logarithm of a number with a base.
     * If the number is less or equal to zero, an exception must be thrown.
     * If the base is one, zero or less then zero, an exception must be thrown.
     * Otherwise: [if |rounded result - log result| <= 0.000001 then return rounded result else return log result].
     * @param number The number from which logarithm operation is performed.
     * @param base The base number that will be used to get logarithmic value
     * @return The result number of the logarithm.
     */
    public static BigDecimal log(BigDecimal number, BigDecimal base) throws Exception {
        BigDecimal base1 = base.stripTrailingZeros();
        // If the base is 1, then there would be division by zero, so the function will check it. Also, base must be greater than zero.
        if (base1.compareTo(BigDecimal.ONE) == 0 || base1.compareTo(BigDecimal.ZERO) <= 0)
            throw new Exception(App.string(R.string.error_log_0));
        // If the number is not positive, then there will be an exception.
        if (number.signum() != 1)
            throw new Exception(App.string(R.string.error_log_1));
        // Otherwise, the natural logarithm of the number will be divided by the natural logarithm of the base, and the result will be returned.
        BigDecimal result = divideUnchecked(BigDecimal.valueOf(Math.log(number.doubleValue())),
                BigDecimal.valueOf(Math.log(base1.doubleValue())));
        // A quotient within 1e-6 of its 5-place rounding is returned rounded, e.g.
        // 2.9999999999999999 becomes 3.00000. Otherwise the 16-place quotient is kept.
        // compareTo(...) < 1 means "at most the tolerance".
        BigDecimal resultFixed5 = result.setScale(5, BigDecimal.ROUND_HALF_UP);
        return (resultFixed5.subtract(result).abs().compareTo(new BigDecimal(1E-6)) < 1 ? resultFixed5 : result);
    }

    /**
     * Gets [base * 10 ^ power].
     * This method does not use exponentiation. It directly concatenates the base and exponent in the format "{base}E{exponent}".
     * The result is returned exactly.
     * @param base The base number used in the EXP calculation.
     * @param exponent The exponent value that specifies the power of 10 to which the base is raised.
     * @return The result of [base * 10 ^ exponent].
     */
    public static BigDecimal exp(BigDecimal base, BigDecimal exponent) throws Exception {
        // If the base is 0, and the exponent is negative, then the result will be infinity. So there will be an exception.
        if (base.compareTo(BigDecimal.ZERO) == 0 && exponent.compareTo(BigDecimal.ZERO) == -1)
            throw new Exception(App.string(R.string.error_exp_0));
        // If the power is not an integer, an exception must be thrown.
        if (modular(exponent, BigDecimal.ONE).compareTo(BigDecimal.ZERO) != 0)
            throw new Exception(App.string(R.string.error_exp_1));
        // Otherwise, the result must be returned.
        String sign = exponent.signum() >= 0 ? "+" : "-";
        try {
            // Builds "{base}E{sign}{|exponent|}" and parses it, so no arithmetic is done. For
            // example, 1.5 and 3 (or 3.0) give "1.5E+3" = 1500. An exponent beyond the int range
            // fails the parse and gives the exp_2 error.
            return new BigDecimal(String.format("%sE%s%s", base.toPlainString(), sign, exponent.abs().toBigInteger()));
        } catch (Exception ex) {
            throw new Exception(App.string(R.string.error_exp_2));
        }
    }

    /**
     * Gets the natural logarithm of a number.
     * @param number The number from which natural logarithm operation is performed.
     * @return The result number of natural logarithm.
     */
    public static BigDecimal ln(BigDecimal number) throws Exception {
        if (number.compareTo(BigDecimal.ZERO) <= 0)
            throw new Exception(App.string(R.string.ln));
        // Computed in double, so at most double precision.
        return BigDecimal.valueOf(Math.log(number.doubleValue()));
    }

    /**
     * Gets the logarithm (base 10) of a number.
     * This logarithm is called "standard logarithm" or "Briggs system".
     * @param number The number in the logarithm.
     * @return The result number of base-10 logarithm.
     */
    public static BigDecimal lg(BigDecimal number) throws Exception {
        if (number.compareTo(BigDecimal.ZERO) <= 0)
            throw new Exception(App.string(R.string.error_lg));
        return BigDecimal.valueOf(Math.log10(number.doubleValue()));
    }

    /**
     * Gets the integer part of a number by dropping its fractional digits (rounding toward zero).
     * For example: 5.2 gives 5 and -6.2 gives -6.
     * @param number The number which is used in integer calculation.
     * @return The integer part of the number.
     */
    public static BigDecimal integer(BigDecimal number) {
        // Zero of any scale returns ZERO at scale 0. Others truncate toward zero, e.g. -6.2 gives
        // -6.
        if (number.compareTo(BigDecimal.ZERO) == 0)
            return BigDecimal.ZERO;
        return number.setScale(0, BigDecimal.ROUND_DOWN);
    }

    /**
     * Gets the fraction part of a number.
     * For example: number = -8.1764, then fraction operation will give -8.1764 MOD 1 = -0.1764.
     * For example: number = 8.1764, then fraction operation will give 8.1764 MOD 1 = 0.1764.
     * @param number The number in fraction operation.
     * @return The fraction part of the number.
     */
    public static BigDecimal fraction(BigDecimal number) {
        return modular(number, BigDecimal.ONE);
    }

    /**
     * Gets the e(the euler's number: 2.718281828...) to the power of a specific number.
     * Positive integer exponents up to 999999999 use integer exponentiation, other exponents give an approximate result.
     * @param number The exponent which is used in power-calculation.
     * @return The e to the power of the number.
     */
    public static BigDecimal ePower(BigDecimal number) throws Exception {
        // new BigDecimal(Math.E) is the exact binary value of the double, so even integer
        // exponents give an approximation of eⁿ.
        return power(new BigDecimal(Math.E), number);
    }

    /**
     * Gets the [10 to the power of a specific number].
     * The result for positive integer exponents up to 999999999 is exact, other than that, it is an approximate result.
     * @param number The exponent which is used in exponentiation.
     * @return The [10 to the power of a specific number].
     */
    public static BigDecimal tenPower(BigDecimal number) throws Exception {
        // With an integer exponent, pow keeps 16 significant digits, so results such as 10^20
        // are exact.
        return power(BigDecimal.TEN, number);
    }

    /**
     * Gets the absolute value of the number.
     * @param number The number that will be used to find absolute value.
     * @return The absolute value of the number.
     */
    public static BigDecimal abs(BigDecimal number) { return number.abs(); }

    /**
     * Converts the radians value of an angle to degrees.
     * @param number The radians value of an angle.
     * @return The degree value converted from radians.
     */
    public static BigDecimal radiansToDegrees(BigDecimal number) {
        // Goes through double, so digits beyond double precision are lost.
        return BigDecimal.valueOf(Math.toDegrees(number.doubleValue()));
    }

    /**
     * Converts the degrees value of an angle to radians.
     * @param number The degrees value of an angle.
     * @return The radian value converted from degrees.
     */
    public static BigDecimal degreesToRadians(BigDecimal number) {
        return BigDecimal.valueOf(Math.toRadians(number.doubleValue()));
    }

    /**
     * Gets a random number between the limits of a given {@link RandomContext}.
     *
     * @param context A {@link RandomContext} instance that specifies the lower and upper limits,
     *                as well as whether each limit is inclusive or exclusive.
     *
     * @return A randomly generated {@link BigDecimal} number within the specified range.
     *
     * @throws Exception If the random number cannot be generated.
     */
    public static BigDecimal random(RandomContext context) throws Exception {
        try {
            // First of all, it is necessary to get the limits and the limit types from the context.
            BigDecimal number1 = context.lowerLimit();
            BigDecimal number2 = context.upperLimit();
            int limit1 = context.isInclusiveLowerLimit() ? 1 : 0; // 1: inclusive, 0: exclusive
            int limit2 = context.isInclusiveUpperLimit() ? 1 : 0; // 1: inclusive, 0: exclusive
            // The maximum scale turns both limits into integers.
            int maxScale = (number1.scale() > number2.scale() ? number1.scale() : number2.scale());
            // When both limits are exclusive, have the same scale and are exactly one step apart,
            // no value lies between them at that scale, so one more digit is used.
            boolean bothExclusive = limit1 == 0 && limit2 == 0;
            boolean sameScale = number2.scale() == number1.scale();
            // Example: exclusive 0.1 and 0.2 at scale 1 give (0.2 − 0.1) × 10 = 1, so the scale
            // becomes 2 and 0.11 to 0.19 are reachable.
            boolean oneStepApart = multiply(subtract(number2, number1), tenPower(new BigDecimal(maxScale)))
                    .stripTrailingZeros().equals(BigDecimal.ONE);
            maxScale = (bothExclusive && sameScale && oneStepApart ? maxScale + 1 : maxScale);
            BigDecimal scale = tenPower(new BigDecimal(maxScale));
            // An exclusive lower limit starts one step higher, an inclusive upper limit ends one step higher.
            int lowerInt = multiply(number1, scale).intValue() + (limit1 ^ 1);
            // Example: "(1,2.5]" uses scale 10, so lowerInt = 10 + 1 = 11 and upperInt = 25 + 1 =
            // 26. The result covers 1.1 to 2.5. intValue drops the fraction and wraps when the
            // scaled limits exceed the int range.
            int upperInt = multiply(number2, scale).intValue() + limit2;
            // The random number is generated, the scale is not applied to the result.
            Random random = new Random();
            // nextInt(n) gives 0 to n−1 and throws for n <= 0, which happens when the interval
            // holds no values.
            int randomInt = lowerInt + random.nextInt(upperInt - lowerInt);
            // The last random number is the result divided by the scale.
            return divideUnchecked(new BigDecimal(randomInt), scale);
        } catch (Exception ex) {
            // Every failure, including IllegalArgumentException from nextInt, is reported with the
            // random message.
            throw new Exception(App.string(R.string.error_random));
        }
    }
}
