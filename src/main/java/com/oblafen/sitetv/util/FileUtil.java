package com.oblafen.sitetv.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and folder helpers used for the banner pictures and the downloaded video.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 删除文件夹及其中的所有文件和子文件夹. Nothing happens when dir does not exist.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirWithFile(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
        dir.delete();
    }

    /**
     * Makes missing parent folders, then creates the file (an existing file is kept as it is).
     */
    public static void createNewFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    /**
     * Writes data to file, replacing any old content. Errors are logged, not thrown.
     */
    public static void writePhoto2File(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "writePhoto2File " + file + ": " + Log.getStackTraceString(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }
}
