package com.obraVel;

/**
 * Holder passed to TcpServer.SetDeviceInfo; VideoPath starts null.
 */
public class TcpDeviceInfo {
    public String VideoPath;         //应用程序 视频存放路径
}
