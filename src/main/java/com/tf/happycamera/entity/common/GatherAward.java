package com.tf.happycamera.entity.common;

/**
 * One gift of GatherInfo's giftInfo list; no line reads a member of it.
 */
public class GatherAward {
}
