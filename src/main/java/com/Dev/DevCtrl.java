/*
 * Declares native hardware-control calls implemented in the DevCtrl library and hands out one
 * shared instance through getInstance. Apart from that instance, the Java side holds no state and
 * enforces no order of calls.
 */
package com.Dev;

public class DevCtrl {
    private static  DevCtrl uniqueInstance = null;

    /**
     * This callback is passed to the native setAlarmCallBack, so any call to it comes from native
     * code; the Java side gives type no meaning.
     */
    public interface onAlarmReport {
       public void onAlarmReport(int type);
    }

    // load native library
    static {
        // A load failure is only printed, so the class still initialises and any later native call
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("DevCtrl");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private DevCtrl(){}

    public native void initDevCtrl();
    public native void deinitDevCtrl();

    public native void setAlarmCallBack(onAlarmReport cb);

    public native String GetVersionInfo();

    public native void openRelayDev();
    public native void closeRelayDev();
    public native void open10ARelayDev();
    public native void close10ARelayDev();
    public native void openBuzzerDev();
    public native void closeBuzzerDev();

    public native int OpenCameraI2c();
    public native void CloceCameraI2c(int fd);
    public native int setLenLevel(int lenLevel);
    public native int ReadCameraLMlevel(int fd);
    public native int fanPower(int fanLevel);
    public native int ReadCpuTemp();

    public native byte[] ReadLanMAC();
    public native int  WriteLanMAC(byte[] MAC);
    public native String GetLanMAC();
    public native int    SetLanMAC(String MAC);

    public native int WGDataOutPut(byte[] hex);
    public native int RS485SendData(Uart uart, byte[] txBuf,int len);
    public native byte[] RS485ReadData(Uart uart, int timeout_ms);

    public static DevCtrl getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (uniqueInstance == null) {
            uniqueInstance = new DevCtrl();
        }
        return uniqueInstance;
    }
}
