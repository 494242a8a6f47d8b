package com.tf.happycamera.entity.common;

/**
 * One day of the seven-day sign-in (user/loginInSevenDays, user/signIn, user/signVideoTask/incr,
 * and the app config's signConfig).
 */
public class SevenDays {
    /** 1 when the day is signed. */
    public int status;
    /** Coins the day's sign-in gives. */
    public int coins;
    /** Reward videos watched that day, and how many the day asks for. */
    public int currentVideos;
    /**
     * currentVideos 2 with targetVideos 3 leaves one video to watch that day.
     */
    public int targetVideos;
    public boolean isFinished;
}
