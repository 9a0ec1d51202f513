package com.MimeRia.Core.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.MimeRia.Core.Models.Constant;
import com.MimeRia.Core.Services.App;

import java.math.BigDecimal;
import java.util.ArrayList;

// A class that provides CRUD operations on SQLiteDatabase which stores constants.
public class ConstantDB {
    /**
     * Gets all constants that belongs to a specific category.
     * @param category The category name of constants.
     * @return The constants that belongs to a specific category.
     */
    public ArrayList<Constant> getConstantsByCategory(String category) {
        ArrayList<Constant> list = new ArrayList<>();
        // Filters on COLUMNS[3], the category column. No order is requested, so rows come back in
        // whatever order SQLite returns them.
        Cursor cursor = SQLiteHelper.getInstance().getWritableDatabase()
                .query(SQLiteHelper.TABLE_CONSTANTS,
                        SQLiteHelper.COLUMNS,
                        SQLiteHelper.COLUMNS[3] + "=?",
                        new String[]{category}, null, null, null);
        // With no matching rows moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes 0-3 follow the COLUMNS projection order. The value column holds text, and
            // BigDecimal(String) throws NumberFormatException if that text is not a number.
            list.add(new Constant(cursor.getString(0),
                    cursor.getString(1),
                    new BigDecimal(cursor.getString(2)),
                    cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Gets a specific constant.
     * @param name The name of the constant.
     * @return The specific constant.
     */
    public Constant getConstant(String name) {
        Constant constant = null;
        Cursor cursor = null;
        try {
            // name is the primary key, so at most one row can match.
            cursor = SQLiteHelper.getInstance()
                    .getWritableDatabase()
                    .query(SQLiteHelper.TABLE_CONSTANTS,
                            SQLiteHelper.COLUMNS,
                            SQLiteHelper.COLUMNS[0] + "=?",
                            new String[]{name},
                            null,
                            null,
                            null,
                            null);
            // When nothing matches, moveToFirst fails and getString throws; the catch turns that
            // into null, so null means "not found" or "read failed".
            if (cursor != null) {
                cursor.moveToFirst();
                constant = new Constant(cursor.getString(0),
                        cursor.getString(1),
                        new BigDecimal(cursor.getString(2)),
                        cursor.getString(3));
            }
        } catch (Exception e) {
            constant = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return constant;
    }

    /**
     * Adds a new constant.
     * @param constant The new constant object which will be added.
     * @return "true" if the operation is successful, otherwise "false".
     */
    public boolean addConstant(Constant constant) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.COLUMNS[0], constant.name());
        values.put(SQLiteHelper.COLUMNS[1], constant.description());
        // toString may use exponent form such as 1E+3; the BigDecimal(String) parse in the getters
        // reads that back to the same value and scale.
        values.put(SQLiteHelper.COLUMNS[2], constant.value().toString());
        values.put(SQLiteHelper.COLUMNS[3], constant.category());
        // insert returns -1 on failure, including an existing name (primary key), so only a real
        // row id gives true.
        return SQLiteHelper.getInstance().getWritableDatabase()
                .insert(SQLiteHelper.TABLE_CONSTANTS, null, values) > 0;
    }

    /**
     * Removes a specific constant.
     * @param constant The constant which will be removed.
     * @return "true" if the operation is successful, otherwise "false".
     */
    public boolean removeConstant(Constant constant) {
        // Matches on name alone; the other fields of the argument are ignored. Returns false when
        // no row had that name.
        return SQLiteHelper.getInstance().getWritableDatabase()
                .delete(SQLiteHelper.TABLE_CONSTANTS,
                        SQLiteHelper.COLUMNS[0] + "=?",
                        new String[]{constant.name()}) > 0;
    }

    // A class that helps to create database.
    private static class SQLiteHelper extends SQLiteOpenHelper {
        /** The table name of the constants table */
        public static final String TABLE_CONSTANTS = "[constant]";
        private static SQLiteHelper _helperInstance;
        /**
         * The readers use these by index, so the order here is the order of every projection and
         * ContentValues key. Brackets quote the identifiers for SQLite.
         */
        public static final String[] COLUMNS =
                {"[name]",
                 "[description]",
                 "[value]",
                 "[category]"};

        /** <b>The Constructor</b> */
        private SQLiteHelper(Context context) {
            // Database file App.db at version 1. Raising the version runs onUpgrade, which leaves
            // the schema as it is.
            super(context, "App.db", null, 1);
        }

        /**
         * Gets the current instance of SQLiteHelper.
         * @return The current instance of SQLiteHelper.
         */
        public static SQLiteHelper getInstance() {
            // Created on first use from the application context, so it is not bound to an
            // activity's lifetime.
            if (_helperInstance == null) {
                _helperInstance = new SQLiteHelper(App.getAppContext());
            }
            return _helperInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Value is TEXT so the decimal digits are kept exactly as written instead of passing
            // through a floating-point column type.
            db.execSQL(String.format("CREATE TABLE %s (%s TEXT PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT)",
                    TABLE_CONSTANTS, COLUMNS[0], COLUMNS[1], COLUMNS[2], COLUMNS[3]));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
