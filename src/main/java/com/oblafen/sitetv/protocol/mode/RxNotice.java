/*
 * Holds a notice's content, welcome text and title as plain strings. It can be built with the
 * three-argument constructor or with the empty constructor followed by the setters. RxNoticeDao
 * stores it and reads it back through these members.
 */
package com.oblafen.sitetv.protocol.mode;

/**
 * 上传的内容
 */
public class RxNotice {
    private String NoticeContent; // 通知内容
    private String WelcomeText; // 欢迎词
    private String NoticeTitle; // 通知标题


    /**
     * Arguments come in content, welcome text, title order, the same order RxNoticeDao.readEntity
     * reads the columns.
     */
    public RxNotice(String noticeContent, String welcomeText, String noticeTitle) {
        NoticeContent = noticeContent;
        WelcomeText = welcomeText;
        NoticeTitle = noticeTitle;
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public RxNotice() {
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public String getWelcomeText() {
        return WelcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        WelcomeText = welcomeText;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    @Override
    public String toString() {
        return "RxNotice{" +
                "NoticeContent='" + NoticeContent + '\'' +
                ", WelcomeText='" + WelcomeText + '\'' +
                ", NoticeTitle='" + NoticeTitle + '\'' +
                '}';
    }
}
