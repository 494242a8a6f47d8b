/*
 * Holds two GatherCard lists, gatherCardeds and gatherCards, with plain getters and setters;
 * neither getter substitutes an empty list, so each returns null until set.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class CardInfo {


    public ArrayList<GatherCard> gatherCardeds;
    public ArrayList<GatherCard> gatherCards;
    public ArrayList<GatherCard> getGatherCardeds() {
        return gatherCardeds;
    }

    public void setGatherCardeds(ArrayList<GatherCard> gatherCardeds) {
        this.gatherCardeds = gatherCardeds;
    }

    public ArrayList<GatherCard> getGatherCards() {
        return gatherCards;
    }

    public void setGatherCards(ArrayList<GatherCard> gatherCards) {
        this.gatherCards = gatherCards;
    }
}
