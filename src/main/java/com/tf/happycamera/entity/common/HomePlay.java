package com.tf.happycamera.entity.common;

/**
 * A feature tile of the home grid (assets firstHomePlay.json): its image and the feature it opens.
 */
public class HomePlay {
    public String playLogo;
    /**
     * The field names must stay the keys used in firstHomePlay.json.
     */
    public String playType;
}
