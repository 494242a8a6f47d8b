/*
 * Holds two int stay values, weekDayStay and nextDayStay, as public fields that the getters and
 * setters also read and write.
 */
package com.tf.happycamera.entity.common;

public class UserStayInfo {

	public int weekDayStay;
	public int nextDayStay;
	public int getWeekDayStay() {
		return weekDayStay;
	}
	public void setWeekDayStay(int weekDayStay) {
		this.weekDayStay = weekDayStay;
	}
	public int getNextDayStay() {
		return nextDayStay;
	}
	public void setNextDayStay(int nextDayStay) {
		this.nextDayStay = nextDayStay;
	}
	
	
	
}
