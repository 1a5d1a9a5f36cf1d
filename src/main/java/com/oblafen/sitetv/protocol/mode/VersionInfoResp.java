/*
 * Reply reporting device version details, following the JSON shape in the class comment. It
 * carries a result code, a message and a nested Bean holding MAC address, sysver, sysvertime,
 * arithver, appver, CPU serial and hardware values. The outer fields have getters and setters. The
 * Bean has only a constructor and toString, so its values are fixed at construction and can be
 * read only through its text form.
 */
package com.oblafen.sitetv.protocol.mode;

/**
 * "result":0,
 * "message":"success",
 * "data":
 * {
 *     “appver"："beta",
 *     “sysver"："beta",
 * “sysvertime”: 134343555,
 * “arithver":"beta",
 * }
 */
public class VersionInfoResp {


    private int result;
    private String message;
    private Bean data;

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

    public Bean getData() {
        return data;
    }

    public void setData(Bean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VersionInfoResp{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Bean {

        private String macaddr;

        private String sysver;

        private String hardware;
        /**
         * Stored as a long, unlike the other Bean fields, which are strings.
         */
        private long sysvertime;
        private String arithver;
        private String appver;
        private String cpuserial;

        /**
         * The parameter order differs from the field order: hardware comes last here but is
         * declared third, so callers must pass arguments in this constructor's order.
         */
        public Bean(String macaddr, String sysver, long sysvertime, String arithver, String appver, String cpuserial, String hardware) {
            this.macaddr = macaddr;
            this.sysver = sysver;
            this.sysvertime = sysvertime;
            this.arithver = arithver;
            this.appver = appver;
            this.cpuserial = cpuserial;
            this.hardware = hardware;
        }

        /**
         * Fields are printed in declaration order, with hardware third, not in constructor order.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "macaddr='" + macaddr + '\'' +
                    ", sysver='" + sysver + '\'' +
                    ", hardware='" + hardware + '\'' +
                    ", sysvertime=" + sysvertime +
                    ", arithver='" + arithver + '\'' +
                    ", appver='" + appver + '\'' +
                    ", cpuserial='" + cpuserial + '\'' +
                    '}';
        }
    }
}
