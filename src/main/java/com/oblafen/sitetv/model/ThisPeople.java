/*
 * Holds one person record as seven strings: name, team group, work type, time, direction, Image
 * and Capture, each with a getter and setter. It can be built empty or with all seven values at
 * once. It is Serializable, so a MainPanelInfo holding one can be serialized. toString lists every
 * field but prints empty quotes for Image and Capture.
 */
package com.oblafen.sitetv.model;

import java.io.Serializable;

/**
 * 此时工人的实体类
 */
public class ThisPeople implements Serializable {

    /**
     * Same value as in MainPanelInfo; each class is checked only against its own value, so sharing
     * it has no effect.
     */
    private static final long serialVersionUID = 156548625456L;

    private String Name;
    private String TeamGroup;
    private String Worktype;
    private String Time;
    private String Direction;
    private String Image;
    private String Capture;

    /**
     * Arguments are assigned to the fields in declaration order, and none is checked or trimmed.
     */
    public ThisPeople(String name, String teamGroup, String worktype, String time, String direction, String image, String capture) {
        Name = name;
        TeamGroup = teamGroup;
        Worktype = worktype;
        Time = time;
        Direction = direction;
        Image = image;
        Capture = capture;
    }

    public ThisPeople() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTeamGroup() {
        return TeamGroup;
    }

    public void setTeamGroup(String teamGroup) {
        TeamGroup = teamGroup;
    }

    public String getWorktype() {
        return Worktype;
    }

    public void setWorktype(String worktype) {
        Worktype = worktype;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCapture() {
        return Capture;
    }

    public void setCapture(String capture) {
        Capture = capture;
    }

    @Override
    public String toString() {
        // Image and Capture are replaced by empty strings, so their content never appears in the
        // output. The other five fields print as stored, with null shown as null.
        return "ThisPeople{" +
                "Name='" + Name + '\'' +
                ", TeamGroup='" + TeamGroup + '\'' +
                ", Worktype='" + Worktype + '\'' +
                ", Time='" + Time + '\'' +
                ", Direction='" + Direction + '\'' +
                ", Image='" + "" + '\'' +
                ", Capture='" + "" + '\'' +
                '}';
    }
}
