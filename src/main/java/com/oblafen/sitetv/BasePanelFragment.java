/*
 * Shows a panel with two horizontal grids of GroupItem entries, a four-cell grid of summary
 * entries, and views declared with @BindView. onCreate registers with RxBus and loads the layout
 * animation that onViewCreated later applies to both group grids, so the two must run in that
 * order. onViewCreated wires each RecyclerView to its adapter and list and fills the summary list.
 * It then starts a check through LooperStatusCheck that toasts a reconnect notice while
 * ProtocolManager reports no client connection. addMainPanelInfo merges two GroupItem lists for
 * its callers.
 */
package com.oblafen.sitetv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.oblafen.sitetv.adapter.HomeAdapter;
import com.oblafen.sitetv.adapter.MainAdapter;
import com.oblafen.sitetv.model.GroupItem;
import com.oblafen.sitetv.model.MainInfo;
import com.oblafen.sitetv.protocol.ProtocolManager;
import com.oblafen.sitetv.util.LooperStatusCheck;
import com.oblafen.sitetv.util.ToastUtil;
import com.oblafen.sitetv.view.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

public class BasePanelFragment extends Fragment {
    private static final String TAG = BasePanelFragment.class.getCanonicalName();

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

    @BindView(R.id.tv_curName2)
    public TextView tv_curName2;
    @BindView(R.id.tv_groupType2)
    public TextView tv_groupType2;
    @BindView(R.id.tv_peopleType2)
    public TextView tv_peopleType2;
    @BindView(R.id.tv_curInPeopleTime2)
    public TextView tv_curInPeopleTime2;
    @BindView(R.id.iv_registerAvatar2)
    public ImageView iv_registerAvatar2;
    @BindView(R.id.tv_direction2)
    public TextView tv_direction2;


    @BindView(R.id.lv_groupInfo)
    public RecyclerView lv_groupInfo;

    @BindView(R.id.lv_assistantInfo)
    public RecyclerView lv_assistantInfo;

    @BindView(R.id.iv_captureAvatar)
    public ImageView iv_captureAvatar;

    public HomeAdapter groupInfoAdapter;
    public HomeAdapter assistantInfoAdapter;
    public LayoutAnimationController controller;

    @BindView(R.id.rel_mainInfo)
    public RecyclerView rel_mainInfo;
    public MainAdapter mainAdapter;
    public ArrayList<MainInfo> mainInfoList = new ArrayList<>();

    @BindView(R.id.tv_content)
    public AutoVerticalScrollTextView tv_content;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * These are the lists handed to the two HomeAdapters in onViewCreated.
     */
    public ArrayList<GroupItem> groupInfoLists = new ArrayList<>();
    public ArrayList<GroupItem> assistantInfoLists = new ArrayList<>();

    //默认一行显示的数量
    public int maxShowNums = 5;

