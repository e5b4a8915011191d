/*
 * Plain holder filled by Gson from the config JSON; it has no setters, so its fields are set only
 * by Gson's reflection.
 */
package com.selrorex.model.ads;

/**
 * One ad network's unit for a slot, with its weight in the random pick.
 */
public final class AdProvider {
    private AdNetwork.Type network;
    private String id;
    /**
     * A weight of 0 is never picked, as AdsTest checks.
     */
    private int weight;

    public AdNetwork.Type getNetwork() {
        return network;
    }

    public String getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }
}
