package com.MimeRia.Core.Models;

import java.math.BigDecimal;

/** A data object that represents a constant value for the calculator. */
public class Constant {
    // Members
    private String _name;
    private String _description;
    /**
     * ConstantDB stores this value as its toString text and parses it back with
     * BigDecimal(String).
     */
    private BigDecimal _value;
    private String _category;

    /**
     * The constructor.
     * @param name The name of a constant.
     * @param description The description of a constant.
     * @param value The value of a constant.
     * @param category The category of a constant.
     */
    public Constant(String name, String description, BigDecimal value, String category) {
        // No setters exist, so the fields never change after construction; references, including
        // null, are kept as passed.
        _name = name;
        _description = description;
        _value = value;
        _category = category;
    }

    /** Gets the name of the constant. */
    public String name() {
        return _name;
    }

    /** Gets the description of the constant. */
    public String description() {
        return _description;
    }

    /** Gets the value of the constant. */
    public BigDecimal value() {
        return _value;
    }

    /** Gets the category of the constant. */
    public String category() {
        return _category;
    }
}
