package com.obraVel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library sdp_server (com.obraVel.SdpServer), device discovery on the
 * site's network, which cannot be had here. It discovers nothing, so neither callback is ever
 * called.
 */
@Implements(SdpServer.class)
public class ShadowSdpServer {

    @Implementation
    public int setNetInfoCallBack(SdpServer.OnNetInfoReceiver cb) {
        return 0;
    }

    @Implementation
    public int MulticastInfoCallBack(SdpServer.OnMulticastReceiver cb) {
        return 0;
    }

    @Implementation
    public int SetDeviceInfo(SdpDeviceInfo info) {
        return 0;
    }

    @Implementation
    public int startSdpServer() {
        return 0;
    }
}
