package com.oblafen.sitetv.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.oblafen.sitetv.protocol.mode.PanelStyleDao;
import com.oblafen.sitetv.protocol.mode.RxNoticeDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all five DAOs, creates their tables and makes
 * DaoSessions over one database. A new entity's DAO must be added to createAllTables and to the
 * registerDaoClass calls, as well as to DaoSession.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GroupItemDao.createTable(db, ifNotExists);
        MainPanelInfoDao.createTable(db, ifNotExists);
        ThisPeopleDao.createTable(db, ifNotExists);
        PanelStyleDao.createTable(db, ifNotExists);
        RxNoticeDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for the class; DaoSession looks them up by class.
        registerDaoClass(GroupItemDao.class);
        registerDaoClass(MainPanelInfoDao.class);
        registerDaoClass(ThisPeopleDao.class);
        registerDaoClass(PanelStyleDao.class);
        registerDaoClass(RxNoticeDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. Upgrades
     * and downgrades are left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

}
