/*
 * A generic reply with the JSON keys result and message; toString prints both fields for logging.
 */
package com.oblafen.sitetv.protocol.mode;

/**
 * 通用应答:
 * "result":0,
 * "message":"success"
 */
public class CommonResp {

    /**
     * 返回结果, 0 for success
     */
    private int result;
    /**
     * 信息或错误
     */
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is wrapped in quotes so that an empty message is still visible in the
        // output.
        return "CommonResp{" +
                "result=" + result +
                ", message='" + message + '\'' +
                '}';
    }
}
