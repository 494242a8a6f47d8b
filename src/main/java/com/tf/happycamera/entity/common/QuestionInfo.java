package com.tf.happycamera.entity.common;

/**
 * One question entry of AnswerBoxOfficial's and Question's lists; no line reads a member of it.
 */
public class QuestionInfo {
}
