/*
 * Holds a card number together with a list of QuestionInfo entries, read and written through plain
 * getters and setters.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class Question {

	private int cardNum;
	
	private ArrayList<QuestionInfo> list;

	public int getCardNum() {
		return cardNum;
	}

	public void setCardNum(int cardNum) {
		this.cardNum = cardNum;
	}

	public ArrayList<QuestionInfo> getList() {
		return list;
	}

	public void setList(ArrayList<QuestionInfo> list) {
		this.list = list;
	}
	
	

}
