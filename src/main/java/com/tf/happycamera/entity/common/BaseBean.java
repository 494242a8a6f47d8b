/*
 * Empty base class with no fields or methods; BoxAnswer extends it.
 */
package com.tf.happycamera.entity.common;

public class BaseBean {

}
