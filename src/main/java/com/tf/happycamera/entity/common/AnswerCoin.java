/*
 * Holds a key string, an integer count and a second integer, doubleCount, in public fields, each
 * with a plain getter and setter; unset fields stay null or 0.
 */
package com.tf.happycamera.entity.common;

public class AnswerCoin {
    public String coinsKey;
    public int coins;
    public int doubleCount;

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

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }
}
