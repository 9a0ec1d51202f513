/*
 * Calls ConstantDB directly to add constants, look them up by name, list them by category and
 * remove them. Values go in as BigDecimal so the test can see whether their exponent form and
 * scale survive storage.
 */
package com.MimeRia.Core.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MimeRia.Core.Models.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The constants database: names are unique, values keep their digits, categories filter. */
@RunWith(RobolectricTestRunner.class)
public class ConstantDBTest {
    @Test
    public void constantsAreStoredByUniqueNameAndCategory() {
        ConstantDB db = new ConstantDB();
        assertNull(db.getConstant("k"));
        assertTrue(db.addConstant(new Constant("k", "kilo", new BigDecimal("1E+3"), "Physics")));
        assertTrue(db.addConstant(new Constant("h", "", new BigDecimal("0.000000000000000000000000000000000662607015"), "Physics")));
        assertTrue(db.addConstant(new Constant("two", "", new BigDecimal("2.00"), "Mine")));
        // A second k is refused even in another category, and the first entry keeps its
        // description and value.
        assertFalse(db.addConstant(new Constant("k", "again", BigDecimal.ONE, "Mine")));

        Constant k = db.getConstant("k");
        assertEquals("kilo", k.description());
        // toString keeps the exponent form 1E+3, and below the trailing zeros of 2.00, so storage
        // must not normalise values.
        assertEquals("1E+3", k.value().toString());
        assertEquals(new BigDecimal("0.000000000000000000000000000000000662607015"), db.getConstant("h").value());
        assertEquals(2, db.getConstantsByCategory("Physics").size());
        assertEquals("2.00", db.getConstantsByCategory("Mine").get(0).value().toString());
        assertTrue(db.getConstantsByCategory("None").isEmpty());

        assertTrue(db.removeConstant(k));
        // Removing a constant that is already gone reports false, and lookup then returns null as
        // for a name never added.
        assertFalse(db.removeConstant(k));
        assertNull(db.getConstant("k"));
    }
}
