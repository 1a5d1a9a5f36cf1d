/*
 * Singleton that wires TcpServer to ProtocolParser. init configures the server and registers this
 * object as its command callback. After that, each incoming command is parsed on the app thread
 * pool and any reply goes back under the same command id. It also exposes outgoing sends for
 * recognition results and device-initiated transparent JSON messages, and reports whether any
 * client is connected.
 */
package com.oblafen.sitetv.protocol;

import android.util.Log;

import com.obraVel.TcpDeviceInfo;
import com.obraVel.TcpServer;
import com.oblafen.sitetv.MyApp;
import com.oblafen.sitetv.util.FilePath;

public class ProtocolManager implements TcpServer.OnCmdDataReceiver {

    private String TAG = ProtocolManager.class.getCanonicalName();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final ProtocolManager INSTANCE = new ProtocolManager();
    }

    private TcpServer mTcpServer = TcpServer.getInstance();

    private ProtocolParser mParser = new ProtocolParser();

    private ProtocolManager() {

    }

    public static ProtocolManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init() {
        mTcpServer.init();

        TcpDeviceInfo deviceInfo = new TcpDeviceInfo();

        // This is the same folder that ProtocolParser prunes when a video upgrade command arrives.
        deviceInfo.VideoPath = FilePath.VIDEO_PATH;
        mTcpServer.SetDeviceInfo(deviceInfo);

        // Commands can reach onCmdDataReceive only after this registration, so init must run
        // before any client sends commands.
        mTcpServer.setCmdCallBack(this);

        Log.i(TAG, "init");
    }


    /**
     * 发送数据
     */
    public int sendDataToClient(int handle, int cmd, byte[] buf) {
        // buf must not be null, since its length is read; onCmdDataReceive calls this only with a
        // non-null reply.
        return mTcpServer.sendDataToClient(cmd, buf.length, buf);
    }


    /**
     * 是否需要发送识别结果
     */
    public boolean isNeedSendRecognitionResults() {
        // True when at least one client is connected.
        if (mTcpServer.GetClientCount() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 是否有连接
     */
    public boolean isHavaClientConn() {
        if (mTcpServer.GetClientCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 发送识别结果
     */
    public int sendRecognitionResults(byte[] jsondbuf, int bufLen) {
        return mTcpServer.sendRecognitionResults(jsondbuf, bufLen);
    }


    /**
     * 设备到客户端
     *
     * @param mode 发送类型
     */
    public void sendTransparentMsg(Object mode) {
        try {
            String data = mParser.convertGsonString(mode);
            byte[] msgBuf = ProtocolDataUtil.getProtocolByteByOnlyJson(data);
            // An empty serialized string makes msgBuf null, so msgBuf.length throws; the catch
            // absorbs it and nothing is sent.
            mTcpServer.sendMsgToClient(msgBuf, msgBuf.length, ProtocolCode.FACE_CMDID_TRANSPARENT_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCmdDataReceive(final int cmd, final int handle, final byte[] jsonbuf) {
        // Runs the work on the app thread pool rather than the server's callback thread;
        // exceptions are only printed, so a failed command gets no reply.
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decoded here only for the log line; the parser decodes the raw bytes again
                    // itself.
                    String data = ProtocolDataUtil.getJsonStringByOnlyJson(jsonbuf);
                    Log.i(TAG, "cmd:" + Integer.toHexString(cmd) + "  data:" + data);
                    byte[] sendRes = mParser.handleAndResult(cmd, jsonbuf);
                    // Null means the command is unhandled or produced no reply text, so nothing is
                    // sent.
                    if (sendRes != null) {
                        sendDataToClient(handle, cmd, sendRes);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
