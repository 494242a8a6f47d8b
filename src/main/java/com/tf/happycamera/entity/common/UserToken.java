package com.tf.happycamera.entity.common;

/**
 * The session of a login (auth/deviceIdLogin and the other logins).
 */
public class UserToken {
    public String token;
    /**
     * Left at 0 when the login response omits userId.
     */
    public long userId;
}
