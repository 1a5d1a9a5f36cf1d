package com.oblafen.sitetv.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device information: network addresses, system build and CPU serial. Values that cannot be read
 * are returned as "".
 */
public class DeviceUtil {

    /**
     * 有线网卡 MAC 地址, e.g. "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress() {
        return readFile("/sys/class/net/eth0/address").trim();
    }

    /**
     * 无线网卡 MAC 地址.
     */
    public static String getWifiAddress() {
        return readFile("/sys/class/net/wlan0/address").trim();
    }

    /**
     * 系统版本 (the build display id).
     */
    public static String getSytemVersion() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * Build time of the system, in milliseconds since 1970.
     */
    public static long getSytemVersionTime() {
        return Build.TIME;
    }

    /**
     * 算法版本, taken from the incremental build number.
     */
    public static String getArithmeticVersion() {
        return Build.VERSION.INCREMENTAL == null ? "" : Build.VERSION.INCREMENTAL;
    }

    /**
     * CPU 序列号: the value of the "Serial" line in /proc/cpuinfo.
     */
    public static String getCPUSerial() {
        String[] lines = readFile("/proc/cpuinfo").split("\n");
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equals("Serial")) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    /**
     * Reads a small text file; gives "" when it cannot be read.
     */
    private static String readFile(String path) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return builder.toString();
    }
}
