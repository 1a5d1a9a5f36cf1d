/*
 * Maps RxNotice objects to the RX_NOTICE table through greenDAO's AbstractDao. The table has three
 * nullable TEXT columns and no primary key. createTable and dropTable build the schema SQL. Both
 * bindValues overloads copy the three fields into statement parameters 1 to 3, and both readEntity
 * overloads read them back from consecutive cursor columns. The Property ordinals, the column
 * order in createTable, the bind indexes and the cursor offsets have to stay in step. The
 * key-related overrides return null or false because rows have no key.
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

public class RxNoticeDao extends AbstractDao<RxNotice, Void> {

    public static final String TABLENAME = "RX_NOTICE";

    /**
     * Properties of entity RxNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets in readEntity, and each bind index is its ordinal
         * plus one.
         */
        public final static Property NoticeContent = new Property(0, String.class, "NoticeContent", false, "NOTICE_CONTENT");
        public final static Property WelcomeText = new Property(1, String.class, "WelcomeText", false, "WELCOME_TEXT");
        public final static Property NoticeTitle = new Property(2, String.class, "NoticeTitle", false, "NOTICE_TITLE");
    }


    public RxNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public RxNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so creating an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RX_NOTICE\" (" + //
                "\"NOTICE_CONTENT\" TEXT," + // 0: NoticeContent
                "\"WELCOME_TEXT\" TEXT," + // 1: WelcomeText
                "\"NOTICE_TITLE\" TEXT);"); // 2: NoticeTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "RX_NOTICE", which succeeds even
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RX_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RxNotice entity) {
        // Clearing first makes any field skipped below bind as SQL NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
 
        String NoticeContent = entity.getNoticeContent();
        if (NoticeContent != null) {
            // Bind indexes are 1-based: NoticeContent binds to 1, WelcomeText to 2 and NoticeTitle
            // to 3.
            stmt.bindString(1, NoticeContent);
        }
 
        String WelcomeText = entity.getWelcomeText();
        if (WelcomeText != null) {
            stmt.bindString(2, WelcomeText);
        }
 
        String NoticeTitle = entity.getNoticeTitle();
        if (NoticeTitle != null) {
            stmt.bindString(3, NoticeTitle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RxNotice entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must change
        // together.
        stmt.clearBindings();
 
        String NoticeContent = entity.getNoticeContent();
        if (NoticeContent != null) {
            stmt.bindString(1, NoticeContent);
        }
 
        String WelcomeText = entity.getWelcomeText();
        if (WelcomeText != null) {
            stmt.bindString(2, WelcomeText);
        }
 
        String NoticeTitle = entity.getNoticeTitle();
        if (NoticeTitle != null) {
            stmt.bindString(3, NoticeTitle);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RxNotice readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0, 1 and 2 feed the constructor's content, welcome-text and title
        // arguments; a NULL column becomes a null string.
        RxNotice entity = new RxNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // NoticeContent
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // WelcomeText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // NoticeTitle
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RxNotice entity, int offset) {
        // Overwrites all three fields of an existing instance from the same columns.
        entity.setNoticeContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWelcomeText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoticeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * The new rowId is dropped because RxNotice has no field for it.
     */
    @Override
    protected final Void updateKeyAfterInsert(RxNotice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RxNotice entity) {
        return null;
    }

    @Override
    public boolean hasKey(RxNotice entity) {
        // No entity is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
