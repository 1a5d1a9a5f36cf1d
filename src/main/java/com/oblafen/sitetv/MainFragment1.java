/*
 * Shows a simpler dashboard: a banner, the latest person seen and three counts. Once the view
 * exists, the banner is handed to the BannerControl singleton. The person and the counts come from
 * showData, which onCreateView calls right after binding, so the views are bound before they are
 * written. With null, showData reads the first stored panel row and the first stored person from
 * the database.
 */
package com.oblafen.sitetv;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.model.ThisPeople;
import com.oblafen.sitetv.util.ImageUtil;
import com.oblafen.sitetv.view.BannerControl;

import java.util.List;

public class MainFragment1 extends Fragment {
    /**
     * These fields are public, not private, so the binding class can assign them directly. They
     * hold views only between bind and unbind.
     */
    @BindView(R.id.banner)
    public BGABanner banner;
    @BindView(R.id.tv_curName1)
    public TextView tv_curName1;
    @BindView(R.id.tv_groupType1)
    public TextView tv_groupType1;
    @BindView(R.id.tv_peopleType1)
    public TextView tv_peopleType1;
    @BindView(R.id.iv_registerAvatar1)
    public ImageView iv_registerAvatar1;
    @BindView(R.id.tv_direction1)
    public TextView tv_direction1;
    @BindView(R.id.tv_curOnline)
    public TextView tv_curOnline;
    @BindView(R.id.tv_todayInPeoples)
    public TextView tv_todayInPeoples;
    @BindView(R.id.tv_todayOutPeoples)
    public TextView tv_todayOutPeoples;
    @BindView(R.id.tv_curInPeopleTime)
    public TextView tv_curInPeopleTime;
    private String TAG = MainFragment1.class.getCanonicalName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tv1, container, false);
        ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView");
        showData(null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Banner setup waits for onViewCreated, after binding has already filled the banner field.
        BannerControl.getInstance().setBanner(banner, getActivity());
        BannerControl.getInstance().reLoad(null);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged:" + hidden);
        // Becoming visible again calls onResume directly, which here only runs the superclass
        // method, so the panel text is not reloaded.
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Passing null loads from the database. Any failure, including no stored record, is logged.
     * Views set before the failure keep their new values. Without a person only the counts change.
     */
    public void showData(MainPanelInfo mainPanelInfo) {
        if (mainPanelInfo == null) mainPanelInfo = getMainPanelInfoForDb();
        try {
            // Without a show type nothing is updated, not even the counts.
            if (mainPanelInfo.getShowType() != null) {
                if (mainPanelInfo.getThisPeople() != null) {
                // Decoding happens only when a person is stored; a null result leaves the previous
                // avatar in place.
                Bitmap gravatar = ImageUtil.stringToBitmap(mainPanelInfo.getThisPeople().getImage());//头像

                tv_curName1.setText("姓名:" + mainPanelInfo.getThisPeople().getName());
                tv_groupType1.setText("班组:" + mainPanelInfo.getThisPeople().getTeamGroup());
                tv_peopleType1.setText("工种:" + mainPanelInfo.getThisPeople().getWorktype());
                tv_direction1.setText("方向:" + mainPanelInfo.getThisPeople().getDirection());
                tv_curInPeopleTime.setText("时间:" + mainPanelInfo.getThisPeople().getTime());
                if (gravatar != null)
                    iv_registerAvatar1.setImageBitmap(gravatar);
                }
                // The counts are written whether or not a person is present.
                tv_curOnline.setText(mainPanelInfo.getCurrentPeoples());
                tv_todayInPeoples.setText(mainPanelInfo.getTodayInPeoples());
                tv_todayOutPeoples.setText(mainPanelInfo.getTodayOutPeoples());
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Does the same first-row lookup as MainFragment, but loads no group items and does not switch
     * panels. Returns null when no panel row exists.
     */
    private MainPanelInfo getMainPanelInfoForDb() {
        MainPanelInfo mainPanelInfo;
        List<MainPanelInfo> infoList = DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().queryBuilder().list();
        if (infoList == null || infoList.size() == 0) {
            return null;
        }
        mainPanelInfo = infoList.get(0);
        List<ThisPeople> peopleList = DaoManager.getInstance().getDaoSession().getThisPeopleDao().queryBuilder().list();
        if (peopleList.size() > 0) {
            ThisPeople thisPeople = peopleList.get(0);
            mainPanelInfo.setThisPeople(thisPeople);
        }
        return mainPanelInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
