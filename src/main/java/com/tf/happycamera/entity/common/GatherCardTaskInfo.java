package com.tf.happycamera.entity.common;

/**
 * One task entry of a card-collection activity, in the JSON shape CardTask's Javadoc gives.
 */
public class GatherCardTaskInfo {
    public String award;
    public int id;
    /**
     * isFinished is an int flag in the JSON; Gson cannot read a number into a boolean.
     */
    public int isFinished;
    public String desc;
    public int buttonStatus;
    public String buttonWords;
    public String name;
    public String icon;
    public String avatar;
}
