/*
 * Drives the board through its PC protocol. Each test starts the board, sends a command id with a
 * JSON or binary body through request, and checks the reply string, the stored rows and the
 * fragment on screen. SHOW is a full LCD_SHOW message that other tests reuse; style switches the
 * panel with an LCD_STYLE message, and shown finds the visible fragment in the main container. The
 * commands covered are the common LCD_SHOW, LCD_TEXT and LCD_STYLE messages, setting the device
 * time, sending and deleting advert pictures, reading version info and replacing the video.
 */
package com.oblafen.sitetv;

import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_COMMON_CMD;
import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_DELETE_ADVERT_PIC;
import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_GET_VERSION_INFO;
import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_SET_ADVERT_PIC;
import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_SET_DEVICE_TIME;
import static com.oblafen.sitetv.protocol.ProtocolCode.FACE_CMDID_UPGRADE_VIDEO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.GroupItemDao;
import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.TimeConvertUtils;
import com.oblafen.sitetv.view.BannerControl;
import com.oblafen.sitetv.view.MPVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ProtocolTest extends SiteTvTestBase {
    /**
     * Seven teams and two work types, which gives BoardLoopTest two team pages. Tests change the
     * on-site count by replacing "120" with its quotes, which occurs only once in this text.
     */
    static final String SHOW = "{\"type\":\"LCD_SHOW\",\"ShowType\":\"1\",\"ProjectName\":\"城南工地\","
            + "\"SafeDays\":\"365\",\"CurrentPeoples\":\"120\",\"TodayInPeoples\":\"80\",\"TodayOutPeoples\":\"15\","
            + "\"ThisPeople\":{\"Name\":\"张三\",\"TeamGroup\":\"一班\",\"Worktype\":\"木工\",\"Time\":\"08:01\",\"Direction\":\"进\"},"
            + "\"WorkType\":[{\"ItemName\":\"木工\",\"ItemValue\":\"30\"},{\"ItemName\":\"电工\",\"ItemValue\":\"8\"}],"
            + "\"TeamGroup\":[" + teams(7) + "]}";

    /**
     * Builds the TeamGroup array contents with commas only between items; for count 2 it gives
     * {"ItemName":"班组1","ItemValue":"1"},{"ItemName":"班组2","ItemValue":"2"}.
     */
    private static String teams(int count) {
        StringBuilder teams = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            teams.append(i > 1 ? "," : "").append("{\"ItemName\":\"班组").append(i).append("\",\"ItemValue\":\"").append(i).append("\"}");
        }
        return teams.toString();
    }

    /**
     * Returns the board's reply, which is {"type":"LCD_STYLE","value":"0"} on success, as asserted
     * below.
     */
    static String style(String showType) throws Exception {
        return request(FACE_CMDID_COMMON_CMD, "{\"type\":\"LCD_STYLE\",\"ShowType\":\"" + showType + "\"}");
    }

    static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Panels that were switched away stay in the fragment manager hidden, so the first
            // visible one in main_container_content is the current panel. The method returns null
            // when there is none.
            if (!fragment.isHidden() && fragment.getId() == R.id.main_container_content) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void lcdShowStoresAndShowsThePanel() throws Exception {
        MainActivity activity = startBoard();

        // A reply value of 0 means the message was accepted.
        assertEquals("{\"type\":\"LCD_SHOW\",\"value\":\"0\"}", request(FACE_CMDID_COMMON_CMD, SHOW));

        GroupItemDao groups = DaoManager.getInstance().getDaoSession().getGroupItemDao();
        // TeamGroup items are stored with GroupId 2 and WorkType items with GroupId 1, giving
        // seven rows and two rows.
        assertEquals(7, groups.queryBuilder().where(GroupItemDao.Properties.GroupId.eq(2)).count());
        assertEquals(2, groups.queryBuilder().where(GroupItemDao.Properties.GroupId.eq(1)).count());
        assertEquals("张三", DaoManager.getInstance().getDaoSession().getThisPeopleDao().loadAll().get(0).getName());
        assertEquals("城南工地", activity.tv_projectName.getText().toString());
        MainFragment panel = (MainFragment) shown(activity);
        assertEquals(Arrays.asList("365", "120", "80", "15"), Arrays.asList(panel.mainInfoList.get(0).getValue(),
                panel.mainInfoList.get(1).getValue(), panel.mainInfoList.get(2).getValue(), panel.mainInfoList.get(3).getValue()));
        // The person's name is shown behind the 姓名: label.
        assertEquals("姓名:张三", panel.tv_curName1.getText().toString());
        assertEquals(7, panel.groupInfoLists.size());
        assertEquals("电工", panel.assistantInfoLists.get(1).getItemName());

        // Each style shows the on-site count in its own way: style 3 as the bare number, style 4
        // behind a label. The value changes each time, so text left over from an earlier message
        // would fail the check.
        style("3");
        request(FACE_CMDID_COMMON_CMD, SHOW.replace("\"120\"", "\"121\""));
        assertEquals("121", ((MainFragment1) shown(activity)).tv_curOnline.getText().toString());
        style("4");
        request(FACE_CMDID_COMMON_CMD, SHOW.replace("\"120\"", "\"122\""));
        assertEquals("当前在场总人数：122", ((MainFragment2) shown(activity)).tv_curOnline.getText().toString());

        // no one has passed the gate yet: the counts still show
        String noPerson = SHOW.replaceFirst("\"ThisPeople\":\\{[^}]*\\},", "");
        // The regex removes the ThisPeople object together with its trailing comma, so the JSON
        // stays valid. The reply is still success, and the count below still updates.
        assertEquals("{\"type\":\"LCD_SHOW\",\"value\":\"0\"}", request(FACE_CMDID_COMMON_CMD, noPerson.replace("\"120\"", "\"123\"")));
        assertEquals("当前在场总人数：123", ((MainFragment2) shown(activity)).tv_curOnline.getText().toString());
        style("3");
        request(FACE_CMDID_COMMON_CMD, noPerson.replace("\"120\"", "\"124\""));
        assertEquals("124", ((MainFragment1) shown(activity)).tv_curOnline.getText().toString());
    }

    @Test
    public void badJsonAndUnknownCmdAreRefusedOrIgnored() throws Exception {
        startBoard();

        // A truncated object gets the error reply with value 1, spelled with a space after its
        // comma. An id outside the handled commands gets no reply at all, so request returns null.
        assertEquals("{\"type\":\"error\", \"value\":\"1\"}", request(FACE_CMDID_COMMON_CMD, "{\"type\":\"LCD_SHOW\""));
        assertNull(request(0x0F11FFFF, "{\"type\":\"LCD_SHOW\"}"));
    }

    @Test
    public void lcdTextShowsTheNoticeAndTheWelcome() throws Exception {
        MainActivity activity = startBoard();

        // All three fields are applied in one message: the notice title and content go to the
        // panel, the welcome text to the activity, and the notice is also stored in RxNotice.
        assertEquals("{\"type\":\"LCD_TEXT\",\"value\":\"0\"}", request(FACE_CMDID_COMMON_CMD,
                "{\"type\":\"LCD_TEXT\",\"NoticeTitle\":\"通知\",\"NoticeContent\":\"明天停水\",\"WelcomeText\":\"欢迎光临\"}"));

        MainFragment panel = (MainFragment) shown(activity);
        assertEquals("通知", panel.tv_title.getText().toString());
        assertEquals("明天停水", panel.tv_content.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_welcome.getVisibility());
        assertEquals("欢迎光临", activity.tv_welcome.getText().toString());
        assertEquals("通知", DaoManager.getInstance().getDaoSession().getRxNoticeDao().loadAll().get(0).getNoticeTitle());

        // An empty welcome text hides the welcome line (GONE), while an empty notice content is
        // still accepted.
        request(FACE_CMDID_COMMON_CMD, "{\"type\":\"LCD_TEXT\",\"NoticeTitle\":\"通知\",\"NoticeContent\":\"\",\"WelcomeText\":\"\"}");
        assertEquals(View.GONE, activity.tv_welcome.getVisibility());
    }

    @Test
    public void lcdStyleSwitchesThePanelAndIsKeptForTheNextStart() throws Exception {
        MainActivity activity = startBoard();

        // Style 2 keeps MainFragment but swaps its right-hand block: main_right2 is shown and
        // main_right1 is gone.
        assertEquals("{\"type\":\"LCD_STYLE\",\"value\":\"0\"}", style("2"));
        MainFragment panel = (MainFragment) shown(activity);
        assertEquals(View.VISIBLE, panel.main_right2.getVisibility());
        assertEquals(View.GONE, panel.main_right1.getVisibility());
        style("3");
        assertTrue(shown(activity) instanceof MainFragment1);
        // Styles 3 and 4 also change the header background, checked through the resource id it was
        // created from.
        assertEquals(R.mipmap.top1, shadowOf(activity.lv_head.getBackground()).getCreatedFromResId());
        style("4");
        assertTrue(shown(activity) instanceof MainFragment2);
        assertEquals(R.mipmap.top2, shadowOf(activity.lv_head.getBackground()).getCreatedFromResId());

        // The last style is stored in PanelStyle. curPanelStyle is set back to "1", so a restarted
        // board can only show MainFragment2 by reading the stored row.
        assertEquals("4", DaoManager.getInstance().getDaoSession().getPanelStyleDao().loadAll().get(0).getShowType());
        MyApp.curPanelStyle = "1";
        assertTrue(shown(startBoard()) instanceof MainFragment2);
    }

    @Test
    public void setDeviceTimeAnswersSuccessOrFail() throws Exception {
        startBoard();

        // result 0 means the time was set.
        assertEquals(0, new JSONObject(request(FACE_CMDID_SET_DEVICE_TIME, "{\"time\":\"2031-05-06 07:08:09\"}")).getInt("result"));
        // the host's clock (Robolectric's) now stands at the time sent
        assertEquals(TimeConvertUtils.stringToLong("2031-05-06 07:08:09"), SystemClock.uptimeMillis(), 1000);
        // A body without the time key fails with result 1 and a message naming the key. A month of
        // 13 with the seconds left off fails the same way.
        JSONObject noTime = new JSONObject(request(FACE_CMDID_SET_DEVICE_TIME, "{\"date\":\"2031-05-06\"}"));
        assertEquals(1, noTime.getInt("result"));
        assertEquals("Fail,Not Find Json key 'time'.", noTime.getString("message"));
        assertEquals(1, new JSONObject(request(FACE_CMDID_SET_DEVICE_TIME, "{\"time\":\"2031-13-06 07:08\"}")).getInt("result"));
    }

    /**
     * One picture frame: a 4-byte little-endian JSON length, then the JSON, then the image bytes.
     * With a 50-byte JSON and a 1000-byte image, the buffer is 4 + 50 + 1000 = 1054 bytes, and
     * imgLen in the JSON gives the image's share.
     */
    private static byte[] picture(String name, int index, int total, byte[] image) {
        byte[] json = ("{\"Total\":" + total + ",\"CurIndex\":" + index + ",\"imgLen\":" + image.length
                + ",\"PicFile\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + json.length + image.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(json.length).put(json).put(image).array();
    }

    @Test
    public void advertPicturesAreSavedShownAndDeleted() throws Exception {
        startBoard();
        style("3");
        // The resource PNG gives real image bytes, written both as an old banner and as each sent
        // picture.
        byte[] image = Files.readAllBytes(new File("src/main/res/mipmap/top.png").toPath());
        new File(FilePath.BANNER_PICTURE_DIR, "old.png").getParentFile().mkdirs();
        Files.write(new File(FilePath.BANNER_PICTURE_DIR, "old.png").toPath(), image);

        // The first picture of a batch (CurIndex 1) clears the pictures already in the folder, and
        // advertRecvNum counts the pictures received so far, here 1.
        JSONObject first = new JSONObject(request(FACE_CMDID_SET_ADVERT_PIC, picture("a.png", 1, 2, image)));
        assertEquals(0, first.getInt("result"));
        assertEquals(1, first.getJSONObject("data").getInt("advertRecvNum"));
        assertFalse(new File(FilePath.BANNER_PICTURE_DIR, "old.png").exists());
        request(FACE_CMDID_SET_ADVERT_PIC, picture("b.png", 2, 2, image));
        assertArrayEquals(image, Files.readAllBytes(new File(FilePath.BANNER_PICTURE_DIR, "b.png").toPath()));
        // Once both pictures of the batch are in, BannerControl's list holds their absolute paths
        // in order.
        assertEquals(Arrays.asList(new File(FilePath.BANNER_PICTURE_DIR, "a.png").getAbsolutePath(),
                new File(FilePath.BANNER_PICTURE_DIR, "b.png").getAbsolutePath()), BannerControl.getInstance().imgs);

        // A name with ../ is refused with message Fail, and nothing is written outside the banner
        // folder.
        JSONObject outside = new JSONObject(request(FACE_CMDID_SET_ADVERT_PIC, picture("../c.png", 2, 2, image)));
        assertEquals("Fail", outside.getString("message"));
        assertFalse(new File(FilePath.APP_PATH, "c.png").exists());

        // Deleting removes the saved pictures and leaves the placeholder resource URI as the only
        // banner image.
        assertEquals(0, new JSONObject(request(FACE_CMDID_DELETE_ADVERT_PIC, new byte[0])).getInt("result"));
        assertFalse(new File(FilePath.BANNER_PICTURE_DIR, "a.png").exists());
        assertEquals(Arrays.asList("android.resource://com.oblafen.sitetv/" + R.mipmap.banner_placeholder),
                BannerControl.getInstance().imgs);
    }

    @Test
    public void versionInfoReportsEachVersion() throws Exception {
        startBoard();

        JSONObject data = new JSONObject(request(FACE_CMDID_GET_VERSION_INFO, new byte[0])).getJSONObject("data");

        assertEquals("SiteTv_V1.1.0_0018_2019-07-30", data.getString("appver"));
        assertEquals("DevCtrl stand-in", data.getString("hardware"));
        for (String key : new String[]{"macaddr", "sysver", "sysvertime", "arithver", "cpuserial"}) {
            assertTrue(key, data.has(key));
        }
    }

    @Test
    public void upgradeVideoKeepsOnlyThatVideoAndPlaysItOnStyleFour() throws Exception {
        final MainActivity activity = startBoard();
        // site.mp4 is the video to keep and old.mp4 must be deleted. Their content does not
        // matter, because Robolectric's player goes by the media info registered for the path.
        File video = new File(FilePath.VIDEO_PATH, "site.mp4");
        Files.write(video.toPath(), new byte[16]);
        Files.write(new File(FilePath.VIDEO_PATH, "old.mp4").toPath(), new byte[16]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        style("4");

        // The path is relative to the video folder, and result 0 means it was accepted.
        assertEquals(0, new JSONObject(request(FACE_CMDID_UPGRADE_VIDEO, "{\"path\":\"site.mp4\"}")).getInt("result"));

        assertEquals(Arrays.asList("site.mp4"), Arrays.asList(new File(FilePath.VIDEO_PATH).list()));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MpVideoFragment player = (MpVideoFragment) activity.getSupportFragmentManager()
                        .findFragmentById(R.id.video_container_content);
                // player is checked for null because the fragment may not be added yet when the
                // poll first runs.
                return player != null && player.videoView.isPlaying();
            }
        }));

        // screen off and on: the surface comes back while the player is stopped
        controller.pause().stop().start().resume();
        MpVideoFragment player = (MpVideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.video_container_content);
        SurfaceView surface = (SurfaceView) player.videoView.getChildAt(0);
        // Calling every registered surfaceCreated callback by hand stands for the surface coming
        // back after the pause and stop above; the test only needs this not to throw.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }

        // a video that cannot be opened is not opened again and again
        File broken = new File(FilePath.VIDEO_PATH, "broken.mp4");
        Files.write(broken.toPath(), new byte[16]);
        // broken.mp4 is registered with a length of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(0, -1));
        request(FACE_CMDID_UPGRADE_VIDEO, "{\"path\":\"broken.mp4\"}");
        // mMediaPlayer is private in MPVideoView, so reflection is used to reach the player and
        // raise an error on it.
        Field field = MPVideoView.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer media = (MediaPlayer) field.get(player.videoView);
        shadowOf(media).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        // After the error, the player must be left in IDLE and not preparing the same file again.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(media).getState());
    }
}
