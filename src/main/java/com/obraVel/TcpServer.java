/*
 * Declares native calls of the tcp_server library for setup and teardown, device info, a command
 * receiver, sends to all clients or to one client, and a client count, all reached through one
 * lazily created instance. The Java side keeps no connection state.
 */
package com.obraVel;

public class TcpServer {

    private static TcpServer m_TcpServer = null;

    /**
     * This receiver is registered through the native setCmdCallBack, so its method is called from
     * native code.
     */
    public interface OnCmdDataReceiver {
        void onCmdDataReceive(int cmd, int clientId, byte[] cmdData);
    }

    // load native library
    static {
        try {
            System.loadLibrary("tcp_server");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private TcpServer() {
    }

    public static TcpServer getInstance() {
        if (m_TcpServer == null) {
            m_TcpServer = new TcpServer();
        }
        return m_TcpServer;
    }

    public native int init();

    public native int Deinit();

    public native int SetDeviceInfo(TcpDeviceInfo info);

    public native int setCmdCallBack(OnCmdDataReceiver cb);

    public native int sendDataToClient(int cmd, int len, byte[] data);

    public native int sendRecognitionResults(byte[] data, int len);

    public native int sendMsgToClient(byte[] data, int len, int clientId);

    public native int GetClientCount();
}
