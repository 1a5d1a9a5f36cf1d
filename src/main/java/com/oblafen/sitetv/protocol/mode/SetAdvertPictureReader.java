/*
 * Splits one byte frame into a SetAdvertPictureReq. The frame is a 4-byte little-endian length,
 * that many UTF-8 JSON bytes, then image bytes. The JSON is parsed with Gson, and its imgLen
 * decides how many of the following bytes are attached as the request's file. The results are kept
 * in instance fields, so a reader holds the state of its last parse.
 */
package com.oblafen.sitetv.protocol.mode;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.oblafen.sitetv.util.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class SetAdvertPictureReader {

    private String jsonStr = null;
    private int startIndex; // 前四个字节代表json字符串的长度  [4]+[jsonStr]+[file]
    private int jsonDataLength = 0; // json字符串的长度
    private SetAdvertPictureReq req;


    /**
     * Example: with a length field of 10 and imgLen 20 in a 34-byte array, the JSON is bytes 4 to
     * 13, startIndex becomes 14, and bytes 14 to 33 become the file.
     */
    public SetAdvertPictureReq parse(byte[] data) {
        if (data != null && data.length > 4) { // 前4字节为json数据长度
            jsonDataLength = ByteUtil.getBytesLengthLittleEndian(Arrays.copyOf(data, 4));
            startIndex = 4;
            // The JSON is decoded only when all of its declared bytes are present.
            if (data.length >= startIndex + jsonDataLength) {
                byte[] jsonData = Arrays.copyOfRange(data, startIndex, jsonDataLength + startIndex);
                startIndex += jsonDataLength;
                // 处理第一部分json数据
                try {
                    jsonStr = new String(jsonData, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty or null JSON string skips Gson entirely.
        if (!TextUtils.isEmpty(jsonStr)) {
            req = new Gson().fromJson(jsonStr, SetAdvertPictureReq.class);
            // 处理第二部分 图片数据部分文件
            if (req != null && req.getImgLen() > 0  && data.length >= startIndex + req.getImgLen()) {
                // 处理第二部分 得到图片数据
                byte[] objectData = Arrays.copyOfRange(data, startIndex, req.getImgLen() + startIndex);
                // The file is set only when imgLen is positive and every image byte is present;
                // otherwise it stays unset.
                req.setFile(objectData);
            }
        }
        return req;
    }
}
