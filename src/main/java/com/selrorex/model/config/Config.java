/*
 * Gson target for config.json. Its fields are filled by reflection, and any of them is null when
 * its key is absent.
 */
package com.selrorex.model.config;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Location;

/**
 * The bundled config: the short locations list, the full one, and the ads settings.
 */
public final class Config {
    /**
     * The arrays are declared as concrete Location so Gson can build the elements; the getters
     * widen them to ILocation.
     */
    private Location[] locations;
    private Location[] fullLocations;
    private AdsConfig ads;

    public ILocation[] getLocations() {
        return locations;
    }

    public ILocation[] getFullLocations() {
        return fullLocations;
    }

    public AdsConfig getAds() {
        return ads;
    }
}
