/*
 * Each DAO class is handled in the order given. migrate uses tableExists to pick the path,
 * rebuilds the table through the DAO's own createTable found by reflection, and reads the old
 * column names with getColumns to decide what to copy. Every table and column name passes through
 * quote. Each step runs as its own statement on db; the method begins no transaction of its own.
 */
package com.oblafen.sitetv.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves each DAO's table to its current schema while keeping the rows: the old table is renamed
 * to a temp table, the new table is created by the DAO, the columns both tables share are copied
 * over and the temp table is dropped. A table that does not exist yet is just created.
 */
public class MigrationHelper {

    private static final String TAG = MigrationHelper.class.getCanonicalName();

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the DAO's Properties, which give the table name and allColumns, the
            // column names in property order.
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            String tempTable = table + TEMP_SUFFIX;

            // A new table has no rows to keep, so only the create step runs.
            if (!tableExists(db, table)) {
                createTable(database, daoClass);
                continue;
            }

            // The rename must come first, because the DAO creates its table under the original
            // name.
            db.execSQL("ALTER TABLE " + quote(table) + " RENAME TO " + quote(tempTable));
            createTable(database, daoClass);

            List<String> oldColumns = getColumns(db, tempTable);
            List<String> common = new ArrayList<>();
            // Only columns in both schemas are copied. For example, old (A, B, C) and new (A, B,
            // D) copy A and B, leave D to its default, and lose C.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add(quote(column));
                }
            }
            // With no shared column, the rows go away with the temp table.
            if (common.size() > 0) {
                String columns = TextUtils.join(",", common);
                // One list feeds both sides, so the insert and select columns are in the same
                // order.
                db.execSQL("INSERT INTO " + quote(table) + " (" + columns + ") SELECT " + columns
                        + " FROM " + quote(tempTable));
            }
            db.execSQL("DROP TABLE " + quote(tempTable));
            Log.i(TAG, "migrated " + table + " columns: " + common);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table});
            // count(*) always yields one row; a value above zero means the table exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * Calls the DAO's static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // getDeclaredMethod finds only a method declared on daoClass itself. It is invoked
            // with null because the method is static, and with false so that an existing table is
            // an error.
            Method method = daoClass.getDeclaredMethod("createTable", Database.class, boolean.class);
            method.invoke(null, db, false);
        } catch (Exception e) {
            // Reflection failures and SQL errors both surface as one unchecked exception naming
            // the DAO.
            throw new RuntimeException("createTable failed for " + daoClass.getName(), e);
        }
    }

    /**
     * Double quotes make SQLite read the text as an identifier even when it is a reserved word.
     */
    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }
}
