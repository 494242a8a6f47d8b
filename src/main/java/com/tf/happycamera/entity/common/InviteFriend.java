package com.tf.happycamera.entity.common;

/**
 * One invited user in InviteFriendInfo's list (invite/invitedUserList).
 */
public class InviteFriend {
    /**
     * The field names are the keys of the invite/invitedUserList entries.
     */
    public long id;
    public String nickname;
    public String avatar;
    /** The day the invited user joined. */
    public String createTime;
}
