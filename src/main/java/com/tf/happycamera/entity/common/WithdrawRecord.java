/*
 * Holds one withdrawal record: an int id, a time kept as a String, an int amount and an int
 * status, each as a public field with a matching getter and setter.
 */
package com.tf.happycamera.entity.common;

/**
 * 提现记录
 * @ClassName:WithdrawRecord
 */
public class WithdrawRecord {

	//id
	public int id;
	//提现时间
	public String withdrawTime;
	//提现金额
	public int withdrawNum;
	//提现状态
	public int withdrawStatus;

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * The time is held as text, so setWithdrawTime stores whatever string it gets without parsing
	 * or checking it.
	 */
	public String getWithdrawTime() {
		return withdrawTime;
	}
	public void setWithdrawTime(String withdrawTime) {
		this.withdrawTime = withdrawTime;
	}
	public int getWithdrawStatus() {
		return withdrawStatus;
	}
	public void setWithdrawStatus(int withdrawStatus) {
		this.withdrawStatus = withdrawStatus;
	}
	public int getWithdrawNum() {
		return withdrawNum;
	}
	public void setWithdrawNum(int withdrawNum) {
		this.withdrawNum = withdrawNum;
	}

	
}
