/*
 * Holds shared, reassignable storage paths. The subfolder paths are built once at class load from
 * APP_PATH, so reassigning APP_PATH later does not update them.
 */
package com.oblafen.sitetv.util;

import android.os.Environment;

public class FilePath {
    public static String STORAGE ="/storage/9A4D-C0E3";
    private static String SDCarePath = Environment.getExternalStorageDirectory().toString();

    public static String APP_PATH = SDCarePath + "/sitetv";
    public static String LOGCAT_PATH = APP_PATH + "/Log/";
    public static String BANNER_PICTURE_DIR = APP_PATH + "/BannerPicture/";
    public static String[] BANNER_TYPES = {".png", ".jpg", ".jpeg", ".gif", ".bmp"};
    public static String VIDEO_PATH = APP_PATH + "/Video/";
}
