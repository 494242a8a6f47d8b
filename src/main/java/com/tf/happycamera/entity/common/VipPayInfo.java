/*
 * Holds an id, a payInfo string and an orderId; orderId has no getter or setter, so it is reached
 * through the public field.
 */
package com.tf.happycamera.entity.common;

public class VipPayInfo {

	public long id;
	public String payInfo;
	public long orderId;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getPayInfo() {
		return payInfo;
	}
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
	/**
	 * Includes orderId alongside id and payInfo, with payInfo wrapped in single quotes.
	 */
	@Override
	public String toString() {
		return "VipPayInfo{" +
				"id=" + id +
				", payInfo='" + payInfo +
				"', orderId=" + orderId +
				'}';
	}
}
