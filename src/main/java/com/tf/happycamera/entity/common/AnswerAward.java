/*
 * Pairs a key string with an integer count in public fields, each with a plain getter and setter.
 */
package com.tf.happycamera.entity.common;

public class AnswerAward {
    public String coinsKey;
    public int coins;

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
