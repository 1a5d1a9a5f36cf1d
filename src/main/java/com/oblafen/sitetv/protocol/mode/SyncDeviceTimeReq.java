package com.oblafen.sitetv.protocol.mode;

/**
 * 同步设备时间请求: "time" is the time to set, as text parsed by TimeConvertUtils.stringToLong.
 */
public class SyncDeviceTimeReq {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
