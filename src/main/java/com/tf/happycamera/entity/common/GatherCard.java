package com.tf.happycamera.entity.common;

/**
 * One card of CardInfo's and GatherInfo's lists; no line reads a member of it.
 */
public class GatherCard {
}
