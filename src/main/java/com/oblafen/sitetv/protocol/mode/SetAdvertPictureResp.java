/*
 * Reply to an advertising-picture transfer, shaped as the class comment shows. It holds an integer
 * result, a message and a nested data object with the number of advertising pictures received so
 * far. Each field is read and written through a plain getter and setter. The nested Bean has only
 * a constructor that takes the count, so callers supply the count when they build it.
 */
package com.oblafen.sitetv.protocol.mode;

/**
 * "result":0,
 *"message":"success",
 *"data": {
 *     “AdvertRecvNum”: 1，//已下载广告图片的数量
 * }
 */
public class SetAdvertPictureResp {

    /**
     * 返回结果
     */
    private int result;
    /**
     * 信息或错误
     */
    private String message;
    /**
     * Stays null until setData is called, and toString then prints data=null.
     */
    private Bean data;

    public Bean getData() {
        return data;
    }

    public void setData(Bean data) {
        this.data = data;
    }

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
        return "SetAdvertPictureResp{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Holds the received-picture count under the data key; its only constructor requires that
     * count.
     */
    public static class Bean {

        /**
         * advertRecvNum : 1
         */

        private int advertRecvNum;


        public Bean(int advertRecvNum) {
            this.advertRecvNum = advertRecvNum;
        }

        public int getAdvertRecvNum() {
            return advertRecvNum;
        }

        public void setAdvertRecvNum(int advertRecvNum) {
            this.advertRecvNum = advertRecvNum;
        }

        /**
         * Prints only the count, which also appears inside the outer toString through its data
         * field.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "advertRecvNum=" + advertRecvNum +
                    '}';
        }
    }
}
