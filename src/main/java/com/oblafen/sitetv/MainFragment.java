/*
 * Shows the site dashboard: a scrolling notice, counter entries, the latest person seen, and two
 * paged lists of group items. Data comes either as a MainPanelInfo passed to showData or, when
 * that is null, is rebuilt from the first stored rows in the database. showPanel picks which of
 * two right-hand layouts is visible, and showMainPanelInfo fills whichever layout matches the
 * info's show type, so the two must agree. showMainPanelInfo also stamps lastTime, which
 * updateListPamel reads so that list pages turn at most once every ten seconds.
 */
package com.oblafen.sitetv;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblafen.sitetv.db.DaoManager;
import com.oblafen.sitetv.model.GroupItem;
import com.oblafen.sitetv.model.GroupItemDao;
import com.oblafen.sitetv.model.MainInfo;
import com.oblafen.sitetv.model.MainPanelInfo;
import com.oblafen.sitetv.model.ThisPeople;
import com.oblafen.sitetv.protocol.mode.RxNotice;
import com.oblafen.sitetv.util.ImageUtil;
import com.oblafen.sitetv.view.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BasePanelFragment {
    /**
     * Right-hand layout for show type "1"; main_right2 below is the one for type "2". showPanel
     * switches them so only one is visible at a time.
     */
    @BindView(R.id.main_right1)
    public View main_right1;
    @BindView(R.id.main_right2)
    public View main_right2;
    private static final String TAG = MainFragment.class.getCanonicalName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tv, container, false);
        ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the notice text stops scrolling, reset is posted to the UI thread. The getActivity
        // check skips this once the fragment has no activity to post to.
        tv_content.setScrollStatusListener(new AutoVerticalScrollTextView.ScrollStatusListener() {
            @Override
            public void onScrollPrepare() {
                Log.i(TAG, "onScrollPrepare");
            }

            @Override
            public void onScrollStart() {
                Log.i(TAG, "onScrollStart");
            }

            @Override
            public void onScrollStop() {
                Log.i(TAG, "onScrollStop");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_content.reset();
                        }
                    });

                }
            }
        });
        tv_content.setSpeed(5);
        // Only the first stored notice is shown; with none stored, the title and text are left
        // unchanged.
        List<RxNotice> rxNotices = DaoManager.getInstance().getDaoSession().getRxNoticeDao().queryBuilder().list();
        if (rxNotices != null && rxNotices.size() > 0) {
            showNotice(rxNotices.get(0));
        }

        // Passing null makes showData rebuild the panel from the database.
        showData(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged:" + hidden);
        // A fragment switched with hide/show keeps its view, so becoming visible again reloads
        // from the database to pick up rows stored while it was hidden.
        if (!hidden) {
            showData(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Applies the app-wide panel style first. When loading from the database,
     * getMainPanelInfoForDb then applies the stored row's own show type, so the stored value wins.
     * A passed-in info keeps MyApp.curPanelStyle. If no panel row is stored, only the panel
     * visibility changes.
     */
    public void showData(MainPanelInfo mainPanelInfo) {
        showPanel(MyApp.curPanelStyle);
        if (mainPanelInfo == null) mainPanelInfo = getMainPanelInfoForDb();
        if (mainPanelInfo != null) {
            showMainPanelInfo(mainPanelInfo);
        }
    }

    /**
     * Builds a MainPanelInfo from the first stored panel row. It attaches the first stored person,
     * if any, and splits group items by GroupId: rows with "2" become the team group and rows with
     * "1" the work types. As a side effect it switches the visible panel. Returns null when no
     * panel row exists.
     */
    public MainPanelInfo getMainPanelInfoForDb() {

        List<MainPanelInfo> infoList = DaoManager.getInstance().getDaoSession().getMainPanelInfoDao().queryBuilder().list();
        if (infoList == null || infoList.size() == 0) {
            return null;
        }
        MainPanelInfo mainPanelInfo = infoList.get(0);
        showPanel(mainPanelInfo.getShowType());

        List<ThisPeople> peopleList = DaoManager.getInstance().getDaoSession().getThisPeopleDao().queryBuilder().list();
        if (peopleList.size() > 0) {
            ThisPeople thisPeople = peopleList.get(0);
            mainPanelInfo.setThisPeople(thisPeople);
        }

        List<GroupItem> groupList = DaoManager.getInstance().getDaoSession().getGroupItemDao().queryBuilder().where(GroupItemDao.Properties.GroupId.eq("2")).list();
        List<GroupItem> workList = DaoManager.getInstance().getDaoSession().getGroupItemDao().queryBuilder().where(GroupItemDao.Properties.GroupId.eq("1")).list();
        mainPanelInfo.setTeamGroup((ArrayList<GroupItem>) groupList);
        mainPanelInfo.setWorkType((ArrayList<GroupItem>) workList);
        return mainPanelInfo;
    }

    /**
     * Any value other than "1" or "2" leaves both layouts as they were.
     */
    public void showPanel(String type) {
        if (type.equals("1")) {
            DaoManager.getInstance().getDaoSession().getRxNoticeDao().queryBuilder().list();

            main_right1.setVisibility(View.VISIBLE);
            main_right2.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            main_right1.setVisibility(View.GONE);
            main_right2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reset follows setText so that it acts on the new content. Any exception thrown here is
     * dropped.
     */
    public void showNotice(RxNotice notice) {
        try {
            tv_content.setText(notice.getNoticeContent());
            tv_content.reset();
            tv_title.setText(notice.getNoticeTitle());
        } catch (Exception e) {
        }
    }

    /**
     * Each call moves both lists one page forward, at most once every ten seconds. The page count
     * is the ceiling of size over maxShowNums. With 7 items and maxShowNums 3, 7 % 3 is 1, so temp
     * is 2 + 1 = 3 pages; the index then runs 1, 2, 0 with scroll targets 3, 6, 0. With 6 items,
     * temp is exactly 2. A list no longer than maxShowNums never pages.
     */
    public void updateListPamel() {
        if (System.currentTimeMillis() - lastTime > 10 * 1000) {
            // Stamped before any paging, so a call within the next ten seconds does nothing,
            // whether or not either list actually paged.
            lastTime = System.currentTimeMillis();
            if (groupInfoLists.size() > maxShowNums) {
                curGroupInfoIndex++;
                int temp;
                if (groupInfoLists.size() % maxShowNums == 0) {
                    temp = groupInfoLists.size() / maxShowNums;
                } else {
                    temp = groupInfoLists.size() / maxShowNums;
                    temp++;
                }
                // Wrapping to 0 keeps the scroll target inside the list.
                if (curGroupInfoIndex >= temp) {
                    curGroupInfoIndex = 0;
                }
                lv_groupInfo.smoothScrollToPosition(curGroupInfoIndex * maxShowNums);
                lv_groupInfo.setLayoutAnimation(controller);
                lv_groupInfo.scheduleLayoutAnimation();
                groupInfoAdapter.notifyDataSetChanged();
            }
            // Same paging for the work-type list, with its own index.
            if (assistantInfoLists.size() > maxShowNums) {
                curAssistantInfoIndex++;
                int temp;
                if (assistantInfoLists.size() % maxShowNums == 0) {
                    temp = assistantInfoLists.size() / maxShowNums;
                } else {
                    temp = assistantInfoLists.size() / maxShowNums;
                    temp++;
                }
                if (curAssistantInfoIndex >= temp) {
                    curAssistantInfoIndex = 0;
                }
                lv_assistantInfo.smoothScrollToPosition(curAssistantInfoIndex * maxShowNums);
                lv_assistantInfo.setLayoutAnimation(controller);
                lv_assistantInfo.scheduleLayoutAnimation();
                assistantInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies values into mainInfoList by entry type: 0 safe days, 1 current people, 2 today in, 3
     * today out. Entries of other types are untouched. It then fills the person views of the
     * layout that matches the show type and replaces both group lists. Resetting lastTime here
     * puts off the next page turn until ten seconds after fresh data.
     */
    public void showMainPanelInfo(MainPanelInfo mainPanelInfo) {
        Log.i(TAG, mainPanelInfo.toString());
        lastTime = System.currentTimeMillis();
        for (MainInfo mainInfo : mainInfoList) {
            if (mainInfo.getType() == 0) {
                mainInfo.setValue(mainPanelInfo.getSafeDays());
            } else
            if (mainInfo.getType() == 1) {
                mainInfo.setValue(mainPanelInfo.getCurrentPeoples());
            } else
            if (mainInfo.getType() == 2) {
                mainInfo.setValue(mainPanelInfo.getTodayInPeoples());
            } else if(mainInfo.getType() == 3){
                mainInfo.setValue(mainPanelInfo.getTodayOutPeoples());
            }
        }
        mainAdapter.notifyDataSetChanged();

        // Both images are decoded from their stored strings once, before the show type is checked;
        // both stay null when there is no person.
        Bitmap gravatar = null, iv_capture = null;//头像,抓拍图片
        if (mainPanelInfo.getThisPeople() != null) {
            gravatar = ImageUtil.stringToBitmap(mainPanelInfo.getThisPeople().getImage());
            iv_capture = ImageUtil.stringToBitmap(mainPanelInfo.getThisPeople().getCapture());
        }
        // Only type "1" has a capture image view; type "2" shows the registered avatar alone. Any
        // other show type leaves the person views as they were.
        if (mainPanelInfo.getShowType().equals("1")) {
            if (mainPanelInfo.getThisPeople() != null) {
                tv_curName1.setText("姓名:" + mainPanelInfo.getThisPeople().getName());
                tv_groupType1.setText("班组:" + mainPanelInfo.getThisPeople().getTeamGroup());
                tv_peopleType1.setText("工种:" + mainPanelInfo.getThisPeople().getWorktype());
                tv_curInPeopleTime1.setText("时间:" + mainPanelInfo.getThisPeople().getTime());
                tv_direction1.setText("方向:" + mainPanelInfo.getThisPeople().getDirection());
            }
            // A null decode keeps the previous image instead of clearing it.
            if (gravatar != null) iv_registerAvatar1.setImageBitmap(gravatar);
            if (iv_capture != null) iv_captureAvatar.setImageBitmap(iv_capture);
        } else if (mainPanelInfo.getShowType().equals("2")) {
            if (mainPanelInfo.getThisPeople() != null) {
                tv_curName2.setText("姓名:" + mainPanelInfo.getThisPeople().getName());
                tv_groupType2.setText("班组:" + mainPanelInfo.getThisPeople().getTeamGroup());
                tv_peopleType2.setText("工种:" + mainPanelInfo.getThisPeople().getWorktype());
                tv_curInPeopleTime2.setText("时间:" + mainPanelInfo.getThisPeople().getTime());
                tv_direction2.setText("方向:" + mainPanelInfo.getThisPeople().getDirection());
            }
            if (gravatar != null) iv_registerAvatar2.setImageBitmap(gravatar);
        }
        // Both branches clear first, so null or empty input leaves the list empty rather than
        // keeping old rows.
        if (mainPanelInfo.getTeamGroup() != null && mainPanelInfo.getTeamGroup().size() != 0) {
            groupInfoLists.clear();
            groupInfoLists.addAll(mainPanelInfo.getTeamGroup());
        } else {
            groupInfoLists.clear();
        }
        if (mainPanelInfo.getWorkType() != null && mainPanelInfo.getWorkType().size() != 0) {
            assistantInfoLists.clear();
            assistantInfoLists.addAll(mainPanelInfo.getWorkType());
        } else {
            assistantInfoLists.clear();
        }
        groupInfoAdapter.notifyDataSetChanged();
        assistantInfoAdapter.notifyDataSetChanged();
    }


    @Override
    @RequiresApi(api = 18)
    public void onDestroy() {
        super.onDestroy();
    }

}
