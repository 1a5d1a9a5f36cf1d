/*
 * Carries one target device time in a public field with accessors, given as milliseconds since the
 * Unix epoch according to the field's comment.
 */
package com.oblafen.sitetv.protocol.mode;

/**
 * 向设备写入时间
 */
public class RxSyncDeviceTime {
    public long setDeviceTime; // 需要设置的时间,Unix 时间戳(ms) 精确到毫秒, 距 UTC 1970 1月 1 日的毫秒数。

    public long getSetDeviceTime() {
        return setDeviceTime;
    }

    public void setSetDeviceTime(long setDeviceTime) {
        this.setDeviceTime = setDeviceTime;
    }

    public RxSyncDeviceTime(long setDeviceTime) {
        this.setDeviceTime = setDeviceTime;
    }
}
