/*
 * Shows a panel of site attendance counts and the most recently captured person, and hosts a video
 * fragment when the panel style is "4". ButterKnife binds the views in onCreateView, and
 * onViewCreated then starts the video and fills the panel from the database. The fragment
 * registers with RxBus in onCreate and unregisters in onDestroy, so playVideo also runs on the
 * main thread whenever an RxVideo event is posted. Hiding the fragment stops the video, and
 * showing it again re-runs playVideo.
 */
package com.oblafen.sitetv;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.model.RxVideo;
import com.oblafen.sitetv.model.ThisPeople;
import com.oblafen.sitetv.util.ImageUtil;

import java.util.List;

public class MainFragment2 extends Fragment {

    private String TAG = MainFragment2.class.getCanonicalName();
    /**
     * This is the activity's support manager, not a child manager, so the video fragment added by
     * playVideo belongs to the activity and is shown and hidden there.
     */
    private FragmentManager fragmentManager;

    /**
     * Each public view field is assigned by ButterKnife.bind in onCreateView and stays null until
     * then.
     */
    @BindView(R.id.tv_safeDays)
    public TextView tv_safeDays;
    @BindView(R.id.tv_curName1)
    public TextView tv_curName1;
    @BindView(R.id.tv_groupType1)
    public TextView tv_groupType1;
    @BindView(R.id.tv_peopleType1)
    public TextView tv_peopleType1;
    @BindView(R.id.tv_curInPeopleTime1)
    public TextView tv_curInPeopleTime1;
    @BindView(R.id.iv_registerAvatar1)
    public ImageView iv_registerAvatar1;
    @BindView(R.id.tv_direction1)
    public TextView tv_direction1;
    @BindView(R.id.iv_captureAvatar)
    public ImageView iv_captureAvatar;
    @BindView(R.id.tv_curOnline)
    public TextView tv_curOnline;
    @BindView(R.id.tv_todayInPeoples)
    public TextView tv_todayInPeoples;
    @BindView(R.id.tv_todayOutPeoples)
    public TextView tv_todayOutPeoples;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the @Subscribe method playVideo receive RxVideo events, and it must be
        // paired with the unregister in onDestroy.
        RxBus.get().register(this);
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tv2, container, false);
        // This must run before showData or playVideo touch any view, because it assigns every
        // @BindView field from this layout.
        ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // playVideo never reads its argument, so passing null just adds or re-shows the video
        // fragment when the style is "4".
        playVideo(null);

        // A null argument makes showData load the first stored panel row.
        showData(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged:" + hidden);
        // When hidden, the video fragment's onStop is called directly without a transaction, so
        // that fragment stays added.
        if(hidden){
            if(mpVideoFragment != null){
                mpVideoFragment.onStop();
            }
        }
        else{
            // When shown again, the existing video fragment is re-shown and its showVideo is
            // called, or the fragment is added if it does not exist yet.
            playVideo(null);
        }
    }

    /**
     * Fills the panel from the given info, or from the database when null. Any exception,
     * including no stored row, is only logged, and views already set keep their text. Without an
     * attached person only the counts change.
     */
    public void showData(MainPanelInfo mainPanelInfo){
        if(mainPanelInfo == null){
            mainPanelInfo = getMainPanelInfoForDb();
        }

        try {
            // A row without a show type leaves the whole panel untouched, the counts included.
            if (mainPanelInfo.getShowType() == null) {
                return;
            }

                //摄像头刷脸抓拍
                if (mainPanelInfo.getThisPeople() != null) {
                // The image is decoded first, and a null bitmap leaves the previous avatar in
                // place.
                Bitmap gravatar = ImageUtil.stringToBitmap(mainPanelInfo.getThisPeople().getImage());
                tv_curName1.setText("姓名:" + mainPanelInfo.getThisPeople().getName());
                tv_groupType1.setText("班组:" + mainPanelInfo.getThisPeople().getTeamGroup());
                tv_peopleType1.setText("工种:" + mainPanelInfo.getThisPeople().getWorktype());
                tv_curInPeopleTime1.setText("时间:" + mainPanelInfo.getThisPeople().getTime());
                tv_direction1.setText("方向:" + mainPanelInfo.getThisPeople().getDirection());

                if (gravatar != null) {
                    iv_registerAvatar1.setImageBitmap(gravatar);
                }
                Bitmap iv_capture = ImageUtil.stringToBitmap(mainPanelInfo.getThisPeople().getCapture());
                if (iv_capture != null) {
                    iv_captureAvatar.setImageBitmap(iv_capture);
                }
                }

                // The counts are written whether or not a person is attached, each one appended to
                // a fixed label.
                tv_curOnline.setText("当前在场总人数：" + mainPanelInfo.getCurrentPeoples());
                tv_todayInPeoples.setText("今日进场总人数：" + mainPanelInfo.getTodayInPeoples());
                tv_todayOutPeoples.setText("今日出场总人数：" + mainPanelInfo.getTodayOutPeoples());
                tv_safeDays.setText("安全生产天数：" + mainPanelInfo.getSafeDays());

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The video fragment is created on the first playVideo call with style "4" and reused
     * afterwards, so hide and show toggle it rather than replace it.
     */
    MpVideoFragment mpVideoFragment;
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void playVideo(RxVideo url){
        // With any other style the call does nothing.
        if(MyApp.curPanelStyle.equals("4")){
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            if (mpVideoFragment == null) {
                mpVideoFragment = new MpVideoFragment();
                ft2.add(R.id.video_container_content, mpVideoFragment);
            } else {
                ft2.show(mpVideoFragment);
                mpVideoFragment.showVideo();
            }
            // commitAllowingStateLoss lets this run from a bus event after the activity's state is
            // saved, at the cost of the change possibly not surviving a restore.
            ft2.commitAllowingStateLoss();
        }
    }

    private MainPanelInfo getMainPanelInfoForDb(){
        // The first row of each table is taken in the DAO's default query order, with no sort or
        // filter applied.
        List<MainPanelInfo> mainPanelInfos = DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().queryBuilder().list();
        if(mainPanelInfos == null || mainPanelInfos.size() == 0){
            return null;
        }
        MainPanelInfo mainPanelInfo = mainPanelInfos.get(0);

        List<ThisPeople> thisPeoples = DaoManager.getInstance().getDaoSession().getThisPeopleDao().queryBuilder().list();
        // The person row is optional, and without one the panel info keeps whatever thisPeople it
        // already holds.
        if(thisPeoples.size() > 0){
            ThisPeople thisPeople = thisPeoples.get(0);
            mainPanelInfo.setThisPeople(thisPeople);
        }
        return mainPanelInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters so RxBus stops delivering events to a destroyed fragment.
        RxBus.get().unregister(this);
        Log.d(TAG, "onDestroy");
    }
}
