/*
 * Downloads one video at a time from a URL into the video directory and then announces it over
 * RxBus. handle() gates on the volatile isDownloading flag and runs the work on the app thread
 * pool. downloadFile() then streams the HTTP body to disk, and playVideo() posts an RxVideo event
 * with the file name.
 */
package com.oblafen.sitetv.service;

import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.MyApp;
import com.oblafen.sitetv.model.RxVideo;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class DownLoadService {

    private volatile boolean isDownloading;

    public static DownLoadService getInstance() {
        return Holder.INSTANCE;
    }

    public void handle(final String url, final String name) {
        // Requests that arrive while isDownloading is set are dropped, not queued. The flag is set
        // here, before the pool runs the task, so a request right after this one is dropped too.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File dirFile = new File(FilePath.VIDEO_PATH);
                    File file = new File(dirFile, name);
                    // A name such as "../x" resolves outside VIDEO_PATH and is refused here, so
                    // nothing is deleted or written for it.
                    if (isInsideDir(dirFile, file)) {
                        FileUtil.deleteDirWithFile(dirFile);

                        FileUtil.createNewFile(file);
                        downloadFile(url, file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs after a success and after any caught exception, so a failed download
                // does not block later requests.
                isDownloading = false;
            }
        });
    }

    private void downloadFile(String url, File toFile) {
        Request request = new Request.Builder().url(url).build();
        Call call = new OkHttpClient().newCall(request);

        try {
            // execute() blocks the pool thread. A non-success response or a missing body skips the
            // write, and the response is only closed.
            Response respon = call.execute();
            if (respon.isSuccessful() && respon.body() != null) {
                BufferedSink bufferedSink = null;
                try {
                    Sink sink = Okio.sink(toFile);
                    bufferedSink = Okio.buffer(sink);
                    bufferedSink.writeAll(respon.body().source());
                    // The sink is closed before playVideo so the whole file is written when the
                    // event goes out. The finally block covers a write that throws before this
                    // close.
                    bufferedSink.close();
                    playVideo(toFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A write failure removes the partial file, so no truncated video is left
                    // behind.
                    toFile.delete();
                } finally {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
            respon.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces the new video as the UPGRADE_VIDEO command does; style 4 plays it.
     */
    private void playVideo(File toFile) {
        RxBus.get().post(new RxVideo(toFile.getName()));
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps sibling paths out. With dir /a/Video, "/a/Video2/x"
            // fails the prefix test, and an empty name resolves to "/a/Video" itself, which also
            // fails. A canonical-path failure counts as outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    //单例模式
    private static abstract class Holder {
        /**
         * Holder is loaded, and the instance built, on the first getInstance() call.
         */
        private static final DownLoadService INSTANCE = new DownLoadService();
    }

}
