/*
 * Runs up to two repeating jobs, a CPU check and a client check, on one background HandlerThread
 * owned by a process-wide singleton. Each start method stores its Runnable and interval, then
 * sends a message. The handler runs the Runnable and reschedules the same message after the
 * interval, so the job repeats until stopped. Both jobs share one thread and run one after
 * another, never in parallel.
 */
package com.oblafen.sitetv.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.RequiresApi;

public class LooperStatusCheck {

    /**
     * These are the message "what" codes that handleMessage uses to tell the two repeating jobs
     * apart.
     */
    public static final int GetCPUTemp = 32;
    public static final int ClientCheck = 33;

    private HandlerThread mCheckThread;
    private Handler mHandler;
    private int cpuIntervalTime = 0;
    private int clientIntervalTime = 0;
    private Runnable clientStatus;
    private Runnable cpuTemp;

    private static volatile LooperStatusCheck mInstance = null;

    private LooperStatusCheck() {
        createHandler();
    }

    /**
     * 获取实例
     * Double Check!!
     *
     * @return LooperStatusCheck
     */
    public static LooperStatusCheck getInstance() {
        synchronized (LooperStatusCheck.class) {
            if (mInstance == null) {
                synchronized (LooperStatusCheck.class) {
                    if (mInstance == null) {
                        mInstance = new LooperStatusCheck();
                    }
                }
            }
        }

        return mInstance;
    }

    /**
     * 开始
     */
    public void startCPUCheck(int timeMs, Runnable runnable) {
        if (mHandler == null) return;
        cpuTemp = runnable;
        cpuIntervalTime = timeMs;
        // Once stopCheckCPUTemp has ended the thread, no message is sent. The handler is created
        // only in the constructor, so checks cannot be restarted on this instance.
        if (mHandler.getLooper().getThread().isAlive()) {
            mHandler.sendEmptyMessage(GetCPUTemp);
        }
    }

    public void startClientCheck(int timeMs, Runnable runnable) {
        if (mHandler == null) return;
        clientStatus = runnable;
        clientIntervalTime = timeMs;
        if (mHandler.getLooper().getThread().isAlive()) {
            mHandler.sendEmptyMessage(ClientCheck);
        }
    }

    /**
     * 创建线程
     */
    private void createHandler() {
        mCheckThread = new HandlerThread("StatusCheckThread");
        mCheckThread.start();

        mHandler = new Handler(mCheckThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GetCPUTemp:
                        // The Runnable and interval fields are read each time the message is
                        // handled. A later start call with a new Runnable or interval therefore
                        // takes effect on the next cycle.
                        mHandler.post(cpuTemp);
                        mHandler.sendEmptyMessageDelayed(GetCPUTemp, cpuIntervalTime);
                        break;
                    case ClientCheck:
                        mHandler.post(clientStatus);
                        mHandler.sendEmptyMessageDelayed(ClientCheck, clientIntervalTime);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stopCheckCPUTemp() {
        if (mHandler != null) {
            // Removes the pending messages of both jobs, not just the CPU one. quitSafely then
            // lets the looper end once nothing due remains.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCheckThread != null) {
            mCheckThread.quitSafely();
        }
    }
}
