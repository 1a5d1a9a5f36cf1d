/*
 * Dispatches each incoming command id to its handler and returns the reply as UTF-8 JSON bytes, or
 * null when there is nothing to send. Time sync, picture and version requests go through
 * ProtocolDataHandle, while the video command prunes the video folder here. The common command
 * reads a JSON "type" field, replaces the stored panel content, notice text or panel style in the
 * greenDAO tables, then posts the new object on RxBus. A single Gson instance decodes requests and
 * serializes objects for ProtocolManager.
 */
package com.oblafen.sitetv.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.GroupItem;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.model.RxVideo;
import com.oblafen.sitetv.protocol.mode.PanelStyle;
import com.oblafen.sitetv.protocol.mode.RxNotice;
import com.oblafen.sitetv.protocol.mode.SetAdvertPictureReader;
import com.oblafen.sitetv.protocol.mode.SetAdvertPictureReq;
import com.oblafen.sitetv.protocol.mode.SyncDeviceTimeReq;
import com.oblafen.sitetv.util.FilePath;

import java.io.File;

import org.json.JSONObject;

public class ProtocolParser {

    private String TAG = ProtocolParser.class.getCanonicalName();

    private Gson mGson = new Gson();

    private ProtocolDataHandle mDataHandle = new ProtocolDataHandle();

