package com.tf.happycamera.entity.common;

/**
 * The user's invite figures (user/getInviteId, user/shareResult).
 */
public class InviteIdResponse {
    /** The id of the inviter this user is bound to, 0 when none. */
    public long parentInviteId;
    /** How many users this user invited. */
    public int number;
    /** Income from invites, in cents. */
    public long income;
}
