/*
 * Carries the home panel's figures as strings: a type, a display flag, a project name, a day count
 * and four headcounts. Alongside these it holds two lists of GroupItem and one ThisPeople record.
 * The eight scalar fields match the columns that MainPanelInfoDao reads and writes through the
 * eight-argument constructor and the setters. The two lists and ThisPeople are not among those
 * columns, so they are null on any entity read back from the table. It is Serializable, and
 * toString prints every field, nested ones included.
 */
package com.oblafen.sitetv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主页的实体类
 */
public class MainPanelInfo implements Serializable {

    /**
     * Same value as in ThisPeople; it only has to stay fixed across builds of this class for
     * stored serialized forms to read back.
     */
    private static final long serialVersionUID = 156548625456L;

    //类别
    private String type;
    //是否显示 人员动态 0 不显示 1显示
    private String ShowType = "1";
    //项目名称
    private String ProjectName;
    //安全生产天数
    private String SafeDays;
    //劳务人员总数
    private String CurrentPeoples;
    //当日入场劳务人员
    private String TodayInPeoples;
    //当日离场劳务人员
    private String TodayOutPeoples;
    //当前在场临时人员
    private String TempPeoples;

    /**
     * Lists of GroupItem rows; they are not columns of MAIN_PANEL_INFO, so they stay null on
     * entities loaded by the DAO.
     */
    private ArrayList<GroupItem> TeamGroup;
    private ArrayList<GroupItem> WorkType;
    /**
     * The field and its type share the name ThisPeople; inside this class a bare ThisPeople in an
     * expression resolves to the field.
     */
    private ThisPeople ThisPeople;

    /**
     * Leaves ShowType at its default "1" and every other field null.
     */
    public MainPanelInfo() {

    }

    /**
     * Sets only the display flag; all other fields stay null.
     */
    public MainPanelInfo(String ShowType) {
        this.ShowType = ShowType;
    }

    /**
     * MainPanelInfoDao.readEntity calls this with the eight columns in order, so a null showType
     * here overrides the "1" default.
     */
    public MainPanelInfo(String type, String showType, String projectName,
                         String safeDays, String currentPeoples, String todayInPeoples,
                         String todayOutPeoples, String tempPeoples) {
        this.type = type;
        this.ShowType = showType;
        this.ProjectName = projectName;
        this.SafeDays = safeDays;
        this.CurrentPeoples = currentPeoples;
        this.TodayInPeoples = todayInPeoples;
        this.TodayOutPeoples = todayOutPeoples;
        this.TempPeoples = tempPeoples;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<GroupItem> getTeamGroup() {
        return TeamGroup;
    }

    public void setTeamGroup(ArrayList<GroupItem> teamGroup) {
        TeamGroup = teamGroup;
    }

    public ArrayList<GroupItem> getWorkType() {
        return WorkType;
    }

    public void setWorkType(ArrayList<GroupItem> workType) {
        WorkType = workType;
    }

    public ThisPeople getThisPeople() {
        return ThisPeople;
    }

    public void setThisPeople(ThisPeople thisPeople) {
        ThisPeople = thisPeople;
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        ShowType = showType;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getSafeDays() {
        return SafeDays;
    }

    public void setSafeDays(String safeDays) {
        SafeDays = safeDays;
    }

    public String getCurrentPeoples() {
        return CurrentPeoples;
    }

    public void setCurrentPeoples(String currentPeoples) {
        CurrentPeoples = currentPeoples;
    }

    public String getTodayInPeoples() {
        return TodayInPeoples;
    }

    public void setTodayInPeoples(String todayInPeoples) {
        TodayInPeoples = todayInPeoples;
    }

    public String getTodayOutPeoples() {
        return TodayOutPeoples;
    }

    public void setTodayOutPeoples(String todayOutPeoples) {
        TodayOutPeoples = todayOutPeoples;
    }

    public String getTempPeoples() {
        return TempPeoples;
    }

    public void setTempPeoples(String tempPeoples) {
        TempPeoples = tempPeoples;
    }


    /**
     * The lists and ThisPeople print through their own toString, so a nested ThisPeople shows its
     * Image and Capture as empty.
     */
    @Override
    public String toString() {
        return "MainPanelInfo{" +
                "type='" + type + '\'' +
                ", ShowType='" + ShowType + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", SafeDays='" + SafeDays + '\'' +
                ", CurrentPeoples='" + CurrentPeoples + '\'' +
                ", TodayInPeoples='" + TodayInPeoples + '\'' +
                ", TodayOutPeoples='" + TodayOutPeoples + '\'' +
                ", TempPeoples='" + TempPeoples + '\'' +
                ", TeamGroup=" + TeamGroup +
                ", WorkType=" + WorkType +
                ", ThisPeople=" + ThisPeople +
                '}';
    }
}
