/*
 * Holds the numeric command ids exchanged over the device's TCP protocol and the string type
 * values carried inside common-command JSON payloads. ProtocolParser switches on the int ids to
 * choose a handler. It compares the LCD_* strings, ignoring case, with the "type" field of a
 * FACE_CMDID_COMMON_CMD payload.
 */
package com.oblafen.sitetv.protocol;

/**
 * Only constants live here; an id with no case in ProtocolParser.handleAndResult gets a null
 * result there and so no reply.
 */
public class ProtocolCode {

    /**
     * 通用响应
     */
    public static final int FACE_CMDID_COMMON_CMD = 0x0F110010;
    /**
     * CPU信息
     */
    public static final int FACE_CMDID_CPU_INFO = 0x0F110001;
    /**
     * 获取设备时间
     */
    public static final int FACE_CMDID_GET_DEVICE_TIME = 0x0F110002;
    /**
     * 同步设备时间
     */
    public static final int FACE_CMDID_SET_DEVICE_TIME = 0x0F110003;
    /**
     * 删除白名单列表
     */
    public static final int FACE_CMDID_DELETE_WHITLT_LIST = 0x0F110004;
    /**
     * 设置白名单列表
     */
    public static final int FACE_CMDID_SET_WHITLT_LIST = 0x0F110005;
    /**
     * 删除广告图片
     */
    public static final int FACE_CMDID_DELETE_ADVERT_PIC = 0x0F110006;
    /**
     * 设置广告图片
     */
    public static final int FACE_CMDID_SET_ADVERT_PIC = 0x0F110007;
    /**
     * 获取设备日志
     */
    public static final int FACE_CMDID_GET_DEVICE_LOG = 0x0F110008;
    /**
     * 删除设备日志
     */
    public static final int FACE_CMDID_DELETE_DEVICE_LOG = 0x0F11000d;
    /**
     * 获取设备参数
     */
    public static final int FACE_CMDID_GET_DEVICE_PARA = 0x0F11000a;
    /**
     * 设置设备参数
     */
    public static final int FACE_CMDID_SET_DEVICE_PARA = 0x0F11000b;
    /**
     * 开门
     */
    public static final int FACE_CMDID_OPEN_DOOR = 0x0F110009;
    /**
     * 设置广告视频
     */
    public static final int FACE_CMDID_UPGRADE_VIDEO = 0x0F110014;
    /**
     * 升级APK
     */
    public static final int FACE_CMDID_UPGRADE_APK = 0x00001004;
    /**
     * 设备重启
     */
    public static final int FACE_CMDID_DEVICE_RESET = 0x0F11000c;
    /**
     * 获取版本信息
     */
    public static final int FACE_CMDID_GET_VERSION_INFO = 0x0F11000e;
    /**
     * 参数恢复出厂
     */
    public static final int FACE_CMDID_PARA_RESTOREFACTORY = 0x0F11000f;
    /**
     * 获取白名单
     */
    public static final int FACE_CMDID_GET_WHITE_LIST = 0x0F110011;

    /**
     * Id used by ProtocolManager.sendTransparentMsg for JSON messages the device pushes to
     * connected clients on its own rather than in answer to a command.
     */
    public static final int FACE_CMDID_TRANSPARENT_MESSAGE = 0x0F120002;

    //pc主动下发文本====================
    public static final String LCD_TEXT = "LCD_TEXT";
    //pc主动下发首页信息========风格1====
    public static final String LCD_SHOW = "LCD_SHOW";
    //pc主动下发首页样式
    public static final String LCD_STYLE = "LCD_STYLE";


}
