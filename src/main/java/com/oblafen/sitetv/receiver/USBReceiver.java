/*
 * Tracks removable media for the app. On a mount broadcast it points the static FilePath.STORAGE
 * at the app's own external files directory and creates a trace folder under it. Unmount and eject
 * only show a toast. The value set here stays for the process until another mount broadcast
 * changes it.
 */
package com.oblafen.sitetv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.oblafen.sitetv.util.FilePath;

import java.io.File;

public class USBReceiver extends BroadcastReceiver {
    private static final String TAG = USBReceiver.class.getSimpleName();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        Log.d(TAG, "action:" + action);
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            final String mountPath = intent.getData().getPath();
            Log.d(TAG, "mountPath = " + mountPath);
            // STORAGE takes the raw mount path first. If that path is empty, STORAGE stays empty,
            // because the lookup below is skipped.
            FilePath.STORAGE = mountPath;

            if (!TextUtils.isEmpty(mountPath)) {
                //设置STORAGE
                File[] file = context.getExternalFilesDirs(null);
                // getExternalFilesDirs(null) returns one entry per storage volume. The loop does
                // not stop at a match, so when several entries contain the package name, the last
                // one ends up as STORAGE and each match gets its own trace folder.
                if (file != null && file.length > 0) {

                    for (int i = 0; i < file.length; i++) {
                        if (file[i].getAbsolutePath().contains("com.oblafen.sitetv")) {
                            FilePath.STORAGE = file[i].getAbsolutePath();
                            Log.d(TAG, "STORAGE:" + FilePath.STORAGE);

                            //创建trace目录
                            String path = FilePath.STORAGE + "/trace/";
                            File dir = new File(path);

                            Log.d(TAG, "path:" + path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }
                    }
                }

            }
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_EJECT)) {
            Toast.makeText(context, "No services information detected !", Toast.LENGTH_SHORT).show();
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED) ||
                action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {

        } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {

        }
    }
}
