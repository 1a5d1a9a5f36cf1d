/*
 * Covers board behaviour that is driven by time and by the network. The team list turns a page
 * when a posted RxBus event finds lastTime more than ten seconds old. A reconnect toast appears
 * while no PC is linked, and a banner click hides the banner. DownLoadService fetches a video from
 * a local HttpServer into the video folder. The serve helper holds each request behind a gate
 * latch, so a test can keep one download busy while it sends more. Checks that depend on
 * background work poll through waitFor instead of asserting once.
 */
package com.oblafen.sitetv;

import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_COMMON_CMD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.service.DownLoadService;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.view.BannerControl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class BoardLoopTest extends SiteTvTestBase {

    @Test
    public void longTeamListsTurnPageEveryTenSeconds() throws Exception {
        MainActivity activity = startBoard();
        request(FACE_CMDID_COMMON_CMD, ProtocolTest.SHOW);
        MainFragment panel = (MainFragment) ProtocolTest.shown(activity);

        // Moving lastTime back 11 s means the next posted event finds more than ten seconds gone.
        // The team page advances from 0 to 1, while the work-type page stays at 0 because SHOW has
        // seven teams but only two work types.
        panel.lastTime -= 11000;
        RxBus.get().post(new Object());
        idle();
        assertEquals(1, panel.curGroupInfoIndex);
        assertEquals(0, panel.curAssistantInfoIndex);

        // lastTime was not moved again, so this event finds less than ten seconds gone and the
        // page stays at 1.
        RxBus.get().post(new Object());
        idle();
        assertEquals(1, panel.curGroupInfoIndex);

        // After another 11 s the index wraps back to 0, so SHOW's seven teams fill just two pages.
        panel.lastTime -= 11000;
        RxBus.get().post(new Object());
        idle();
        assertEquals(0, panel.curGroupInfoIndex);
    }

    @Test
    public void noPcConnectedShowsTheReconnectToast() throws Exception {
        startBoard();

        // Nothing connects to the board's port, so the reconnect toast must show up at some point
        // after start; the condition is polled rather than checked once.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "正在重连...".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    @Test
    public void clickOnTheBannerHidesIt() throws Exception {
        MainActivity activity = startBoard();
        ProtocolTest.style("3");
        MainFragment1 panel = (MainFragment1) ProtocolTest.shown(activity);

        // The click is sent through BannerControl rather than as a view click. A null view and
        // null data at position 0 are enough for it to hide the banner.
        BannerControl.getInstance().onBannerItemClick(panel.banner, null, null, 0);
        idle();

        assertEquals(View.GONE, panel.banner.getVisibility());
    }

    /** Serves body at /video, once gate opens; requested counts down as a request comes in. */
    private static HttpServer serve(final byte[] body, final CountDownLatch requested, final CountDownLatch gate)
            throws Exception {
        // Port 0 lets the system pick a free port; each test reads it back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    // requested counts down before the wait, so a test knows the download has
                    // reached the server. The gate wait is capped at 5 s, so a latch that never
                    // opens cannot hold the server thread forever.
                    requested.countDown();
                    gate.await(5, TimeUnit.SECONDS);
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (Exception e) {
                    // Failures are only printed, because this runs on the server's thread, where a
                    // thrown error would not reach the test.
                    e.printStackTrace();
                }
            }
        });
        server.start();
        return server;
    }

    @Test
    public void downloadedVideoReplacesTheFolderAndPlays() throws Exception {
        final MainActivity activity = startBoard();
        // old.mp4 must be gone afterwards, since a finished download leaves only the new file in
        // the folder.
        Files.write(new File(FilePath.VIDEO_PATH, "old.mp4").toPath(), new byte[8]);
        final File video = new File(FilePath.VIDEO_PATH, "new.mp4");
        // The media info is registered for the path before the file exists, so Robolectric's
        // MediaPlayer can open it with a length of 60000 ms once the download writes it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Style 4 is the one whose player sits in video_container_content, which the poll below
        // reads.
        ProtocolTest.style("4");
        final byte[] body = "not really a video".getBytes();
        // The gate starts at 0, so the response goes out at once; nothing waits on requested in
        // this test.
        HttpServer server = serve(body, new CountDownLatch(1), new CountDownLatch(0));
        try {
            DownLoadService.getInstance().handle("http://127.0.0.1:" + server.getAddress().getPort() + "/video", "new.mp4");

            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    MpVideoFragment player = (MpVideoFragment) activity.getSupportFragmentManager()
                            .findFragmentById(R.id.video_container_content);
                    return player.videoView.isPlaying();
                }
            }));
            // Only new.mp4 is left, and its bytes equal the served body whatever that body holds.
            assertEquals(Arrays.asList("new.mp4"), Arrays.asList(new File(FilePath.VIDEO_PATH).list()));
            assertTrue(Arrays.equals(body, Files.readAllBytes(video.toPath())));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadOutsideTheFolderOrWhileBusyIsDropped() throws Exception {
        startBoard();
        CountDownLatch requested = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = serve("video".getBytes(), requested, gate);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video";
        try {
            // The first handle starts a download that blocks at the closed gate. The second
            // arrives while that download is busy and is dropped. requested.await makes sure the
            // first request reached the server before the third call, which is dropped for the
            // same reason.
            DownLoadService.getInstance().handle(url, "first.mp4");
            DownLoadService.getInstance().handle(url, "second.mp4");
            assertTrue(requested.await(5, TimeUnit.SECONDS));
            DownLoadService.getInstance().handle(url, "second.mp4");
            // Opening the gate lets the first download finish with the five bytes of "video",
            // which the poll below waits for.
            gate.countDown();

            final File first = new File(FilePath.VIDEO_PATH, "first.mp4");
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return first.length() == 5;
                }
            }));
            // The 300 ms pause gives a second download time to appear, had one been accepted,
            // before the folder is listed.
            Thread.sleep(300);
            assertEquals(Arrays.asList("first.mp4"), Arrays.asList(new File(FilePath.VIDEO_PATH).list()));

            // The name containing ../ must be refused: the folder stays as it was and no
            // outside.mp4 appears in APP_PATH.
            DownLoadService.getInstance().handle(url, "../outside.mp4");
            Thread.sleep(300);
            assertEquals(Arrays.asList("first.mp4"), Arrays.asList(new File(FilePath.VIDEO_PATH).list()));
            assertFalse(new File(FilePath.APP_PATH, "outside.mp4").exists());
        } finally {
            server.stop(0);
        }
    }
}