    public long lastTime = System.currentTimeMillis();
    public int curGroupInfoIndex = 0;
    public int curAssistantInfoIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets RxBus deliver events to this fragment's subscriber methods; it happens
        // once per fragment instance, not once per created view.
        RxBus.get().register(this);
        // Loaded here, before onViewCreated, because both group grids take this controller as
        // their layout animation.
        controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.grid_layout_animation_scale_random);
    }

    private void init(int index) {
        // The same GroupItem object goes into both lists, so editing it through one list also
        // changes what the other shows.
        GroupItem item = new GroupItem();
        item.setItemName("班组" + index);
        item.setItemValue("10");
        groupInfoLists.add(item);
        assistantInfoLists.add(item);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化班组信息面板
        groupInfoAdapter = new HomeAdapter(getContext(), groupInfoLists);

        // Each grid gets its own layout manager because a RecyclerView cannot share one with
        // another RecyclerView.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), maxShowNums);
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        lv_groupInfo.setLayoutManager(mLayoutManager);
        lv_groupInfo.setAdapter(groupInfoAdapter);
        lv_groupInfo.setItemAnimator(new DefaultItemAnimator());

        // 初始化助手信息面板
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), maxShowNums);
        mLayoutManager1.setOrientation(GridLayoutManager.HORIZONTAL);
        lv_assistantInfo.setLayoutManager(mLayoutManager1);
        assistantInfoAdapter = new HomeAdapter(getContext(), assistantInfoLists);
        lv_assistantInfo.setAdapter(assistantInfoAdapter);
        lv_assistantInfo.setItemAnimator(new DefaultItemAnimator());


        // 做布局动画
        lv_groupInfo.setLayoutAnimation(controller);
        // scheduleLayoutAnimation makes the controller run on the next layout pass, which is when
        // the adapters' items first appear.
        lv_groupInfo.scheduleLayoutAnimation();
        lv_assistantInfo.setLayoutAnimation(controller);
        lv_assistantInfo.scheduleLayoutAnimation();

        //初始化
        mainAdapter = new MainAdapter(getContext(), mainInfoList);
        // The list is cleared first, so a view created again still has just the four entries.
        mainInfoList.clear();
        // Adds exactly four summary entries, matching the four spans of the grid set up below.
        initMainData();

        //主要信息
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getActivity(), 4);
        mLayoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        rel_mainInfo.setLayoutManager(mLayoutManager2);
        rel_mainInfo.setAdapter(mainAdapter);
        rel_mainInfo.setItemAnimator(new DefaultItemAnimator());
        // Tells the adapter the list changed, since the list was refilled after the adapter was
        // constructed.
        mainAdapter.notifyDataSetChanged();

        // 没有PC连接时提示重连
        loopEvent();
    }

    private void initMainData() {
        // Types 0 to 3 follow insertion order, so each entry's position equals its type.
        MainInfo mainInfo = new MainInfo();
        mainInfo.setTitle("安全生产天数");
        mainInfo.setType(0);
        mainInfoList.add(mainInfo);

        mainInfo = new MainInfo();
        mainInfo.setTitle("当前在场总人数");
        mainInfo.setType(1);
        mainInfoList.add(mainInfo);

        mainInfo = new MainInfo();
        mainInfo.setTitle("今日进场总人数");
        mainInfo.setType(2);
        mainInfoList.add(mainInfo);

        mainInfo = new MainInfo();
        mainInfo.setTitle("今日出场总人数");
        mainInfo.setType(3);
        mainInfoList.add(mainInfo);
    }


    /**
     * Merges into the list passed as the first parameter, which shadows the field of the same
     * name. It collects every group item whose name equals some assistant item's name, removes the
     * collected items, then appends all assistant items. Example: group [A, B] and assistant [B,
     * C] give result [B], then [A], then [A, B, C]. A group item with a null name never matches,
     * and assistant items with null names are skipped in the comparison but still appended.
     */
    public void addMainPanelInfo(ArrayList<GroupItem> groupInfoLists, ArrayList<GroupItem> assistantInfoLists) {
        //查找list1中有没有list2中已有的数据
        List<GroupItem> result = new ArrayList<>();
        // Every pair is compared, so the cost grows with the product of the two sizes. A name
        // repeated in assistantInfoLists adds the same group item to result more than once, which
        // removeAll handles without error.
        for (int i = 0; i < groupInfoLists.size(); i++) {
            for (int j = 0; j < assistantInfoLists.size(); j++) {
                GroupItem groupItem = assistantInfoLists.get(j);
                if (groupItem.getItemName() != null) {
                    if (groupItem.getItemName().equals(groupInfoLists.get(i).getItemName())) {
                        result.add(groupInfoLists.get(i));
                    }
                }
            }
        }
        //移除
        groupInfoLists.removeAll(result);
        if (assistantInfoLists != null) {
            //合并
            groupInfoLists.addAll(assistantInfoLists);
        }
    }

    public void loopEvent() {
        // Hands LooperStatusCheck the value 3000 and a task; each run of the task asks
        // ProtocolManager whether any client is connected.
        LooperStatusCheck.getInstance().startClientCheck(3000, new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean isConn = ProtocolManager.getInstance().isHavaClientConn();
                    // getActivity is null once the fragment is detached, and the toast is skipped
                    // then; otherwise the toast is posted to the UI thread.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isConn) {
                                    ToastUtil.show("正在重连...");
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    @RequiresApi(api = 18)
    public void onDestroy() {
        super.onDestroy();
        LooperStatusCheck.getInstance().stopCheckCPUTemp();
    }

}
