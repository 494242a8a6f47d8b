package com.tf.happycamera.entity.common;

/**
 * The lipstick game; only its level type is referenced (LipstickH5Info, which nothing uses).
 */
public class LipstickInfo {

    /**
     * Because it is static, it can be created without a LipstickInfo instance.
     */
    public static class LevelInfo {
    }
}
