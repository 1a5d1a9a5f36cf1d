/*
 * Starts MainActivity when the device finishes booting. Every broadcast delivered here is logged
 * and shows a long toast first, but only the boot-completed action goes on to the launch.
 */
package com.oblafen.sitetv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.oblafen.sitetv.MainActivity;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private final static String TAG = "BootBroadcastReceiver";
    private static final String ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(BootBroadcastReceiver.class.getCanonicalName(), intent.getAction());
        Toast.makeText(context, "开机咯", Toast.LENGTH_LONG).show();
        if (intent.getAction().equals(ACTION_BOOT)){
            startMainActivity(context);
        }

    }

    private void startMainActivity(Context context) {
        Log.d(BootBroadcastReceiver.class.getCanonicalName(), "startMainActivity");
        Intent in = new Intent(context,MainActivity.class);
        // A receiver's context is not an Activity, so the launch needs FLAG_ACTIVITY_NEW_TASK to
        // put MainActivity in a task of its own.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

}
