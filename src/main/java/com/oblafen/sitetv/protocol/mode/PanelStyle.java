package com.oblafen.sitetv.protocol.mode;

/**
 * 面板样式: ShowType picks the panel the screen shows ("1" to "4"). Field names are the JSON keys.
 */
public class PanelStyle {
    private String type; // 类别
    private String ShowType; // 显示样式

    public PanelStyle() {
    }

    /**
     * Argument order is type, show type, matching PanelStyleDao column ordinals 0 and 1.
     */
    public PanelStyle(String type, String showType) {
        this.type = type;
        ShowType = showType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        ShowType = showType;
    }

    @Override
    public String toString() {
        return "PanelStyle{" +
                "type='" + type + '\'' +
                ", ShowType='" + ShowType + '\'' +
                '}';
    }
}
