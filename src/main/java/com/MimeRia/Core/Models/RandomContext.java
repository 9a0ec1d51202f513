package com.MimeRia.Core.Models;

import java.math.BigDecimal;

// A class that contains data to generate a decimal random number.
public class RandomContext {
    // Members
    private BigDecimal _lowerLimit;
    private BigDecimal _upperLimit;
    private boolean _isInclusiveLowerLimit;
    private boolean _isInclusiveUpperLimit;

    /**
     * The constructor that gets the limits of the context.
     * @param lowerLimit The lower limit.
     * @param isInclusiveLowerLimit The flag that tells whether lower limit is included in the interval or not.
     * @param upperLimit The upper limit.
     * @param isInclusiveUpperLimit The flag that tells whether upper limit is included in the interval or not.
     */
    public RandomContext(BigDecimal lowerLimit, boolean isInclusiveLowerLimit, BigDecimal upperLimit, boolean isInclusiveUpperLimit) {
        // Stored exactly as given. Nothing here requires the lower limit to lie below the upper
        // one; Calculator.random fails on an empty range instead.
        _lowerLimit = lowerLimit;
        _upperLimit = upperLimit;
        _isInclusiveLowerLimit = isInclusiveLowerLimit;
        _isInclusiveUpperLimit = isInclusiveUpperLimit;
    }

    /** Gets the lower limit of the context. */
    public BigDecimal lowerLimit() { return _lowerLimit; }

    /** Gets the upper limit of the context. */
    public BigDecimal upperLimit() { return _upperLimit; }

    /** Returns true if the context includes the number which is the lower limit of the context, otherwise returns false. */
    public boolean isInclusiveLowerLimit() {
        return _isInclusiveLowerLimit;
    }

    /** Returns true if the context includes the number which is the upper limit of the context, otherwise returns false. */
    public boolean isInclusiveUpperLimit() {
        return _isInclusiveUpperLimit;
    }

    /** Gets the representation of the random context. */
    public String getContextString() {
        // Interval notation. For example, an inclusive 1 and an exclusive 2.5 give "[1,2.5)". The
        // limits print via BigDecimal.toString, so exponent forms like 1E+3 can appear.
        return String.format("%s%s,%s%s",
                _isInclusiveLowerLimit ? "[" : "(", _lowerLimit,
                _upperLimit, _isInclusiveUpperLimit ? "]" : ")");
    }
}
