/*
 * Wraps a list of InviteFriend entries plus a hasChanged flag. The list starts as an empty
 * ArrayList, so getList returns non-null until setList stores null.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class InviteFriendInfo {

    public ArrayList<InviteFriend> list = new ArrayList<>();

    public ArrayList<InviteFriend> getList() {
        return list;
    }

    public void setList(ArrayList<InviteFriend> list) {
        this.list = list;
    }

    public boolean hasChanged;

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }
}
