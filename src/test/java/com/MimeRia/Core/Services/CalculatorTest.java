/*
 * Checks the static Calculator methods directly, without a screen: the typing helpers pushNumber
 * and popNumber, the exception each out-of-domain input raises, results that must match exactly,
 * and how random numbers spread over a range. Domain cases go through assertError, which runs a
 * lambda and compares the thrown exception's message with the text App.string gives for a string
 * resource id. Numbers are built from strings with n, so each keeps the scale it is written with,
 * which matters wherever equals is used.
 */
package com.MimeRia.Core.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.MimeRia.Core.Models.Angle;
import com.MimeRia.Core.Models.RandomContext;
import com.MimeRia.Core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/** The engine's rules: typing, domains and their messages, exact and approximate results, random ranges. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Lets each lambda throw checked exceptions, which a plain Runnable or Supplier would not
     * allow.
     */
    private interface Call {
        Object run() throws Exception;
    }

    private static BigDecimal n(String value) {
        return new BigDecimal(value);
    }

    /**
     * The fail inside the try throws AssertionError, an Error and not an Exception, so the catch
     * never swallows it and a call that returns normally still fails the test.
     */
    private static void assertError(int message, Call call) {
        try {
            call.run();
            fail("no error, expected " + App.string(message));
        } catch (Exception ex) {
            assertEquals(App.string(message), ex.getMessage());
        }
    }

    @Test
    public void typingRules() {
        // A point typed onto a lone zero keeps the zero, while a digit replaces it; a second point
        // and a sixteenth digit are dropped.
        assertEquals("0.", Calculator.pushNumber("0", "."));
        assertEquals("7", Calculator.pushNumber("0", "7"));
        assertEquals("1.5", Calculator.pushNumber("1.5", "."));
        assertEquals("123456789012345", Calculator.pushNumber("123456789012345", "6"));
        // popNumber gives 0 rather than a bare sign, point or empty string, so 7, 0.5, -0.5 and -5
        // all fall back to 0, while 123 just loses its last digit.
        assertEquals("0", Calculator.popNumber("7"));
        assertEquals("0", Calculator.popNumber("0.5"));
        assertEquals("0", Calculator.popNumber("-0.5"));
        assertEquals("0", Calculator.popNumber("-5"));
        assertEquals("12", Calculator.popNumber("123"));
    }

    @Test
    public void domainErrorsCarryTheirMessages() {
        // The divisor 0.00 has scale 2, so it must still count as zero; BigDecimal.equals against
        // ZERO would not report it as equal.
        assertError(R.string.error_divide, () -> Calculator.divide(BigDecimal.ONE, n("0.00")));
        assertError(R.string.error_sqrt, () -> Calculator.squareRoot(n("-4")));
        assertError(R.string.error_recip, () -> Calculator.reciprocal(BigDecimal.ZERO));
        // Both are undefined at 0 degrees because tan and sin are 0 there; coth and csch below are
        // the hyperbolic match at 0 radians.
        assertError(R.string.error_cot, () -> Calculator.cot(new Angle(0, Angle.DEGREES)));
        assertError(R.string.error_csc, () -> Calculator.cosecant(new Angle(0, Angle.DEGREES)));
        assertError(R.string.error_arcsin, () -> Calculator.arcsin(n("1.1")));
        assertError(R.string.error_arccos, () -> Calculator.arccos(n("-2")));
        assertError(R.string.error_arcsec, () -> Calculator.arcsec(n("0.5")));
        assertError(R.string.error_arccsc, () -> Calculator.arccsc(n("-0.5")));
        assertError(R.string.error_coth, () -> Calculator.coth(new Angle(0, Angle.RADIANS)));
        assertError(R.string.error_csch, () -> Calculator.csch(new Angle(0, Angle.RADIANS)));
        assertError(R.string.error_arccosh, () -> Calculator.arccosh(n("0.9")));
        assertError(R.string.error_arctanh, () -> Calculator.arctanh(n("1")));
        assertError(R.string.error_arccoth, () -> Calculator.arccoth(n("-1")));
        assertError(R.string.error_arcsech, () -> Calculator.arcsech(n("1")));
        assertError(R.string.error_arccsch, () -> Calculator.arccsch(n("0.0")));
        assertError(R.string.error_factorial_int, () -> Calculator.factorial(n("3.5")));
        // 100 and -1 both get the limit message, so a negative whole number is not reported under
        // the integer rule that 3.5 hits.
        assertError(R.string.error_factorial_limit, () -> Calculator.factorial(n("100")));
        assertError(R.string.error_factorial_limit, () -> Calculator.factorial(n("-1")));
        // Zero to a negative power, and a negative base to a fractional power, each get their own
        // message.
        assertError(R.string.error_power_1, () -> Calculator.power(BigDecimal.ZERO, n("-1")));
        assertError(R.string.error_power_2, () -> Calculator.power(n("-8"), n("0.5")));
        assertError(R.string.error_root_0, () -> Calculator.nthRoot(n("8"), n("0.0")));
        assertError(R.string.error_root_1, () -> Calculator.nthRoot(n("-8"), n("3")));
        // The second argument takes the base checks: 1.00, compared by value, and -2 share one
        // message, while a zero first argument gets another.
        assertError(R.string.error_log_0, () -> Calculator.log(n("8"), n("1.00")));
        assertError(R.string.error_log_0, () -> Calculator.log(n("8"), n("-2")));
        assertError(R.string.error_log_1, () -> Calculator.log(BigDecimal.ZERO, n("2")));
        // exp pairs a mantissa with a power of ten, as the exact-result test shows: a zero
        // mantissa with a negative exponent, a fractional exponent and an eleven-digit exponent
        // each get their own message.
        assertError(R.string.error_exp_0, () -> Calculator.exp(BigDecimal.ZERO, n("-1")));
        assertError(R.string.error_exp_1, () -> Calculator.exp(BigDecimal.ONE, n("1.5")));
        assertError(R.string.error_exp_2, () -> Calculator.exp(BigDecimal.ONE, n("99999999999")));
        assertError(R.string.ln, () -> Calculator.ln(BigDecimal.ZERO));
        assertError(R.string.error_lg, () -> Calculator.lg(n("-1")));
        // Two equal limits, both excluded, leave no number to draw.
        assertError(R.string.error_random, () -> Calculator.random(new RandomContext(n("1"), false, n("1"), false)));
    }

    @Test
    public void resultsAreExactWhereTheRulesSaySo() throws Exception {
        // exp(0.5, -2) is 0.5 × 10⁻²; equals also compares scale, so the result must be unscaled 5
        // with scale 3, the same as 0.005 written out.
        assertEquals(n("0.5E-2"), Calculator.exp(n("0.5"), n("-2")));
        // compareTo ignores scale, so 5.0 is taken as a whole number and 120 of any scale passes.
        assertEquals(0, n("120").compareTo(Calculator.factorial(n("5.0"))));
        assertEquals(BigDecimal.ONE, Calculator.factorial(BigDecimal.ZERO));
        // 1 ÷ 3 is cut to exactly sixteen decimal places.
        assertEquals(n("0.3333333333333333"), Calculator.divide(BigDecimal.ONE, n("3")));
        // The fractional part keeps the sign of the input.
        assertEquals(n("-0.1764"), Calculator.fraction(n("-8.1764")));
        // Results are read back in degrees: arccsc 2 is 30, and arccot gives 90 for 0 and -45 for
        // -1, so negative inputs land below zero rather than above 90.
        assertEquals(0, n("30").compareTo(Calculator.arccsc(n("2")).getFixedValue(Angle.DEGREES)));
        assertEquals(0, n("90").compareTo(Calculator.arccot(BigDecimal.ZERO).getFixedValue(Angle.DEGREES)));
        assertEquals(0, n("-45").compareTo(Calculator.arccot(n("-1")).getFixedValue(Angle.DEGREES)));
    }

    @Test
    public void randomNumbersStayInsideTheirRange() throws Exception {
        // Both limits exclusive and one step apart: one more decimal place is used.
        Set<BigDecimal> seen = new HashSet<>();
        // That step gives the nine candidates 0.11 through 0.19; stripTrailingZeros makes 0.110
        // and 0.11 one set entry, and all nine must turn up in 300 draws.
        for (int i = 0; i < 300; i++)
            seen.add(Calculator.random(new RandomContext(n("0.1"), false, n("0.2"), false)).stripTrailingZeros());
        assertEquals(9, seen.size());
        for (BigDecimal number : seen)
            assertTrue(number.toString(), number.compareTo(n("0.11")) >= 0 && number.compareTo(n("0.19")) <= 0);

        seen.clear();
        // With whole limits, 1 excluded and 3 included, only 2 and 3 may appear, and both must
        // turn up in 200 draws.
        for (int i = 0; i < 200; i++)
            seen.add(Calculator.random(new RandomContext(n("1"), false, n("3"), true)).stripTrailingZeros());
        assertEquals(new HashSet<>(java.util.Arrays.asList(n("2"), n("3"))), seen);
    }
}
