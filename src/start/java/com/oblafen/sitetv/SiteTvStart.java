package com.oblafen.sitetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.oblafen.sitetv.service.AppService;
import com.oblafen.sitetv.util.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the board in Robolectric as Android would. MyApp and MainActivity are made by
 * Robolectric, and this host creates the AppService that MainActivity asks for, keeps the main
 * looper running, tells Robolectric's MediaPlayer about each video in the video folder, draws
 * the screen on each pass and writes it to a PNG file every 3 s and prints each toast. Settings (system properties): sitetv.port (the TCP
 * port on 127.0.0.1), sitetv.runSeconds (0 runs until stopped), sitetv.screen (the PNG file).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteTvStart {

    @Test
    public void run() throws Exception {
        long runMs = Long.getLong("sitetv.runSeconds", 0) * 1000;
        File screen = new File(System.getProperty("sitetv.screen", "target/sitetv-screen.png"));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> knownVideos = new HashSet<>();
        System.out.println("SiteTv runs: PC link on 127.0.0.1:" + Integer.getInteger("sitetv.port")
                + ", screen in " + screen.getAbsolutePath() + ", videos in " + FilePath.VIDEO_PATH);
        long start = System.currentTimeMillis();
        long lastShot = 0;
        Toast lastToast = null;
        Bitmap frame = null;
        while (runMs == 0 || System.currentTimeMillis() - start < runMs) {
            Intent service = shadowOf(MyApp.getInstance()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(AppService.class, service).create().startCommand(0, 1);
            }
            File[] videos = new File(FilePath.VIDEO_PATH).listFiles();
            for (File video : videos == null ? new File[0] : videos) {
                if (knownVideos.add(video.getAbsolutePath())) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                            new ShadowMediaPlayer.MediaInfo(30000, 0));
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
            frame = drawScreen(activity.getWindow().getDecorView(), frame);
            if (frame != null && System.currentTimeMillis() - lastShot >= 3000) {
                lastShot = System.currentTimeMillis();
                writeScreen(frame, screen);
            }
        }
    }

    /**
     * Draws one frame into bitmap (made on the first call once the window has a size), as a
     * device's ViewRootImpl does each frame. Robolectric's never draws, so the drawing time that
     * layout animations read is set here.
     */
    private static Bitmap drawScreen(View root, Bitmap bitmap) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void writeScreen(Bitmap bitmap, File file) throws Exception {
        File temp = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        temp.renameTo(file);
    }
}
