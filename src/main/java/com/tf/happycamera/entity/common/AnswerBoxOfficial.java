/*
 * Holds five lists of QuestionInfo, one per field, and extends BaseBean. Only setters are given,
 * so code reads the lists through the public fields. Each setter stores the caller's list by
 * reference, not a copy, and lists that are never set stay null.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class AnswerBoxOfficial extends BaseBean {
    public ArrayList<QuestionInfo> first;
    public ArrayList<QuestionInfo> second;
    public ArrayList<QuestionInfo> third;
    public ArrayList<QuestionInfo> fourth;
    public ArrayList<QuestionInfo> fifth;

    public void setFirst(ArrayList<QuestionInfo> first) {
        this.first = first;
    }

    public void setSecond(ArrayList<QuestionInfo> second) {
        this.second = second;
    }

    public void setThird(ArrayList<QuestionInfo> third) {
        this.third = third;
    }

    public void setFourth(ArrayList<QuestionInfo> fourth) {
        this.fourth = fourth;
    }

    public void setFifth(ArrayList<QuestionInfo> fifth) {
        this.fifth = fifth;
    }
}
