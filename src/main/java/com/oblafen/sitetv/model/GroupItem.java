package com.oblafen.sitetv.model;

import java.io.Serializable;

/**
 * 班组/工种的一项: a name and its value, stored in GROUP_ITEM. GroupId tells the lists apart
 * (1 is the work type list, 2 is the team group list). The field names are the JSON keys read by
 * Gson. The entity has no key, like the other entities.
 */
public class GroupItem implements Serializable {

    private static final long serialVersionUID = 156548625457L;

    private String ItemName;
    private String ItemValue;
    private Long GroupId;

    /**
     * Argument order is name, value, group id, matching GroupItemDao column ordinals 0, 1 and 2.
     */
    public GroupItem(String itemName, String itemValue, Long groupId) {
        ItemName = itemName;
        ItemValue = itemValue;
        GroupId = groupId;
    }

    /**
     * Leaves every field null.
     */
    public GroupItem() {
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public Long getGroupId() {
        return GroupId;
    }

    public void setGroupId(Long groupId) {
        GroupId = groupId;
    }

    @Override
    public String toString() {
        return "GroupItem{" +
                "ItemName='" + ItemName + '\'' +
                ", ItemValue='" + ItemValue + '\'' +
                ", GroupId=" + GroupId +
                '}';
    }
}
