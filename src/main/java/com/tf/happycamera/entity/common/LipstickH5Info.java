/*
 * Wraps one list of LipstickInfo.LevelInfo with a getter and setter; the getter returns null until
 * a list is set.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class LipstickH5Info {
    public ArrayList<LipstickInfo.LevelInfo> listLevel;

    public ArrayList<LipstickInfo.LevelInfo> getListLevel() {
        return listLevel;
    }

    public void setListLevel(ArrayList<LipstickInfo.LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }
}
