/*
 * Declares native calls of the sdp_server library for registering two receivers, starting the
 * server and setting device info, all reached through one lazily created instance. The receivers
 * are handed to native code, so their methods are called from there.
 */
package com.obraVel;

public class SdpServer {
    private static SdpServer m_SdpServer = null;

    public interface OnNetInfoReceiver {
        /**
         * The address, netmask, gateway and mac values arrive as raw byte arrays whose layout is
         * set by the native caller.
         */
        void onNetInfoReceive(byte[] address, byte[] netmask, byte[] gateway, byte[] mac, int dhcpEn, int platform);
    }

    public interface OnMulticastReceiver {
        void onMulticastReceive(int cmd, byte[] data);
    }

    // load native library
    static {
        try {
            System.loadLibrary("sdp_server");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private SdpServer() {
    }

    public static SdpServer getInstance() {
        if (m_SdpServer == null) {
            m_SdpServer = new SdpServer();
        }
        return m_SdpServer;
    }

    public native int setNetInfoCallBack(OnNetInfoReceiver cb);

    public native int MulticastInfoCallBack(OnMulticastReceiver cb);

    public native int startSdpServer();

    public native int SetDeviceInfo(SdpDeviceInfo info);
}
