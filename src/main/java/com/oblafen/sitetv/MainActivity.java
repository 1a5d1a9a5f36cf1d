/*
 * Runs the full-screen main display. onCreate starts AppService, ticks a clock once a second,
 * reads the stored panel style and project info from the database, and shows the matching
 * fragment. Updates arrive as RxBus events handled on the main thread: the timer's Object posts
 * refresh the clock and list, RxNotice sets the welcome scroller, MainPanelInfo is routed to the
 * fragment for MyApp.curPanelStyle, and PanelStyle swaps fragments. showFragment must have set the
 * style and created the fragment before data can reach it. A close-system-dialogs broadcast or
 * onDestroy stops the service and ends the process.
 */
package com.oblafen.sitetv;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.model.MainPanelInfoDao;
import com.oblafen.sitetv.protocol.mode.PanelStyle;
import com.oblafen.sitetv.protocol.mode.PanelStyleDao;
import com.oblafen.sitetv.protocol.mode.RxNotice;
import com.oblafen.sitetv.protocol.mode.RxSyncDeviceTime;
import com.oblafen.sitetv.service.AppService;
import com.oblafen.sitetv.util.DateUtil;
import com.oblafen.sitetv.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {
    /**
     * The three fragments are created lazily by showFragment and kept for the activity's life.
     * Each stays null until its style is first shown, which is why every caller checks them.
     */
    private MainFragment mainFragment;
    private MainFragment1 mainFragment1;
    private MainFragment2 mainFragment2;


    @BindView(R.id.lv_head)
    public LinearLayout lv_head;
    @BindView(R.id.tv_dataTime)
    public TextView tv_dataTime;
    @BindView(R.id.tv_projectName)
    public TextView tv_projectName;
    @BindView(R.id.tv_welcome)
    public ScrollTextView tv_welcome;

    private String TAG = MainActivity.class.getCanonicalName();

    private FragmentManager fragmentManager;

    /**
     * Every fragment added so far, so hideFragment can hide them all before one is shown.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Schedules MyTask in onCreate. Its own thread only posts to RxBus, and the main-thread
     * subscriber does the UI work.
     */
    Timer timer = new Timer();


    int n = 1;


    /**
     * Values of the "reason" extra that the system sends with ACTION_CLOSE_SYSTEM_DIALOGS; here
     * they only decide what is logged.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    /**
     * Any close-system-dialogs broadcast, whatever its reason, stops AppService and ends the
     * process with System.exit(0). The reason checks below only change the log line.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive: action: " + action);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    // 短按Home键
                    Log.i(TAG, "reason: " + SYSTEM_DIALOG_REASON_HOME_KEY);
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    // 长按Home键 或者 activity切换键
                    Log.i(TAG, "reason: " + SYSTEM_DIALOG_REASON_RECENT_APPS);
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    // 锁屏
                    Log.i(TAG, "reason: " + SYSTEM_DIALOG_REASON_LOCK);
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    Log.i(TAG, "reason: " + SYSTEM_DIALOG_REASON_ASSIST);
                } else {
                    Log.i(TAG, "reason: " + reason);
                }

                Intent inten = new Intent(MainActivity.this, AppService.class);
                stopService(inten);

                System.exit(0);

            }
        }
    };


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or the framework throws. Together
        // with the flags it gives a title-less full-screen window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        // The whole-screen metrics come from the system resources and are only logged.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

        Log.d(TAG, "屏幕高:" + heightPixels);
        Log.d(TAG, "屏幕宽:" + widthPixels);
        Log.d(TAG, " 密度:" + density + "  densityDpi:" + densityDpi);


        /**
         * setContentView()在其内部为findViewById编写了代码。所以为了类中的变量开始绑定初始化，他必须在setContentView()之后调用。
         **/
        ButterKnife.bind(MainActivity.this);
        // Called before the thread pool and DaoManager are used below.
        MyApp.getInstance().initApp();
        MyApp.getInstance().setVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME);
        // The service is started from MyApp's thread pool rather than inline.
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(MainActivity.this, AppService.class));
            }
        });

        // Registration enables the @Subscribe methods below; events posted before this line do not
        // reach this activity.
        RxBus.get().register(this);

        // The clock text is set once right away so it is not blank until the first timer tick. The
        // format is date, weekday label, then time.
        tv_dataTime.setText(DateUtil.getDateTime() + " 星期" + DateUtil.dayForWeek(DateUtil.getDateTime()) + " " + DateUtil.getHourTime());
        // The first run comes after 1 ms, then one every 1000 ms at a fixed rate, so runs delayed
        // by a busy thread are caught up in a burst.
        timer.scheduleAtFixedRate(new MyTask(), 1, 1000);

        fragmentManager = getSupportFragmentManager();
        // Picks the stored style with the highest ShowType other than "0". The column is compared
        // as text, so among single digits "4" ranks above "3". limit(1).unique() gives null when
        // nothing matches.
        PanelStyle panelStyle = DaoManager.getInstance().getDaoSession().getPanelStyleDao().queryBuilder().
                where(PanelStyleDao.Properties.ShowType.notEq("0")).orderDesc(PanelStyleDao.Properties.ShowType)
                .limit(1).unique();
        // Falls back to a locally built style so showFragment never gets null.
        if (panelStyle == null) {
            panelStyle = new PanelStyle("", "1");
        }

        // The first layout choice is made here by a direct call; later ones arrive as PanelStyle
        // events.
        showFragment(panelStyle);
        //注册广播
        IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered after the fragment is shown; from here on, a home, recents, lock or assist
        // dialog closes the app through the receiver.
        registerReceiver(mBroadcastReceiver, mIntentFilter);


        // Only the first stored row supplies the project name. With no rows the label keeps its
        // layout text.
        List<MainPanelInfo> mainPanelInfos = DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().queryBuilder().list();
        if (mainPanelInfos != null && mainPanelInfos.size() > 0) {
            tv_projectName.setText(mainPanelInfos.get(0).getProjectName());
        }
        // A long press on the project name opens LogActivity. Returning false leaves the event
        // unconsumed.
        tv_projectName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(MainActivity.this, LogActivity.class);
                startActivity(intent);
                return false;
            }
        });

    }

    /**
     * The welcome scroller depends only on the first stored RxNotice. It is shown with that
     * notice's text at speed -5 when the text is non-empty, and hidden otherwise, including when
     * no notice is stored.
     */
    public void showHead(String showType) {

        List<RxNotice> rxNotices = DaoManager.getInstance().getDaoSession().getRxNoticeDao().queryBuilder().list();
        if (rxNotices != null && rxNotices.size() > 0) {
            if (rxNotices.get(0).getWelcomeText() != null && !rxNotices.get(0).getWelcomeText().equals("")) {
                tv_welcome.setVisibility(View.VISIBLE);
                tv_welcome.setText(rxNotices.get(0).getWelcomeText());
                tv_welcome.setSpeed(-5);
            } else {
                tv_welcome.setVisibility(View.GONE);
            }
        } else {
            tv_welcome.setVisibility(View.GONE);
        }


    }

    /**
     * Fired by MyTask's Object post on each tick. It refreshes the clock and asks MainFragment, if
     * it exists, to refresh its list.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void updateListPamel(Object o) {
        tv_dataTime.setText(DateUtil.getDateTime() + " 星期" + DateUtil.dayForWeek(DateUtil.getDateTime()) + " " + DateUtil.getHourTime());
        if (mainFragment != null) {
            mainFragment.updateListPamel();
        }

    }

    /**
     * Passes the notice to MainFragment if it exists, then applies the same welcome-text rule as
     * showHead, but from the event instead of the database.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void showNotice(RxNotice rxNotice) {
        if (mainFragment != null) {
            mainFragment.showNotice(rxNotice);
        }
        if (rxNotice.getWelcomeText() != null && !rxNotice.getWelcomeText().equals("")) {
            tv_welcome.setVisibility(View.VISIBLE);
            tv_welcome.setText(rxNotice.getWelcomeText());
            tv_welcome.setSpeed(-5);
        } else {
            tv_welcome.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the device clock to the time the PC sent (FACE_CMDID_SET_DEVICE_TIME).
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void syncDeviceTime(RxSyncDeviceTime rxSyncDeviceTime) {
        // Takes milliseconds since the epoch. The boolean the call returns, false when the clock
        // could not be set, is not checked.
        SystemClock.setCurrentTimeMillis(rxSyncDeviceTime.getSetDeviceTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mainactivity", "onDestroy"); //app退出时调用
        // Destroying this activity stops AppService and ends the process.
        Intent inten = new Intent(MainActivity.this, AppService.class);
        stopService(inten);
        System.exit(0);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void showMainPanelInfo(MainPanelInfo mainPanelInfo) {

        //切换界面  更新界面
        Log.d(TAG, "showMainPanelInfo");
        // The project name is updated even when no fragment takes the data below.
        tv_projectName.setText(mainPanelInfo.getProjectName());


        // Routes by the style set in showFragment: "1" and "2" both go to MainFragment, "3" to
        // MainFragment1 and "4" to MainFragment2. Any other value, or a fragment not yet created,
        // drops the data.
        switch (MyApp.curPanelStyle) {
            case "1":
                if (mainFragment != null) {
                    mainFragment.showData(mainPanelInfo);
                }
                break;
            case "2":
                if (mainFragment != null) {
                    mainFragment.showData(mainPanelInfo);
                }
                break;
            case "3":
                if (mainFragment1 != null) {
                    mainFragment1.showData(mainPanelInfo);
                }

                break;
            case "4":
                if (mainFragment2 != null) {
                    mainFragment2.showData(mainPanelInfo);
                }
                break;
        }
    }


    /**
     * Also an RxBus subscriber, so a posted PanelStyle switches layouts at runtime. Each fragment
     * is added once and afterwards only shown, so its state survives switches.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void showFragment(PanelStyle panelStyle) {
        MyApp.curPanelStyle = panelStyle.getShowType();
        showHead(MyApp.curPanelStyle);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides every fragment added so far in the same transaction, so only the one chosen below
        // ends up visible.
        hideFragment(ft);
        // Styles "1" and "2" share the same header and fragment. An unknown value adds nothing, so
        // after the hide the content area shows no fragment.
        switch (MyApp.curPanelStyle) {
            case "1":
                lv_head.setBackgroundResource(R.mipmap.top);
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    fragments.add(mainFragment);
                    ft.add(R.id.main_container_content, mainFragment);
                } else {
                    ft.show(mainFragment);
                }
                break;
            case "2":
                lv_head.setBackgroundResource(R.mipmap.top);
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    fragments.add(mainFragment);
                    ft.add(R.id.main_container_content, mainFragment);
                } else {
                    ft.show(mainFragment);
                }
                break;
            case "3":
                lv_head.setBackgroundResource(R.mipmap.top1);

                if (mainFragment1 == null) {
                    mainFragment1 = new MainFragment1();
                    fragments.add(mainFragment1);
                    ft.add(R.id.main_container_content, mainFragment1);
                } else {
                    ft.show(mainFragment1);
                }

                break;
            case "4":
                lv_head.setBackgroundResource(R.mipmap.top2);
                if (mainFragment2 == null) {
                    mainFragment2 = new MainFragment2();
                    fragments.add(mainFragment2);
                    ft.add(R.id.main_container_content, mainFragment2);
                } else {
                    ft.show(mainFragment2);
                }
                break;
        }

        // Allowing state loss lets a switch go through even if the event arrives after the
        // activity saved its state; such a change is not restored later.
        ft.commitAllowingStateLoss();
    }

    //隐藏所有的Fragment
    public void hideFragment(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }

    }


    /**
     * Starts an endless thread that, every five seconds, loads the stored MainPanelInfo, sets its
     * show type and posts it, cycling the routing in showMainPanelInfo.
     */
    private void test() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int n = 1;
                while (true) {
                    try {
                        Thread.sleep(5000);
                        MainPanelInfo mainPanelInfo = DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().queryBuilder().
                                where(MainPanelInfoDao.Properties.ShowType.notEq("0")).orderDesc(MainPanelInfoDao.Properties.ShowType)
                                .limit(1).unique();
                        mainPanelInfo.setShowType("" + n);
                        RxBus.get().post(mainPanelInfo);
                        Log.d(MainActivity.class.getCanonicalName(), mainPanelInfo.toString());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Wraps after 4, giving the sequence 1, 2, 3, 4, 1 and so on.
                    n++;
                    if (n > 4) {
                        n = 1;
                    }
                }
            }
        }).start();

    }

    /**
     * Runs on the Timer's thread and only posts a bare Object; the UI update happens in
     * updateListPamel on the main thread.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            RxBus.get().post(new Object());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*动态获取权限,并完成相关的权限操作*/
        checkAndRequestCallPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logs each result; grantResults is indexed in step with permissions.
        for (int n = 0; n < permissions.length; n++) {
            Log.i(TAG, "[Permission] " + permissions[n] + " is " + (grantResults[n] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }

    /**
     * 获取权限
     **/
    private void checkAndRequestCallPermissions() {
        ArrayList<String> permissionsList = new ArrayList<>();
        int recordAudio = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName());
        Log.i(TAG, "[Permission] Record audio permission is " + (recordAudio == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        int camera = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
        Log.i(TAG, "[Permission] Camera permission is " + (camera == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "[Permission] Asking for record audio");
            permissionsList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "[Permission] Asking for camera");
            permissionsList.add(Manifest.permission.CAMERA);
        }
        // The two storage permissions are added without a check, so the list is never empty and a
        // request is made on every start; the system answers at once for ones already granted.
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionsList.size() > 0) {
            String[] permissions = new String[permissionsList.size()];
            permissions = permissionsList.toArray(permissions);
            // Uses request code 0. Results come back to onRequestPermissionsResult, which does not
            // look at the code.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }



}
