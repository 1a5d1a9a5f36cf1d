package com.oblafen.sitetv.util;

import android.widget.Toast;

import com.oblafen.sitetv.MyApp;

/**
 * Short toasts on the application context. Must be called on the UI thread.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
