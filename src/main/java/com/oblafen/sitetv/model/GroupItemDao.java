/*
 * Maps GroupItem objects to and from SQLite rows for greenDAO. Properties fixes each field's
 * ordinal and column name, createTable and dropTable issue the DDL, bindValues fills insert and
 * update statements, and readEntity builds or refills an entity from a cursor. The ordinals must
 * line up everywhere: property 0 is ITEM_NAME, bound at parameter 1 and read at offset + 0, and
 * likewise for the other two. With no key column, every key method returns null or false.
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
 * DAO for table "GROUP_ITEM". The table has no primary key, which is why the key type is Void.
 */
public class GroupItemDao extends AbstractDao<GroupItem, Void> {

    public static final String TABLENAME = "GROUP_ITEM";

    /**
     * Properties of entity GroupItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal used for binding and cursor offsets, false
         * marks it as not the primary key, and the last argument is the SQL column name.
         */
        public final static Property ItemName = new Property(0, String.class, "ItemName", false, "ITEM_NAME");
        public final static Property ItemValue = new Property(1, String.class, "ItemValue", false, "ITEM_VALUE");
        public final static Property GroupId = new Property(2, Long.class, "GroupId", false, "GROUP_ID");
    }


    public GroupItemDao(DaoConfig config) {
        super(config);
    }
    
    public GroupItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating over an
        // existing table is an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in the same order as the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ITEM\" (" + //
                "\"ITEM_NAME\" TEXT," + // 0: ItemName
                "\"ITEM_VALUE\" TEXT," + // 1: ItemValue
                "\"GROUP_ID\" INTEGER);"); // 2: GroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupItem entity) {
        // clearBindings must run first because a statement may be reused; a null field then stays
        // SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String ItemName = entity.getItemName();
        if (ItemName != null) {
            // Statement parameters count from 1, so ordinal n binds at n + 1.
            stmt.bindString(1, ItemName);
        }
 
        String ItemValue = entity.getItemValue();
        if (ItemValue != null) {
            stmt.bindString(2, ItemValue);
        }
 
        Long GroupId = entity.getGroupId();
        if (GroupId != null) {
            stmt.bindLong(3, GroupId);
        }
    }

    /**
     * Applies the same binding rules to the android.database SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupItem entity) {
        stmt.clearBindings();
 
        String ItemName = entity.getItemName();
        if (ItemName != null) {
            stmt.bindString(1, ItemName);
        }
 
        String ItemValue = entity.getItemValue();
        if (ItemValue != null) {
            stmt.bindString(2, ItemValue);
        }
 
        Long GroupId = entity.getGroupId();
        if (GroupId != null) {
            stmt.bindLong(3, GroupId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public GroupItem readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. The isNull checks
        // matter most for GroupId: a NULL GROUP_ID gives null rather than the 0 that getLong would
        // return.
        GroupItem entity = new GroupItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ItemName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ItemValue
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // GroupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupItem entity, int offset) {
        // Refills an existing object in place, using the same offsets and null handling.
        entity.setItemName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItemValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * The row id from the insert is not kept, because no field holds a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(GroupItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(GroupItem entity) {
        return null;
    }

    /**
     * Always false, because no field maps to a key column.
     */
    @Override
    public boolean hasKey(GroupItem entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which marks the entity as updateable to greenDAO.
        return true;
    }
    
}
