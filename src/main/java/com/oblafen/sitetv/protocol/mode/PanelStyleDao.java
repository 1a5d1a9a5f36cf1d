/*
 * Maps PanelStyle objects to the PANEL_STYLE table, which has two nullable TEXT columns and no
 * primary key, using greenDAO's AbstractDao. createTable and dropTable issue the schema SQL. Both
 * bindValues overloads write an entity into insert or update statement parameters, and both
 * readEntity overloads turn a cursor row back into an entity. The column order in createTable, the
 * Property ordinals, the bind indexes and the cursor offsets must all stay aligned. The key
 * methods report that no entity has a key.
 */
package com.oblafen.sitetv.protocol.mode;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblafen.sitetv.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PanelStyleDao extends AbstractDao<PanelStyle, Void> {

    public static final String TABLENAME = "PANEL_STYLE";

    /**
     * Properties of entity PanelStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets used in readEntity, and each bind index is its
         * ordinal plus one.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property ShowType = new Property(1, String.class, "ShowType", false, "SHOW_TYPE");
    }


    public PanelStyleDao(DaoConfig config) {
        super(config);
    }
    
    public PanelStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "PANEL_STYLE" (...), so
        // calling it on an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PANEL_STYLE\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"SHOW_TYPE\" TEXT);"); // 1: ShowType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PANEL_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PanelStyle entity) {
        // Clearing first resets every parameter to NULL, so a null field is stored as SQL NULL
        // rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String ShowType = entity.getShowType();
        if (ShowType != null) {
            stmt.bindString(2, ShowType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PanelStyle entity) {
        // Same binding as the DatabaseStatement overload above, for a raw SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String ShowType = entity.getShowType();
        if (ShowType != null) {
            stmt.bindString(2, ShowType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PanelStyle readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row, so offset 0 reads TYPE from
        // column 0 and SHOW_TYPE from column 1; the isNull checks keep SQL NULL as Java null.
        PanelStyle entity = new PanelStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ShowType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PanelStyle entity, int offset) {
        // Refills an existing instance in the same column order instead of allocating a new one.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShowType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * The SQLite rowId is discarded because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PanelStyle entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PanelStyle entity) {
        return null;
    }

    @Override
    public boolean hasKey(PanelStyle entity) {
        // Returns false for every entity because none carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
