/*
 * Converts between strings and UTF-8 bytes for the TCP protocol in two framings: bare JSON bytes,
 * or JSON preceded by a little-endian length that is read back from the first four bytes.
 * ProtocolParser and ProtocolManager use the bare pair.
 */
package com.oblafen.sitetv.protocol;

import android.text.TextUtils;

import com.oblafen.sitetv.util.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class ProtocolDataUtil {

    public static final String PROTOCOL_CODE_FORMAT = "utf-8";

    /**
     * 获取数据流，只有json数据
     */
    public static byte[] getProtocolByteByOnlyJson(String mes) {
        // Null or empty input gives null; UTF-8 is a charset every Java platform must support, so
        // the catch is not expected to run.
        if (!TextUtils.isEmpty(mes)) {
            byte[] bytMes = new byte[0];
            try {
                bytMes = mes.getBytes(PROTOCOL_CODE_FORMAT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return bytMes;
        }
        return null;
    }

    /**
     * 获取json字符串，只有json数据
     */
    public static String getJsonStringByOnlyJson(byte[] jsonBuf) {
        // Requires more than four bytes even though no prefix is read here, so a two-byte payload
        // such as {} yields null.
        if (jsonBuf != null && jsonBuf.length > 4) {
            try {
                return new String(jsonBuf, PROTOCOL_CODE_FORMAT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取数据流
     */
    public static byte[] getProtocolByteByData(String mes) {
        if (!TextUtils.isEmpty(mes)) {
            byte[] bytMes = null;
            try {
                bytMes = mes.getBytes(PROTOCOL_CODE_FORMAT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // For the message {} of 2 bytes, the result is the encoded length 2 followed by those
            // 2 bytes.
            byte[] messageLen = ByteUtil.getLengthBytesLittleEndian(bytMes.length);
            return ByteUtil.byteMerger(messageLen, bytMes);
        }
        return null;
    }

    /**
     * 获取json字符串
     */
    public static String getJsonStringByData(byte[] jsonBuf) {
        if (jsonBuf != null && jsonBuf.length > 4) {
            int len = ByteUtil.getBytesLengthLittleEndian(Arrays.copyOf(jsonBuf, 4));
            // The buffer must hold the whole declared body; for 10 bytes declaring length 5, bytes
            // 4 to 8 are decoded and the last byte is ignored, while a declared length of 7 gives
            // null.
            if (jsonBuf.length >= len + 4) {
                byte[] jsonLen = Arrays.copyOfRange(jsonBuf, 4, len + 4);
                try {
                    return new String(jsonLen, PROTOCOL_CODE_FORMAT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
