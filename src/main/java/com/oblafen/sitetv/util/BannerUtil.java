/*
 * Manages banner images on disk. It lists the image files in a folder for display, writes received
 * photo bytes into the banner folder, and clears that folder. Each write is checked to stay inside
 * the banner folder.
 */
package com.oblafen.sitetv.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BannerUtil {

    /**
     * Copied once at class load, so a later change to FilePath.BANNER_PICTURE_DIR does not move
     * where this class saves or clears.
     */
    private static final String BANNER_DIR = FilePath.BANNER_PICTURE_DIR;
    public static final int MAX_SUPPORT = 15;


    public static ArrayList<Object> getPicDirData(String path) {
        ArrayList<Object> urls = new ArrayList<>();

        File dirTarget = new File(path);
        if (!dirTarget.exists()) {
            dirTarget.mkdirs();
        }

        File[] files = dirTarget.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return isBannerTypes(filename);
            }
        });
        if (files != null && files.length > 0) {
            List<File> list = Arrays.asList(files);
            // Files sort by their abstract path names. With 20 matching images, only the first 15
            // by name are returned, as absolute paths.
            Collections.sort(list);
            int min = Math.min(MAX_SUPPORT, list.size());
            for (int i = 0; i < min; i++) {
                urls.add(list.get(i).getAbsolutePath());
            }
        }
        return urls;
    }

    public static boolean isBannerTypes(String fileName) {
        for (String type : FilePath.BANNER_TYPES) {
            // Matching is case-sensitive: "a.jpg" passes, "a.JPG" does not.
            if (fileName.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    public static void saveBannerPhoto(byte[] data, String name) {
        File file = new File(BANNER_DIR, name);
        if (!isInsideDir(new File(BANNER_DIR), file)) {
            return;
        }
        FileUtil.writePhoto2File(file, data);
    }

    /**
     * Same check as in DownLoadService: with BANNER_DIR /b/BannerPicture, a name of "../x"
     * resolves to /b/x and is rejected. An IOException also counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    public static void clearAll() {
        File bannerDir = new File(BANNER_DIR);
        FileUtil.deleteDirWithFile(bannerDir);
    }
}
