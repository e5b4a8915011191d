/*
 * App-wide state for the location list, the chosen location, the add-more flag and the rating,
 * with an observer for three of these values.
 */
package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IApplicationUseCase {
    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    @Nullable
    ILocation[] getLocations();

    void setLocations(@Nullable ILocation[] locations);

    @Nullable
    ILocation getLocation();

    void setLocation(@Nullable ILocation location);

    boolean isAddMoreLocations();

    void setAddMoreLocations(boolean addMoreLocations);

    @NonNull
    Rate getRate();

    void setRate(@NonNull Rate rate);

    /**
     * In ApplicationUseCase each callback runs after the value is stored; the add-more flag has no
     * callback.
     */
    interface Observer {
        void onLocationsChanged(@Nullable ILocation[] locations);

        void onLocationChanged(@Nullable ILocation location);

        void onRateChanged(@NonNull Rate rate);
    }
}
