/*
 * View contract for the location screen, plus two ViewState holders its presenter can keep and
 * apply again. Each holder stores the latest values through chainable setters and, on apply,
 * forwards them to the presenter's current view, so a screen that attaches later can be brought up
 * to date with one apply call. The setters only store; nothing reaches the view until apply runs.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.SinglePresenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.user.IUser;

public interface ILocationView {
    /**
     * Either argument may be null, meaning no list or no selection.
     */
    void setLocations(@Nullable ILocation[] locations, @Nullable ILocation selected);

    /**
     * The tier and the flag arrive together so the view can decide on both at once.
     */
    void setAddMoreLocations(@NonNull IUser.Type userType, boolean addMoreLocations);

    final class LocationsViewState extends ViewState<ILocationView> {
        @Nullable
        private ILocation[] locations;
        @Nullable
        private ILocation selected;

        public LocationsViewState(@NonNull SinglePresenter<ILocationView> presenter
                , @Nullable ILocation[] locations, @Nullable ILocation selected) {
            super(presenter);
            this.locations = locations;
            this.selected = selected;
        }

        /**
         * Returns this so calls chain, e.g. state.setLocations(l).setSelected(s).apply().
         */
        public LocationsViewState setLocations(@Nullable ILocation[] locations) {
            this.locations = locations;
            return this;
        }

        public LocationsViewState setSelected(@Nullable ILocation selected) {
            this.selected = selected;
            return this;
        }

        @Override
        public void apply(@NonNull ILocationView view) {
            view.setLocations(locations, selected);
        }
    }

    final class AddMoreLocationsViewState extends ViewState<ILocationView> {
        @NonNull
        private IUser.Type userType;
        private boolean addMoreLocations;

        public AddMoreLocationsViewState(@NonNull SinglePresenter<ILocationView> presenter
                , @NonNull IUser.Type userType, boolean addMoreLocations) {
            super(presenter);
            this.userType = userType;
            this.addMoreLocations = addMoreLocations;
        }

        public AddMoreLocationsViewState setUserType(@NonNull IUser.Type userType) {
            this.userType = userType;
            return this;
        }

        public AddMoreLocationsViewState setAddMoreLocations(boolean addMoreLocations) {
            this.addMoreLocations = addMoreLocations;
            return this;
        }

        @Override
        public void apply(@NonNull ILocationView view) {
            view.setAddMoreLocations(userType, addMoreLocations);
        }
    }
}
