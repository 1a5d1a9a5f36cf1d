/*
 * Opens the app's greenDAO database and holds a single shared session for it. getDaoSession builds
 * the session on its first call, naming the file after the app package plus ".db", opening it
 * writable and creating the session from a DaoMaster. Later calls return that same object. initDb
 * wraps that first call and turns any exception into its message. On upgrade and on downgrade,
 * MigrationHelper.migrate runs over the same five DAO classes.
 */
package com.oblafen.sitetv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oblafen.sitetv.MyApp;
import com.oblafen.sitetv.model.DaoMaster;
import com.oblafen.sitetv.model.DaoSession;
import com.oblafen.sitetv.model.GroupItemDao;
import com.oblafen.sitetv.model.MainPanelInfoDao;
import com.oblafen.sitetv.model.ThisPeopleDao;
import com.oblafen.sitetv.protocol.mode.PanelStyleDao;
import com.oblafen.sitetv.protocol.mode.RxNoticeDao;

public class DbHelper extends DaoMaster.OpenHelper {
    private String TAG = DbHelper.class.getCanonicalName();


    private static DaoSession daoSession;

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    //数据库升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both directions hand the same five DAO classes to MigrationHelper, and the two version
        // numbers are not passed on.
        MigrationHelper.migrate(db, MainPanelInfoDao.class, GroupItemDao.class, ThisPeopleDao.class,
                RxNoticeDao.class, PanelStyleDao.class);
    }

    //数据库降级
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        MigrationHelper.migrate(db, MainPanelInfoDao.class, GroupItemDao.class, ThisPeopleDao.class,
                RxNoticeDao.class, PanelStyleDao.class);
    }

    /**
     * 创建数据库连接对象
     *
     * @return 成功时为null，失败时为错误信息
     */
    public static synchronized String initDb() {
        try {
            getDaoSession();
        } catch (Exception x) {
            // Any exception from opening or migrating the database is caught here, and its message
            // is returned instead of being thrown.
            return x.getLocalizedMessage();
        }
        return null;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            String db_name = MyApp.getInstance().getPackageName() + ".db";
            DbHelper helper = new DbHelper(MyApp.getInstance(), db_name, null);
            // Opening the writable database makes SQLiteOpenHelper run onCreate, onUpgrade or
            // onDowngrade when the stored schema version differs from the expected one.
            SQLiteDatabase database = helper.getWritableDatabase();
            DaoMaster w_master = new DaoMaster(database);
            daoSession = w_master.newSession();
        }
        return daoSession;
    }

}
