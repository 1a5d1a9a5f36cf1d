package com.oblafen.sitetv.model;

/**
 * 视频更新通知: the file name of the video in the video folder (JSON key "path"). Posted on RxBus
 * when a new video arrives.
 */
public class RxVideo {
    private String path;

    public RxVideo() {
    }

    public RxVideo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
