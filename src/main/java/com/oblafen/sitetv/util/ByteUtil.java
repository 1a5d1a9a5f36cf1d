/*
 * Concatenates byte arrays and converts ints to and from 4-byte arrays in big-endian and
 * little-endian order.
 */
package com.oblafen.sitetv.util;

public class ByteUtil {

    /**
     * 合并数组
     */
    public static byte[] byteMerger(byte[]... bytes) {
        // Null arrays are skipped in both passes, so {1,2}, null, {3} merge to {1,2,3}. No
        // arguments give an empty array.
        int size = 0;
        for (byte[] b : bytes) {
            if (b != null) {
                size += b.length;
            }
        }
        byte[] byte_merger = new byte[size];
        int writeSize = 0;
        for (byte[] b : bytes) {
            if (b != null) {
                System.arraycopy(b, 0, byte_merger, writeSize, b.length);
                writeSize += b.length;
            }
        }
        return byte_merger;
    }


    /**
     * int与四字节互转
     * 大端
     */
    public static byte[] getLengthBytes(int length) {
        // Most significant byte first: 258 becomes {0,0,1,2}.
        byte[] lengthData = {
                (byte) (length >> 24 & 0xFF),
                (byte) (length >> 16 & 0xFF),
                (byte) (length >> 8 & 0xFF),
                (byte) (length & 0xFF),
        };
        return lengthData;
    }

    public static int getBytesLength(byte[] data) {
        // Any length other than 4 returns 0, the same as a decoded zero. Masking each byte with
        // 0xFF stops sign extension, so a byte of 0x80 adds 128 rather than a negative value.
        if (data.length != 4)
            return 0;
        return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
    }


    /**
     * int与四字节互转
     * 小端
     */
    public static byte[] getLengthBytesLittleEndian(int length) {
        // Reverse order of getLengthBytes: 258 becomes {2,1,0,0}.
        byte[] lengthData = new byte[4];
        lengthData[3] = ((byte) (length >> 24 & 0xFF));
        lengthData[2] = ((byte) (length >> 16 & 0xFF));
        lengthData[1] = ((byte) (length >> 8 & 0xFF));
        lengthData[0] = ((byte) (length & 0xFF));
        return lengthData;
    }

    public static int getBytesLengthLittleEndian(byte[] data) {
        if (data.length != 4)
            return 0;
        return (data[3] & 0xFF) << 24 | (data[2] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[0] & 0xFF);
    }

}
