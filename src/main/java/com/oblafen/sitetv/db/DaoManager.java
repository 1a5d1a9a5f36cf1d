package com.oblafen.sitetv.db;

import android.content.Context;

import com.oblafen.sitetv.model.DaoMaster;
import com.oblafen.sitetv.model.DaoSession;

/**
 * Single access point to the database. The session is the one DbHelper shares, so every caller
 * works on the same DaoSession and identity scope.
 */
public class DaoManager {

    private static volatile DaoManager instance;

    private Context context;
    private DaoMaster daoMaster;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context, never an activity, so nothing is leaked.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Made on the first call over the shared session's database, then reused.
     */
    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(getDaoSession().getDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return DbHelper.getDaoSession();
    }
}