    public byte[] handleAndResult(int cmd, byte[] data) {
        String jsonData;
        switch (cmd) {
            case ProtocolCode.FACE_CMDID_SET_DEVICE_TIME:
                // Stays null when the payload is empty or too short, and recvSetDeviceTime then
                // answers with its 'Not Find Json' failure; malformed JSON makes Gson throw out of
                // this method instead.
                SyncDeviceTimeReq syncDeviceTimeReq = null;
                jsonData = ProtocolDataUtil.getJsonStringByOnlyJson(data);
                if (!TextUtils.isEmpty(jsonData)) {
                    syncDeviceTimeReq = mGson.fromJson(jsonData, SyncDeviceTimeReq.class);
                }
                return ProtocolDataUtil.getProtocolByteByOnlyJson(mDataHandle.recvSetDeviceTime(syncDeviceTimeReq));

            case ProtocolCode.FACE_CMDID_DELETE_ADVERT_PIC:
                String resp = mDataHandle.recvDeleteAdvertReq();
                return ProtocolDataUtil.getProtocolByteByOnlyJson(resp);
            case ProtocolCode.FACE_CMDID_SET_ADVERT_PIC:
                SetAdvertPictureReader reader = new SetAdvertPictureReader();
                // The reader takes the whole raw buffer rather than a decoded string; a null
                // result is answered with a failure by recvAdvertPicture.
                SetAdvertPictureReq mode = reader.parse(data);
                resp = mDataHandle.recvAdvertPicture(mode);
                return ProtocolDataUtil.getProtocolByteByOnlyJson(resp);

            case ProtocolCode.FACE_CMDID_GET_VERSION_INFO:
                resp = mDataHandle.recvVersionInfo();
                return ProtocolDataUtil.getProtocolByteByOnlyJson(resp);
            case ProtocolCode.FACE_CMDID_UPGRADE_VIDEO:
                RxVideo rxVideo = null;
                jsonData = ProtocolDataUtil.getJsonStringByOnlyJson(data);
                if (!TextUtils.isEmpty(jsonData)) {
                    rxVideo = mGson.fromJson(jsonData, RxVideo.class);

                }
                // Keep only the announced video, remove every other file in the video folder
                if (rxVideo != null) {
                File video = new File(FilePath.VIDEO_PATH);
                File[] file = video.listFiles();
                for (File file1 : file) {
                    // Names are compared exactly with the announced path, so a path of a.mp4 keeps
                    // VIDEO_PATH/a.mp4, while a path that includes directories matches no file
                    // name and every file is deleted.
                    if(!file1.getName().equals(rxVideo.getPath())){
                        Log.d(TAG, file1.getName() + "  rxVideo: " + rxVideo.getPath());
                        file1.delete();
                    }

                }


                // Posted only after pruning; when no video was announced nothing is deleted or
                // posted, yet the reply below still reports success.
                RxBus.get().post(rxVideo);
                }

                return ProtocolDataUtil.getProtocolByteByOnlyJson(mDataHandle.recvAdvertVideo());

            case ProtocolCode.FACE_CMDID_COMMON_CMD:
                JSONObject sendReq = new JSONObject();
                // If the type matches none of the three LCD values, this stays empty,
                // getProtocolByteByOnlyJson returns null and no reply is sent.
                String sendString = "";
                String jsonData2 = ProtocolDataUtil.getJsonStringByOnlyJson(data);

                try {
                    // A null or malformed payload, a missing 'type' key, or any storage failure
                    // below ends in the catch and the error reply.
                    JSONObject jsonObject = new JSONObject(jsonData2);
                    String typeString = jsonObject.getString("type");
                    // Matching ignores case, so lcd_show also selects this branch.
                    if (typeString.equalsIgnoreCase(ProtocolCode.LCD_SHOW)) {
                        MainPanelInfo mainPanelInfo = mGson.fromJson(jsonData2, MainPanelInfo.class);
                        // Each table is emptied before its insert, so it holds only the latest
                        // content; the steps run separately, so a failure after a deleteAll leaves
                        // that table empty.
                        DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().deleteAll();
                        DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().insert(mainPanelInfo);

                        // Cleared even when the new panel has no ThisPeople, which then leaves the
                        // table empty.
                        DaoManager.getInstance().getDaoSession().getThisPeopleDao().deleteAll();
                        if (mainPanelInfo.getThisPeople() != null) {
                            DaoManager.getInstance().getDaoSession().getThisPeopleDao().insert(mainPanelInfo.getThisPeople());
                        }

                        DaoManager.getInstance().getDaoSession().getGroupItemDao().deleteAll();

                        if (mainPanelInfo.getWorkType() != null && mainPanelInfo.getWorkType().size() > 0) {
                            for (GroupItem item : mainPanelInfo.getWorkType()) {
                                // Work types get group id 1 and team groups id 2; both lists share
                                // the GroupItem table, and this id is what separates them.
                                item.setGroupId(1L);
                            }
                            // insertInTx writes the whole list in one transaction.
                            DaoManager.getInstance().getDaoSession().getGroupItemDao().insertInTx(mainPanelInfo.getWorkType());
                        }

                        if (mainPanelInfo.getTeamGroup() != null && mainPanelInfo.getTeamGroup().size() > 0) {
                            for (GroupItem item : mainPanelInfo.getTeamGroup()) {
                                item.setGroupId(2L);
                            }
                            DaoManager.getInstance().getDaoSession().getGroupItemDao().insertInTx(mainPanelInfo.getTeamGroup());
                        }


                        // Posted only after all writes succeed, since any exception skips straight
                        // to the catch.
                        RxBus.get().post(mainPanelInfo);
                        // The success reply echoes the received type with value "0", so type
                        // lcd_text yields an object with type lcd_text and value "0".
                        sendReq.put("type", typeString);
                        sendReq.put("value", "0");
                        sendString = sendReq.toString();
                    } else if (typeString.equalsIgnoreCase(ProtocolCode.LCD_TEXT)) {
                        RxNotice rxNotice = mGson.fromJson(jsonData2, RxNotice.class);
                        DaoManager.getInstance().getDaoSession().getRxNoticeDao().deleteAll();
                        DaoManager.getInstance().getDaoSession().getRxNoticeDao().insert(rxNotice);
                        RxBus.get().post(rxNotice);
                        sendReq.put("type", typeString);
                        sendReq.put("value", "0");
                        sendString = sendReq.toString();

                    } else if (typeString.equalsIgnoreCase(ProtocolCode.LCD_STYLE)) {
                        PanelStyle panelStyle = mGson.fromJson(jsonData2, PanelStyle.class);

                        DaoManager.getInstance().getDaoSession().getPanelStyleDao().deleteAll();
                        DaoManager.getInstance().getDaoSession().getPanelStyleDao().insert(panelStyle);
                        RxBus.get().post(panelStyle);
                        sendReq.put("type", typeString);
                        sendReq.put("value", "0");
                        sendString = sendReq.toString();

                    }

                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));

                    // The failure reply carries type "error" and value "1" rather than the
                    // request's type.
                    sendString = "{\"type\":\"error\", \"value\":\"1\"}";
                }

                return ProtocolDataUtil.getProtocolByteByOnlyJson(sendString);
            default:

                // Unknown ids reach the null return below, so no reply is sent.
                break;
        }
        return null;
    }

    /**
     * Serializes an outgoing object with the same Gson instance used for requests;
     * ProtocolManager.sendTransparentMsg calls it.
     */
    public String convertGsonString(Object object) {
        return mGson.toJson(object);
    }

}
