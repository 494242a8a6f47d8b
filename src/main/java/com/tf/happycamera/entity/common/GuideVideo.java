package com.tf.happycamera.entity.common;

/**
 * A guide template video (face/guide) with its preview.
 */
public class GuideVideo {
    public String videoUrl;
    /**
     * Either URL is null when the response lacks that key.
     */
    public String previewVideoUrl;
}
