package com.oblafen.sitetv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.db.DbHelper;
import com.oblafen.sitetv.service.AppService;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.FileUtil;
import com.oblafen.sitetv.util.LooperStatusCheck;
import com.obraVel.TcpServer;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the app as Android would: MyApp is made by Robolectric, MainActivity is set up, and the
 * AppService it asks for is created (the host's part). Statics that outlive one test's app are
 * cleared around each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
public abstract class SiteTvTestBase {
    private final List<MainActivity> activities = new ArrayList<>();
    protected ActivityController<MainActivity> controller;

    @Before
    public void clearAppState() throws Exception {
        // DbHelper keeps its session across apps; each test's app has a database of its own.
        Field session = DbHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
        MyApp.curPanelStyle = "1";
        // LooperStatusCheck keeps a thread that ended with the last test's app
        Field check = LooperStatusCheck.class.getDeclaredField("mInstance");
        check.setAccessible(true);
        check.set(null, null);
        // FilePath is fixed once per sandbox: what a test left there is cleared, as a new device has
        FileUtil.deleteDirWithFile(new File(FilePath.APP_PATH));
        new File(FilePath.VIDEO_PATH).mkdirs();
    }

    @After
    public void stopApp() {
        for (MainActivity activity : activities) {
            activity.timer.cancel();
            RxBus.get().unregister(activity);
        }
        TcpServer.getInstance().Deinit();
    }

    /** MainActivity created, started and resumed, then the service it asked for. */
    protected MainActivity startBoard() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activities.add(activity);
        idle();
        final Intent service = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(MyApp.getInstance()).getNextStartedService();
            }
        });
        Robolectric.buildService(AppService.class, service).create().startCommand(0, 1);
        idle();
        return activity;
    }

    /**
     * Sends one frame to the board as a PC would and gives the reply's JSON, or null when none
     * comes within 3 s. The reply carries the request's cmd.
     */
    protected static String request(int cmd, byte[] data) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", Integer.getInteger("sitetv.port"))) {
            socket.getOutputStream().write(ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(cmd).putInt(data.length).put(data).array());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            for (int i = 0; i < 60 && in.available() < 8; i++) {
                idle();
                Thread.sleep(50);
            }
            if (in.available() < 8) {
                return null;
            }
            byte[] head = new byte[8];
            in.readFully(head);
            ByteBuffer header = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(cmd, header.getInt());
            byte[] reply = new byte[header.getInt()];
            in.readFully(reply);
            idle();
            return new String(reply, StandardCharsets.UTF_8);
        }
    }

    protected static String request(int cmd, String json) throws Exception {
        return request(cmd, json.getBytes(StandardCharsets.UTF_8));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the call gives a non-null, non-false value (5 s at most). */
    protected static <T> T waitFor(Callable<T> check) throws Exception {
        T value = null;
        for (int i = 0; i < 100 && (value == null || Boolean.FALSE.equals(value)); i++) {
            idle();
            value = check.call();
            Thread.sleep(value == null || Boolean.FALSE.equals(value) ? 50 : 0);
        }
        return value;
    }
}
