/*
 * Checks what the board does when it starts. With rows already in the database, it shows them in
 * panel style one. It asks for its runtime permissions and logs each answer, and MyApp.reboot
 * sends the reboot broadcast. Each test sets up its state first and only then calls startBoard, so
 * the stored rows and the changed package info are in place before MainActivity is created.
 */
package com.oblafen.sitetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.protocol.mode.RxNotice;
import com.oblafen.sitetv.util.FilePath;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class AppStartTest extends SiteTvTestBase {

    @Test
    public void boardStartsWithTheStoredRowsAndStyleOne() throws Exception {
        // The rows go into the database before startBoard so the board can read them while it
        // starts; the asserts below expect this row's project name and the value 20 on screen.
        MainPanelInfo info = new MainPanelInfo("", "1", "工地一号", "100", "20", "30", "10", "0");
        DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().insert(info);
        DaoManager.getInstance().getDaoSession().getRxNoticeDao().insert(new RxNotice("内容", "欢迎光临", "通知"));

        MainActivity activity = startBoard();

        // Starting installs CrashHandler as the process-wide handler for uncaught exceptions and
        // creates the video folder; both are checked before any screen content.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(new File(FilePath.VIDEO_PATH).isDirectory());
        // The clock text must read a four-digit year, then two-digit month and day, then 星期
        // followed by exactly one character, then a time with two digits each for hours, minutes
        // and seconds.
        assertTrue(activity.tv_dataTime.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} 星期. \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("工地一号", activity.tv_projectName.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_welcome.getVisibility());
        assertEquals("欢迎光临", activity.tv_welcome.getText().toString());
        // The board starts in panel style "1": its first fragment is a MainFragment with
        // main_right1 shown.
        assertEquals("1", MyApp.curPanelStyle);
        MainFragment panel = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, panel.main_right1.getVisibility());
        assertEquals("20", panel.mainInfoList.get(1).getValue());
        TextView title = panel.rel_mainInfo.getChildAt(0).findViewById(R.id.tv_mainTitle);
        // Besides having text, the title's height must be at least its text size, so the row view
        // really went through layout.
        assertTrue(title.getText().length() > 0 && title.getHeight() >= title.getTextSize());
        // ProtocolManager.init ran in AppService.onCreate: the stand-in listens
        assertEquals(0, new java.net.Socket("127.0.0.1", Integer.getInteger("sitetv.port")).getInputStream().available());
    }

    @Test
    public void startAsksForPermissionsAndLogsTheResults() throws Exception {
        // Robolectric grants the app each permission its manifest names: none named, none granted
        PackageInfo app = shadowOf(MyApp.getInstance().getPackageManager())
                .getInternalMutablePackageInfo(MyApp.getInstance().getPackageName());
        // With an empty list, the check at start finds RECORD_AUDIO, CAMERA and both storage
        // permissions missing, so a request gets recorded.
        app.requestedPermissions = new String[0];
        MainActivity activity = startBoard();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        // containsAll lets the request hold more permissions than these four.
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // The answer is fed straight into the callback, as the system would after the dialog; a
        // single denied CAMERA entry should give exactly the log line matched below.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The message must match exactly. |= keeps the flag true once any item matches, so the
            // order and other log lines do not matter.
            logged |= item.msg.equals("[Permission] android.permission.CAMERA is denied");
        }
        assertTrue(logged);
    }

    @Test
    public void rebootSendsTheRebootBroadcast() throws Exception {
        startBoard();

        MyApp.reboot();

        // The first recorded broadcast must be the reboot intent. Its nowait extra must be 1,
        // which the default of 0 in getIntExtra tells apart from a missing extra.
        Intent sent = shadowOf(MyApp.getInstance()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.REBOOT", sent.getAction());
        assertEquals(1, sent.getIntExtra("nowait", 0));
    }
}
