/*
 * Describes one advertising picture in a batch: the total number of pictures, this picture's
 * index, its file name and its image length. It also holds the image bytes themselves.
 * SetAdvertPictureReader fills the descriptive fields from JSON and then sets file from the bytes
 * that follow.
 */
package com.oblafen.sitetv.protocol.mode;

public class SetAdvertPictureReq {
    private int Total; // 应用图片总个数
    private int CurIndex; // 当前图片下标
    /**
     * SetAdvertPictureReader copies exactly this many bytes after the JSON; a value of zero or
     * less means no file is attached.
     */
    private int imgLen; // 指定图片文件数据的长度
    private String PicFile; // 当前图片文件名
    private byte[] file;


    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public String getPicFile() {
        return PicFile;
    }

    public void setPicFile(String picFile) {
        PicFile = picFile;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getCurIndex() {
        return CurIndex;
    }

    public void setCurIndex(int curIndex) {
        CurIndex = curIndex;
    }

    public int getImgLen() {
        return imgLen;
    }

    public void setImgLen(int imgLen) {
        this.imgLen = imgLen;
    }

    /**
     * The image bytes are left out of the text.
     */
    @Override
    public String toString() {
        return "SetAdvertPictureReq{" +
                "Total=" + Total +
                ", CurIndex=" + CurIndex +
                ", imgLen=" + imgLen +
                ", PicFile='" + PicFile + '\'' +
                '}';
    }
}
