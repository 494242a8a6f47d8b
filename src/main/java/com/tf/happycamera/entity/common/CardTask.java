package com.tf.happycamera.entity.common;

import java.util.ArrayList;

/**
 * The Javadoc below gives the JSON shape of each task entry. Both lists may be null, since neither
 * getter substitutes a default.
 */
public class CardTask {

    /**
     * "userTaskInfos": [{
     * "award": "string",
     * "id": 0,
     * "isFinished": 0,
     * "desc": "string",
     * "buttonStatus": 0,  // 0 去首页活动  1-去看完广告包含普通和随机  2-去一分钱集卡  3-去点赞  4-去其他活动
     * "buttonWords": "string",
     * "name": "string",
     * "icon": "string",
     * "avatar": "string",
     * }]
     */
    public ArrayList<GatherCardTaskInfo> gatherCardTaskeds;
    public ArrayList<GatherCardTaskInfo> gatherCardTaskInfos;
    public ArrayList<GatherCardTaskInfo> getGatherCardTaskeds() {
        return gatherCardTaskeds;
    }

    public void setGatherCardTaskeds(ArrayList<GatherCardTaskInfo> gatherCardTaskeds) {
        this.gatherCardTaskeds = gatherCardTaskeds;
    }

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskInfos() {
        return gatherCardTaskInfos;
    }

    public void setGatherCardTaskInfos(ArrayList<GatherCardTaskInfo> gatherCardTaskInfos) {
        this.gatherCardTaskInfos = gatherCardTaskInfos;
    }
}
