/*
 * Mutable record of device identity and network settings, all in public fields, that is passed to
 * the native SdpServer.SetDeviceInfo; no Java code here checks any field.
 */
package com.obraVel;

public class SdpDeviceInfo {
    public String iface;                //网卡名
    /**
     * An int flag rather than a boolean; this class fixes no meaning for its values.
     */
    public int    dhcp_en;                //dhcp是否使能
    public String devicetype;                //设备类型
    public String devsn;                      //产品序列号
    public String swversion;                  //版本
    public String activestatus;
    public String expiretime;
    public String userid;
    public String wifiMacAddress;             //网卡地址
    public String cpuSerial;                //CPU 序列号
    public String devdescription;
    public String dspalgversion;

}
