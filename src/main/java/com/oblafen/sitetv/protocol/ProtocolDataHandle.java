/*
 * Builds the JSON reply strings for device commands and performs each command's side effects, such
 * as posting RxBus events or writing banner image files. Each method fills a response object with
 * result 0 and message "Success", or result 1 and a "Fail" message, and serializes it with one
 * shared Gson instance. The constructor is package-private, so instances come from within the
 * protocol package, where ProtocolParser holds one.
 */
package com.oblafen.sitetv.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.Dev.DevCtrl;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.MyApp;
import com.oblafen.sitetv.model.RxBanner;
import com.oblafen.sitetv.protocol.mode.CommonResp;
import com.oblafen.sitetv.protocol.mode.RxSyncDeviceTime;
import com.oblafen.sitetv.protocol.mode.SetAdvertPictureReq;
import com.oblafen.sitetv.protocol.mode.SetAdvertPictureResp;
import com.oblafen.sitetv.protocol.mode.SyncDeviceTimeReq;
import com.oblafen.sitetv.protocol.mode.VersionInfoResp;
import com.oblafen.sitetv.util.BannerUtil;
import com.oblafen.sitetv.util.DeviceUtil;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.FileUtil;
import com.oblafen.sitetv.util.TimeConvertUtils;

import java.io.File;
import java.io.IOException;

public class ProtocolDataHandle {

    private String TAG = ProtocolDataHandle.class.getCanonicalName();

    private Gson mGson = new Gson();

    ProtocolDataHandle() {

    }

    /**
     * 处理版本信息
     */
    String recvVersionInfo() {
        // Always reports success; the data bean gathers values from DeviceUtil, the app's version
        // name and DevCtrl's version info.
        VersionInfoResp infoReq = new VersionInfoResp();
        infoReq.setMessage("Success");
        infoReq.setResult(0);

        infoReq.setData(new VersionInfoResp.Bean(
                DeviceUtil.getMacAddress(),
                DeviceUtil.getSytemVersion(),
                DeviceUtil.getSytemVersionTime(),
                DeviceUtil.getArithmeticVersion(),
                MyApp.getInstance().getVersionName(),
                DeviceUtil.getCPUSerial(),
                DevCtrl.getInstance().GetVersionInfo()
        ));
        return mGson.toJson(infoReq);
    }

    /**
     * 处理同步设备时间
     */
    String recvSetDeviceTime(SyncDeviceTimeReq mode) {
        CommonResp commonResp = new CommonResp();

        if (mode != null) {
            if (!TextUtils.isEmpty(mode.getTime())) {
                try {
                    // The parsed time is sent out as an RxSyncDeviceTime event and not applied
                    // here; if conversion throws, the catch falls through to the same 'time'
                    // failure reply as an empty value.
                    long time = TimeConvertUtils.stringToLong(mode.getTime());
                    RxBus.get().post(new RxSyncDeviceTime(time));
                    commonResp.setMessage("Success");
                    commonResp.setResult(0);
                    return mGson.toJson(commonResp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonResp.setMessage("Fail,Not Find Json key 'time'.");
            commonResp.setResult(1);
        } else {
            commonResp.setMessage("Fail,Not Find Json.");
            commonResp.setResult(1);
        }
        return mGson.toJson(commonResp);
    }


    /**
     * 处理广告图片
     */
    String recvAdvertPicture(SetAdvertPictureReq mode) {
        // Pictures arrive one per command with a 1-based curIndex out of total; for total 3, index
        // 1 empties the banner folder and saves, index 2 saves, and index 3 saves and posts
        // RxBanner.
        SetAdvertPictureResp advertPictureResp = new SetAdvertPictureResp();
        if (mode != null) {
            // A picture is accepted only with a non-empty name, file data present, and a name that
            // resolves inside the banner folder.
            if (!TextUtils.isEmpty(mode.getPicFile()) && mode.getFile() != null
                    && isInBannerDir(mode.getPicFile())) {
                advertPictureResp.setMessage("Success");
                advertPictureResp.setResult(0);
                // Success and the index are set before saving, so a save exception changes only
                // the message and result, not the returned index.
                advertPictureResp.setData(new SetAdvertPictureResp.Bean(
                        mode.getCurIndex()
                ));
                if (mode.getCurIndex() == 1) {
                    File BannerDir = new File(FilePath.BANNER_PICTURE_DIR);
                    FileUtil.deleteDirWithFile(BannerDir);
                }
                try {
                    if (mode.getFile() != null) {
                        BannerUtil.saveBannerPhoto(mode.getFile(), mode.getPicFile());
                    }
                } catch (Exception ex) {
                    Log.e(TAG, Log.getStackTraceString(ex));
                    advertPictureResp.setMessage("Fail");
                    advertPictureResp.setResult(1);
                }
                // Checked even when the save failed, so a failed last picture still triggers the
                // RxBanner refresh.
                if (mode.getCurIndex() == mode.getTotal()) {
                    RxBus.get().post(new RxBanner());
                }
            } else {
                advertPictureResp.setMessage("Fail");
                advertPictureResp.setResult(1);
            }
        } else {
            advertPictureResp.setMessage("Fail,Not Find Json.");
            advertPictureResp.setResult(1);
        }
        return mGson.toJson(advertPictureResp);
    }

    private static boolean isInBannerDir(String name) {
        try {
            // Canonical paths resolve '..' segments and symbolic links before comparing; for the
            // name '../x.jpg' the target lands beside the folder, not under it, and false is
            // returned.
            File dir = new File(FilePath.BANNER_PICTURE_DIR).getCanonicalFile();
            File target = new File(dir, name).getCanonicalFile();
            // Appending the separator stops a sibling folder whose name merely starts with the
            // banner folder's name from matching, and rejects a name that resolves to the folder
            // itself.
            return target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            // Any failure to resolve a path counts as outside the folder.
            return false;
        }
    }

    /**
     * 处理删除广告图片
     */
    String recvDeleteAdvertReq() {
        // Deletes all banner pictures and posts RxBanner so subscribers can reload; the reply is
        // success regardless of what was removed.
        BannerUtil.clearAll();
        RxBus.get().post(new RxBanner());

        CommonResp commonResp = new CommonResp();
        commonResp.setMessage("Success");
        commonResp.setResult(0);
        return mGson.toJson(commonResp);
    }


    /**
     * 接收广告视频
     */
    String recvAdvertVideo() {
        // Builds only the reply; the video folder pruning and the RxVideo event happen in
        // ProtocolParser before this is called.
        CommonResp commonResp = new CommonResp();
        commonResp.setMessage("Success");
        commonResp.setResult(0);
        return mGson.toJson(commonResp);
    }

}
