/*
 * App-wide in-memory store: ConfigUseCase writes the locations and RateActivity writes the rating.
 * Each setter stores the value first and then notifies observers synchronously on the calling
 * thread, so an observer that reads the getters sees the new value. No setter compares the old
 * value with the new one, so setting the same value still notifies.
 */
package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the locations, the selected one, the add-more flag and the rating in memory, and tells
 * observers in registration order when locations, location or rate are set.
 */
public final class ApplicationUseCase implements IApplicationUseCase {
    /**
     * A LinkedHashSet keeps notifications in registration order and ignores a repeated register of
     * the same observer, so a single unregister removes it completely.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private ILocation[] locations;
    @Nullable
    private ILocation location;
    /**
     * Starts true, so the first loadConfig publishes the short list.
     */
    private boolean addMoreLocations = true;
    @NonNull
    private Rate rate = Rate.NONE;

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Nullable
    @Override
    public ILocation[] getLocations() {
        return locations;
    }

    @Override
    public void setLocations(@Nullable ILocation[] locations) {
        this.locations = locations;
        // Observers must not register or unregister inside this callback, because changing the set
        // during iteration makes its iterator throw ConcurrentModificationException.
        for (Observer observer : observers) {
            observer.onLocationsChanged(locations);
        }
    }

    @Nullable
    @Override
    public ILocation getLocation() {
        return location;
    }

    @Override
    public void setLocation(@Nullable ILocation location) {
        this.location = location;
        for (Observer observer : observers) {
            observer.onLocationChanged(location);
        }
    }

    @Override
    public boolean isAddMoreLocations() {
        return addMoreLocations;
    }

    @Override
    public void setAddMoreLocations(boolean addMoreLocations) {
        // Unlike the other setters this one notifies nobody; the change is seen only when the flag
        // is read again, e.g. by the next forced loadConfig.
        this.addMoreLocations = addMoreLocations;
    }

    @NonNull
    @Override
    public Rate getRate() {
        return rate;
    }

    @Override
    public void setRate(@NonNull Rate rate) {
        this.rate = rate;
        for (Observer observer : observers) {
            observer.onRateChanged(rate);
        }
    }
}
