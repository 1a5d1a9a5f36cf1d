/*
 * Pages through a log file by byte offset. The constructor copies the given file into
 * FilePath.LOGCAT_PATH, takes the copy's byte count and derives the page count from the per-page
 * size. The read methods move mCurrReadIndex and read that page from the copy. Each read skips
 * index times the page size, then collects bytes until it has at least the needed count, and
 * decodes them with the platform default charset.
 */
package com.oblafen.sitetv.view;

import com.litesuits.common.io.FileUtils;
import com.oblafen.sitetv.util.FilePath;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ScrollLogHelper {
    /**
     * 那一页直接读byte[] 只要不读完就可以读取任意大小
     * <p>
     * 实现描述:
     * <p>
     * 1.读取文件总字节数 >> mfileMax;
     * <p>
     * 2.需要读取或用户设定的一页字节数：mPageLimitSize
     * <p>
     * 3.根据mfileMax和mPageLimitSize/可以算出要分页的总次数mPageTotalNum
     * <p>
     * 4.可以根据mCurrReadIndex参数(读取是哪一页)
     * 5.可以根据mCurrReadIndex/mPageTotalNum/mPageLimitSize/mfileMax这些可以算出要跳过(skip)多少/和要读取多少
     * 6.读到指定的byte就不读取了
     */

    private int mfileMax;
    private int mPageTotalNum = 0;//总共有多少页
    private int mCurrReadIndex;//当前读取的是哪一页
    private int mPageLimitSize;//用户设定每页有多少字节
    private File mCopyFile;

    /**
     * A null or missing file returns at once, leaving mCopyFile null and the page size 0, so later
     * reads give null. A failed copy is only logged; getFileMax then gets -1 if the copy does not
     * exist.
     */
    public ScrollLogHelper(File file, int size) {
        if (file == null || !file.exists()) {
            return;
        }
        // Clears the fields before the new copy is sized and paged.
        setFirstData();
        this.mPageLimitSize = size;
        mCopyFile = new File(FilePath.LOGCAT_PATH + "/" + file.getName());
        try {
            FileUtils.copyFile(file,mCopyFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mfileMax = getFileMax(mCopyFile);
        setmPageTotalNum(mfileMax);
    }

    public String firstReadText() {
        mCurrReadIndex = 0;
        return readFile(mCurrReadIndex);
    }

    public String tailReadText() {
        // For an empty file mPageTotalNum is 0, so the index becomes -1.
        mCurrReadIndex = mPageTotalNum - 1;
        return readFile(mCurrReadIndex);
    }

    public String prevReadText() {
        // The first page gives "" here, while nextReadText gives null on the last page.
        if (mCurrReadIndex == 0) {//首页了
            return "";
        }
        mCurrReadIndex--;
        return readFile(mCurrReadIndex);
    }

    public String nextReadText() {
        // On the last page the index stays put and null is returned each time.
        if (mCurrReadIndex >= mPageTotalNum - 1) {
            return null;
        }
        mCurrReadIndex++;
        return readFile(mCurrReadIndex);
    }

    public int getCurrReadIndex() {
        return mCurrReadIndex;
    }

    public int getPageTotalNum() {
        return mPageTotalNum;
    }

    private void setFirstData() {
        mCopyFile = null;
        mfileMax = 0;
        mPageTotalNum = 0;
        mCurrReadIndex = 0;
    }

    /**
     * Ceiling division: 2500 bytes with 1000 per page leaves remainder 500, giving 3 pages; 2000
     * bytes gives exactly 2.
     */
    private void setmPageTotalNum(int filemax) {
        if ((filemax % mPageLimitSize) != 0) {
            mPageTotalNum = filemax / mPageLimitSize + 1;
        } else {
            mPageTotalNum = filemax / mPageLimitSize;
        }
    }

    private int getFileMax(File file) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(file);
            // For a stream over a local file, available() gives the remaining bytes, which is the
            // whole length right after opening.
            int filemax = fileInputStream.available();
            fileInputStream.close();
            return filemax;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private String getBakLogFileName(File file) {
        return file.getName() + "Bak";
    }

    /**
     * Page 2 at 1000 bytes per page skips 2000 bytes.
     */
    private int getReadSkipBytes(int index) {
        return mPageLimitSize * index;
    }

    private int getReadNeedBytes(int index) {
        int readneed = 0;
        // The first page takes the whole file when it is the only page, otherwise one full page;
        // pages between the first and the last take one full page.
        if (index == 0) {
            if (mPageTotalNum == 1) {
                readneed = mfileMax;
            } else {
                readneed = mPageLimitSize;
            }
        } else if (index == (mPageTotalNum - 1)) {
            readneed = mfileMax - (index - 1) * mPageLimitSize;
        } else {
            readneed = mPageLimitSize;
        }
        return readneed;
    }

    private String readFile(int index) {
        return readNeedFileContent(mCopyFile, index);
    }

    private String readNeedFileContent(File file,int index) {
        int skipbyte = getReadSkipBytes(index);
        int readneed = getReadNeedBytes(index);

        if (file == null || !file.exists()) return null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            BufferedInputStream bf = new BufferedInputStream(fileInputStream);
            if (skipbyte > 0) {
                bf.skip(skipbyte);
            }
            ByteArrayOutputStream contentLog = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len = 0;
            int needReadTotal = 0;
            // The byte count is checked only after each whole chunk is written. With readneed
            // 1000, the first 1024-byte chunk already ends the loop, and all of it is kept.
            while ((len = bf.read(temp)) > 0) {
                contentLog.write(temp, 0, len);
                needReadTotal += len;//拼接
                if (needReadTotal >= readneed) {//已读够所需字节, 停止读取
                    break;
                }
            }
            return contentLog.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, which is logged. The stream is closed in the finally
        // block first.
        return null;
    }


}
