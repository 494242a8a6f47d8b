package com.tf.happycamera.entity.common;

/**
 * A prize of the egg game (user/egg/choose).
 */
public class SmashedEggBean {
    /**
     * Null when the prize has no image in the response.
     */
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
