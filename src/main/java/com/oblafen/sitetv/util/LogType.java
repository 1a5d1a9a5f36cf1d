package com.oblafen.sitetv.util;

/**
 * Category tag for log entries; each constant's comment gives its meaning.
 */
public enum LogType {

    Crash,//崩溃
    Exception,//异常
    User,//人员操作
    Weigen,//称重
    Record,//刷卡、指纹、登入登出
    Tcp,//TCP发送接收
    Udp,//UDP发送接收
    Http,//Http发送接收
    Test,//系统测试
    System,//系统数据
    Ui,//Ui操作
    Qr,//二维码
    AccessAuth,//门禁授权
    Other//其他日志

}
