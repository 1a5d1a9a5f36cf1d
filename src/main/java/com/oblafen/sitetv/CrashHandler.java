package com.oblafen.sitetv;

import android.content.Context;
import android.util.Log;

import com.oblafen.sitetv.util.FilePath;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default handler for uncaught exceptions. Each crash is appended to the one file "crash.log"
 * under FilePath.LOGCAT_PATH (LogActivity shows its last page first), and then the previous
 * default handler gets the exception.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    // 系统默认的异常处理器
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the context and the current default handler, then becomes the default handler.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not keep this handler as its own previous one.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashLog(thread, ex);
        } catch (Throwable t) {
            // Writing the log must never hide the original crash.
            Log.e(TAG, "saveCrashLog failed", t);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 把异常堆栈追加到日志文件
     */
    private void saveCrashLog(Thread thread, Throwable ex) throws IOException {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
        File dir = new File(FilePath.LOGCAT_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Date now = new Date();
        File file = new File(dir, "crash.log");
        PrintWriter writer = new PrintWriter(new FileWriter(file, true));
        try {
            writer.println("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
            writer.println("Thread: " + thread.getName());
            writer.println();
            ex.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
