/*
 * Plain holder for four serial settings as ints, passed to DevCtrl's RS485 send and read calls;
 * the constructor stores them unchecked.
 */
package com.Dev;

public class Uart
{
    public int bitrate;
    public int databit;
    public int stopbit;
    public int parity;



    public Uart(int bitrate, int databit, int stopbit, int parity) {
        this.bitrate = bitrate;
        this.databit = databit;
        this.stopbit = stopbit;
        this.parity = parity;
    }

}
