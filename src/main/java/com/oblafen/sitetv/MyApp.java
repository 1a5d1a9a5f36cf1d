/*
 * Runs once per process before any activity: it stores itself as a static singleton, installs a
 * crash handler, creates the video directory and initialises the database. It also holds a shared
 * panel-style flag read by MainFragment2, a lazily created fixed thread pool, version info set by
 * callers, and a helper that broadcasts a reboot intent.
 */
package com.oblafen.sitetv;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.db.DbHelper;
import com.oblafen.sitetv.util.FilePath;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApp extends Application {

    private String TAG = MyApp.class.getCanonicalName();
    /**
     * This is set in onCreate, and the static helpers below dereference it, so they must not run
     * before that.
     */
    private static MyApp instance;
    private int versionCode;
    private String versionName;

    private ExecutorService AppThreadPool;

    public static MyApp getInstance(){
        return instance;
    }

    /**
     * This flag is static and mutable, and MainFragment2.playVideo acts only when it equals "4".
     */
    public static String curPanelStyle = "1";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate() {
        super.onCreate();
        instance = this;

        //初始化CrashHandler
        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        File videoPath = new File(FilePath.VIDEO_PATH);
        if(!videoPath.exists()){
            // mkdirs also creates any missing parent directories, and its result is not checked.
            videoPath.mkdirs();
        }

        // 初始化数据库
        DbHelper.initDb();

        DaoManager.getInstance().init(getApplicationContext());
        DaoManager.getInstance().getDaoMaster();
    }

    public static ExecutorService getThreadPool(){
        // This check is unsynchronised, and initAppThreadPool repeats it while holding the lock on
        // instance before creating the pool.
        if(instance.AppThreadPool == null){
            MyApp.initAppThreadPool();
        }
        return instance.AppThreadPool;
    }

    public static void initAppThreadPool(){
        synchronized (instance){
            if(instance.AppThreadPool == null){
                // The pool has fifteen threads and is created on first use.
                instance.AppThreadPool = Executors.newFixedThreadPool(15);
            }
        }
    }

    public void initApp(){
        initAppThreadPool();
    }

    public static void reboot(){
        Intent mIntent = new Intent("android.intent.action.REBOOT");
        mIntent.putExtra("nowait", 1);
        mIntent.putExtra("interval", 1);
        mIntent.putExtra("window", 0);
        // The intent is sent as an ordinary broadcast from the application, with the extras passed
        // exactly as set above.
        MyApp.getInstance().sendBroadcast(mIntent);
    }

    public void setVersion(int versionCode, String versionName){
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getVersionName(){
        return versionName;
    }

    public int getVersionCode(){
        return versionCode;
    }
}
