/*
 * Maps MainPanelInfo objects to rows of the MAIN_PANEL_INFO table for greenDAO. The Properties
 * indexes 0 to 7 match the column order in createTable and the cursor offsets in both readEntity
 * methods. bindValues uses the same order shifted by one, because statement parameters start at 1.
 * The table has no primary key, so the key type is Void and every key method returns null or
 * false; no entity has a key that identifies its row. Only the eight text fields are stored, and
 * the lists and ThisPeople on the entity are never written.
 */
package com.oblafen.sitetv.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIN_PANEL_INFO".
*/
public class MainPanelInfoDao extends AbstractDao<MainPanelInfo, Void> {

    public static final String TABLENAME = "MAIN_PANEL_INFO";

    /**
     * Properties of entity MainPanelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the column's position in a row, its Java type, the entity field name,
         * whether it is the primary key (false for all eight) and the SQL column name.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property ShowType = new Property(1, String.class, "ShowType", false, "SHOW_TYPE");
        public final static Property ProjectName = new Property(2, String.class, "ProjectName", false, "PROJECT_NAME");
        public final static Property SafeDays = new Property(3, String.class, "SafeDays", false, "SAFE_DAYS");
        public final static Property CurrentPeoples = new Property(4, String.class, "CurrentPeoples", false, "CURRENT_PEOPLES");
        public final static Property TodayInPeoples = new Property(5, String.class, "TodayInPeoples", false, "TODAY_IN_PEOPLES");
        public final static Property TodayOutPeoples = new Property(6, String.class, "TodayOutPeoples", false, "TODAY_OUT_PEOPLES");
        public final static Property TempPeoples = new Property(7, String.class, "TempPeoples", false, "TEMP_PEOPLES");
    }


    /**
     * Builds a DAO without a session; the DaoSession constructor uses the two-argument form
     * instead.
     */
    public MainPanelInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MainPanelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs CREATE TABLE IF NOT EXISTS "MAIN_PANEL_INFO"
        // (...), so repeating it on an existing table does nothing, while with false a second call
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and none is declared a key or NOT NULL, so duplicate rows and null
        // values are all accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_PANEL_INFO\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"SHOW_TYPE\" TEXT," + // 1: ShowType
                "\"PROJECT_NAME\" TEXT," + // 2: ProjectName
                "\"SAFE_DAYS\" TEXT," + // 3: SafeDays
                "\"CURRENT_PEOPLES\" TEXT," + // 4: CurrentPeoples
                "\"TODAY_IN_PEOPLES\" TEXT," + // 5: TodayInPeoples
                "\"TODAY_OUT_PEOPLES\" TEXT," + // 6: TodayOutPeoples
                "\"TEMP_PEOPLES\" TEXT);"); // 7: TempPeoples
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) on a missing table does nothing, while with false it
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_PANEL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainPanelInfo entity) {
        // Statements are reused, so bindings must be cleared first. When a null field skips its
        // bind, its parameter then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameter i holds Properties index i-1; for example, TempPeoples at index 7 binds at
        // parameter 8.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String ShowType = entity.getShowType();
        if (ShowType != null) {
            stmt.bindString(2, ShowType);
        }
 
        String ProjectName = entity.getProjectName();
        if (ProjectName != null) {
            stmt.bindString(3, ProjectName);
        }
 
        String SafeDays = entity.getSafeDays();
        if (SafeDays != null) {
            stmt.bindString(4, SafeDays);
        }
 
        String CurrentPeoples = entity.getCurrentPeoples();
        if (CurrentPeoples != null) {
            stmt.bindString(5, CurrentPeoples);
        }
 
        String TodayInPeoples = entity.getTodayInPeoples();
        if (TodayInPeoples != null) {
            stmt.bindString(6, TodayInPeoples);
        }
 
        String TodayOutPeoples = entity.getTodayOutPeoples();
        if (TodayOutPeoples != null) {
            stmt.bindString(7, TodayOutPeoples);
        }
 
        String TempPeoples = entity.getTempPeoples();
        if (TempPeoples != null) {
            stmt.bindString(8, TempPeoples);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainPanelInfo entity) {
        // Same bindings as the DatabaseStatement form, written for the Android SQLiteStatement;
        // the two must stay in step whenever columns change.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String ShowType = entity.getShowType();
        if (ShowType != null) {
            stmt.bindString(2, ShowType);
        }
 
        String ProjectName = entity.getProjectName();
        if (ProjectName != null) {
            stmt.bindString(3, ProjectName);
        }
 
        String SafeDays = entity.getSafeDays();
        if (SafeDays != null) {
            stmt.bindString(4, SafeDays);
        }
 
        String CurrentPeoples = entity.getCurrentPeoples();
        if (CurrentPeoples != null) {
            stmt.bindString(5, CurrentPeoples);
        }
 
        String TodayInPeoples = entity.getTodayInPeoples();
        if (TodayInPeoples != null) {
            stmt.bindString(6, TodayInPeoples);
        }
 
        String TodayOutPeoples = entity.getTodayOutPeoples();
        if (TodayOutPeoples != null) {
            stmt.bindString(7, TodayOutPeoples);
        }
 
        String TempPeoples = entity.getTempPeoples();
        if (TempPeoples != null) {
            stmt.bindString(8, TempPeoples);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public MainPanelInfo readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, and SQL NULL stays null. For example, with offset 3,
        // TYPE is read at 3 and TEMP_PEOPLES at 10.
        MainPanelInfo entity = new MainPanelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ShowType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ProjectName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SafeDays
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CurrentPeoples
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TodayInPeoples
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TodayOutPeoples
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // TempPeoples
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MainPanelInfo entity, int offset) {
        // Fills an existing object instead of building a new one. Columns are read in the same
        // order, and null columns overwrite earlier values with null.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShowType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSafeDays(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentPeoples(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTodayInPeoples(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTodayOutPeoples(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTempPeoples(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MainPanelInfo entity, long rowId) {
        // With no key column, the new row id is not stored anywhere on the entity.
        return null;
    }
    
    @Override
    public Void getKey(MainPanelInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(MainPanelInfo entity) {
        // Reporting no key tells greenDAO that an entity cannot be matched to a stored row by key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
