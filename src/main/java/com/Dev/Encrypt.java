/*
 * Loads the Encrypt native library when the class loads and hands out one lazily created instance;
 * its only call, initEncrypt, is native, and load errors are printed, not thrown.
 */
package com.Dev;

public class Encrypt {
    private static  Encrypt uniqueInstance = null;

    // load native library
    static {
        try {
            System.loadLibrary("Encrypt");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private Encrypt(){}

    public static Encrypt getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new Encrypt();
        }
        return uniqueInstance;
    }

    public native int initEncrypt();

}
