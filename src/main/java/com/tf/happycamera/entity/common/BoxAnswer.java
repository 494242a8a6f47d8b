/*
 * Holds five int counters as public fields with plain getters and setters, inheriting nothing from
 * the empty BaseBean; each reads 0 until set.
 */
package com.tf.happycamera.entity.common;

public class BoxAnswer extends BaseBean {

	public int leftTimes;

	/**
	 * 剩余资源
	 */
	public int leftResurs;

	public int getLeftTimes() {
		return leftTimes;
	}

	public void setLeftTimes(int leftTimes) {
		this.leftTimes = leftTimes;
	}

	public int getLeftResurs() {
		return leftResurs;
	}

	public void setLeftResurs(int leftResurs) {
		this.leftResurs = leftResurs;
	}

	/**
	 * Three separate box counts, each independent of leftTimes and leftResurs and never checked
	 * against them.
	 */
	public int cuBox;
	public int slBox;
	public int gdBox;

	public int getCuBox() {
		return cuBox;
	}

	public void setCuBox(int cuBox) {
		this.cuBox = cuBox;
	}

	public int getSlBox() {
		return slBox;
	}

	public void setSlBox(int slBox) {
		this.slBox = slBox;
	}

	public int getGdBox() {
		return gdBox;
	}

	public void setGdBox(int gdBox) {
		this.gdBox = gdBox;
	}

}
