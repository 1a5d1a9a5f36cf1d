/*
 * Maps the ThisPeople entity to the THIS_PEOPLE SQLite table for greenDAO, storing each of its
 * seven string fields in a nullable TEXT column. Writes go through bindValues, which copies the
 * getters into statement slots 1 to 7, and reads go through readEntity, which takes cursor columns
 * offset+0 to offset+6 in the same order. Because of that, the Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets must all change together. The table
 * has no key column, so the key methods return null or false and the Void key type carries
 * nothing.
 */
package com.oblafen.sitetv.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ThisPeopleDao extends AbstractDao<ThisPeople, Void> {

    /**
     * Must match the table name written into the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "THIS_PEOPLE";

    /**
     * Properties of entity ThisPeople.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here is cursor column offset+0 and bind index 1, and so on down the list; the
         * false argument marks that no property is a primary key.
         */
        public final static Property Name = new Property(0, String.class, "Name", false, "NAME");
        public final static Property TeamGroup = new Property(1, String.class, "TeamGroup", false, "TEAM_GROUP");
        public final static Property Worktype = new Property(2, String.class, "Worktype", false, "WORKTYPE");
        public final static Property Time = new Property(3, String.class, "Time", false, "TIME");
        public final static Property Direction = new Property(4, String.class, "Direction", false, "DIRECTION");
        public final static Property Image = new Property(5, String.class, "Image", false, "IMAGE");
        public final static Property Capture = new Property(6, String.class, "Capture", false, "CAPTURE");
    }


    public ThisPeopleDao(DaoConfig config) {
        super(config);
    }
    
    public ThisPeopleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does not fail. No column has a key or NOT NULL constraint,
        // so duplicate rows and all-null rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"THIS_PEOPLE\" (" + //
                "\"NAME\" TEXT," + // 0: Name
                "\"TEAM_GROUP\" TEXT," + // 1: TeamGroup
                "\"WORKTYPE\" TEXT," + // 2: Worktype
                "\"TIME\" TEXT," + // 3: Time
                "\"DIRECTION\" TEXT," + // 4: Direction
                "\"IMAGE\" TEXT," + // 5: Image
                "\"CAPTURE\" TEXT);"); // 6: Capture
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THIS_PEOPLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThisPeople entity) {
        // Clearing first matters because a null field is skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            // Bind indexes are 1-based, one above the matching Property ordinal.
            stmt.bindString(1, Name);
        }
 
        String TeamGroup = entity.getTeamGroup();
        if (TeamGroup != null) {
            stmt.bindString(2, TeamGroup);
        }
 
        String Worktype = entity.getWorktype();
        if (Worktype != null) {
            stmt.bindString(3, Worktype);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(4, Time);
        }
 
        String Direction = entity.getDirection();
        if (Direction != null) {
            stmt.bindString(5, Direction);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(6, Image);
        }
 
        String Capture = entity.getCapture();
        if (Capture != null) {
            stmt.bindString(7, Capture);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both must
     * stay in step with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ThisPeople entity) {
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
 
        String TeamGroup = entity.getTeamGroup();
        if (TeamGroup != null) {
            stmt.bindString(2, TeamGroup);
        }
 
        String Worktype = entity.getWorktype();
        if (Worktype != null) {
            stmt.bindString(3, Worktype);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(4, Time);
        }
 
        String Direction = entity.getDirection();
        if (Direction != null) {
            stmt.bindString(5, Direction);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(6, Image);
        }
 
        String Capture = entity.getCapture();
        if (Capture != null) {
            stmt.bindString(7, Capture);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is returned for every row.
        return null;
    }    

    @Override
    public ThisPeople readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL column becomes a
        // null field rather than a string.
        ThisPeople entity = new ThisPeople( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TeamGroup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Worktype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Direction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Capture
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ThisPeople entity, int offset) {
        // Refills an existing instance in place, using the same column-to-field order as the
        // constructor call above.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeamGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWorktype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDirection(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCapture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * The row id from the insert is dropped because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ThisPeople entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ThisPeople entity) {
        return null;
    }

    @Override
    public boolean hasKey(ThisPeople entity) {
        // Always false, since no entity of this type carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring that entities of this type may be updated through this DAO.
        return true;
    }
    
}
