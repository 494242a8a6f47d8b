package com.tf.happycamera.entity.common;

/**
 * An entry of the complaint screen's feedback list (FeedComplaintActivity keeps an empty list of
 * them; nothing reads a field).
 */
public class FeedBackContBean {
}
