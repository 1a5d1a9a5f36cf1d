/*
 * Runs as a started Android service that first initializes the ProtocolManager singleton, then
 * brings up the SdpServer singleton and registers itself for network-info and multicast callbacks.
 * The CPU serial and Wi-Fi MAC address are gathered on a separate thread and handed to the server
 * before it starts. On teardown it deinitializes the TcpServer singleton.
 */
package com.oblafen.sitetv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obraVel.SdpDeviceInfo;
import com.obraVel.SdpServer;
import com.obraVel.TcpServer;
import com.oblafen.sitetv.protocol.ProtocolManager;
import com.oblafen.sitetv.util.DeviceUtil;

public class AppService extends Service implements SdpServer.OnNetInfoReceiver, SdpServer.OnMulticastReceiver {
    private String TAG = AppService.class.getCanonicalName();

    private SdpServer mSdpServer;

    @Override

    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "onCreate");
        // Protocol setup finishes on the main thread before the SDP server is started.
        ProtocolManager.getInstance().init();
        startSdpServer();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startSdpServer() {
        try {
            mSdpServer = SdpServer.getInstance();
            mSdpServer.setNetInfoCallBack(this);
            mSdpServer.MulticastInfoCallBack(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The DeviceUtil lookups and startSdpServer run off the main thread. SetDeviceInfo is
        // called first so the device info is in place before the server starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SdpDeviceInfo sdpDeviceInfo = new SdpDeviceInfo();
                sdpDeviceInfo.cpuSerial = DeviceUtil.getCPUSerial();
                sdpDeviceInfo.wifiMacAddress = DeviceUtil.getWifiAddress();
                Log.d(TAG,"wifiMacAddress:"+ sdpDeviceInfo.wifiMacAddress);
                mSdpServer.SetDeviceInfo(sdpDeviceInfo);
                mSdpServer.startSdpServer();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        TcpServer.getInstance().Deinit();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // requests.
        return null;
    }

    @Override
    public void onNetInfoReceive(byte[] IPAddr, byte[] NetMask, byte[] GateWay, byte[] Dns, int Port, int DHCPSta) {

    }

    @Override
    public void onMulticastReceive(int cmdid, byte[] buff) {

    }
}
