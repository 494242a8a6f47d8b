/*
 * Holds one set of numeric values as a plain data object. Every field is public and has a matching
 * getter and setter that read or write it directly, with no checks, defaults or derived values, so
 * direct field access and the accessors always see the same state.
 */
package com.tf.happycamera.entity.common;

public class ActiveFireValue {
    public double eggBigValue;
    public double eggValue;
    public double eggZero;
    public boolean isZero;
    public int chooseEgg;
    public int fireValue;
    public float leftRate;
    public int maxFireValue;

    public double getEggBigValue() {
        return eggBigValue;
    }

    public void setEggBigValue(double eggBigValue) {
        this.eggBigValue = eggBigValue;
    }

    public double getEggValue() {
        return eggValue;
    }

    public void setEggValue(double eggValue) {
        this.eggValue = eggValue;
    }

    public double getEggZero() {
        return eggZero;
    }

    public void setEggZero(double eggZero) {
        this.eggZero = eggZero;
    }

    /**
     * The accessor pair is named for a boolean property "zero", so bean-style tools that go by
     * accessor names see it as "zero" while the field itself stays isZero.
     */
    public boolean isZero() {
        return isZero;
    }

    public void setZero(boolean zero) {
        isZero = zero;
    }

    public int getChooseEgg() {
        return chooseEgg;
    }

    public void setChooseEgg(int chooseEgg) {
        this.chooseEgg = chooseEgg;
    }

    public int getFireValue() {
        return fireValue;
    }

    public void setFireValue(int fireValue) {
        this.fireValue = fireValue;
    }

    public float getLeftRate() {
        return leftRate;
    }

    public void setLeftRate(float leftRate) {
        this.leftRate = leftRate;
    }

    public int getMaxFireValue() {
        return maxFireValue;
    }

    public void setMaxFireValue(int maxFireValue) {
        this.maxFireValue = maxFireValue;
    }
}
