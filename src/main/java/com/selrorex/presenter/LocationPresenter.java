/*
 * Drives the location list and the "add more locations" control from application, user and config
 * state, holding both as view-state objects that are rebuilt in create and pushed to the view on
 * attach and on each observer callback. create must run before a view attaches, since attach
 * dereferences the states. Selecting a location goes through the application use case, while
 * asking for more locations either unlocks the full config list, when the rate is YES, or routes
 * to the rate view.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IViewRouter;
import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IRateView;

public final class LocationPresenter
        extends SinglePresenter<ILocationView>
        implements
                ILocationPresenter,
                IApplicationUseCase.Observer,
                IUserUseCase.Observer {

    private final IViewRouter viewRouter;
    private final IEventsUseCase eventsUseCase;
    private final IApplicationUseCase applicationUseCase;
    private final IUserUseCase userUseCase;
    private final IConfigUseCase configUseCase;
    /**
     * Reset in create so the show event fires once per create cycle, not on every reattach.
     */
    private boolean shown;
    private ILocationView.AddMoreLocationsViewState addMoreLocationsViewState;
    private ILocationView.LocationsViewState locationsViewState;
    /**
     * Counts add-more clicks since the last attach; reset on each attach, so the threshold below
     * must be reached within one attachment.
     */
    private int addMoreLocationClicked;

    public LocationPresenter(
            @NonNull IViewRouter viewRouter,
            @NonNull IEventsUseCase eventsUseCase,
            @NonNull IApplicationUseCase applicationUseCase,
            @NonNull IUserUseCase userUseCase,
            @NonNull IConfigUseCase configUseCase) {
        this.viewRouter = viewRouter;
        this.eventsUseCase = eventsUseCase;
        this.applicationUseCase = applicationUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
    }

    @Override
    public void create() {
        super.create();

        shown = false;

        final ILocation[] locations = applicationUseCase.getLocations();

        locationsViewState = new ILocationView.LocationsViewState(
                this,
                locations,
                applicationUseCase.getLocation()
        );

        // The control is offered only when a location list exists and the application flag allows
        // it; the same rule is reapplied in onLocationsChanged.
        addMoreLocationsViewState = new ILocationView.AddMoreLocationsViewState(
                this,
                userUseCase.getUser().getType(),
                locations != null && applicationUseCase.isAddMoreLocations()
        );

        applicationUseCase.register(this);
        userUseCase.register(this);

        // With no list yet, a config load is requested; it runs after registration, so the
        // observer is already in place for any resulting change.
        if (locations == null) {
            configUseCase.loadConfig(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Observer callbacks dereference the view states, so unregistering comes before they are
        // cleared.
        applicationUseCase.unregister(this);
        userUseCase.unregister(this);

        locationsViewState = null;
        addMoreLocationsViewState = null;
    }

    @Override
    protected void onViewAttached(@NonNull ILocationView view) {
        super.onViewAttached(view);
        locationsViewState.apply(view);
        addMoreLocationsViewState.apply(view);
        addMoreLocationClicked = 0;
        if (!shown) {
            shown = true;
            eventsUseCase.event(IEvent.Name.SHOW_LOCATION_VIEW);
        }
    }

    @Override
    public void selectLocation(@NonNull ILocation location) {
        eventsUseCase.event(IEvent.Name.LOCATION_SELECTED);
        applicationUseCase.setLocation(location);
    }

    @Override
    public void addMoreLocations() {
        eventsUseCase.event(IEvent.Name.ADD_MORE_LOCATIONS_CLICKED);
        // A YES rate clears the selection and replaces the stored list with the full config list
        // in the use case itself, turning the flag off.
        if (Rate.YES == applicationUseCase.getRate()) {
            applicationUseCase.setAddMoreLocations(false);
            applicationUseCase.setLocation(null);
            applicationUseCase.setLocations(configUseCase.getConfig().getFullLocations());
        } else {
            // Otherwise the full list is shown only in this presenter's view states, not stored.
            // Example: clicks one and two only open the rate view; click three and every later one
            // also reveal the full list and hide the control.
            addMoreLocationClicked++;
            if (addMoreLocationClicked >= 3) {
                locationsViewState.setLocations(configUseCase.getConfig().getFullLocations()).apply();
                addMoreLocationsViewState.setAddMoreLocations(false).apply();
            }
            viewRouter.openView(IRateView.class, null);
        }
    }

    @Override
    public void onLocationsChanged(@Nullable ILocation[] locations) {
        locationsViewState.setLocations(locations).apply();
        addMoreLocationsViewState
                .setAddMoreLocations(locations != null && applicationUseCase.isAddMoreLocations())
                .apply();
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        locationsViewState.setSelected(location).apply();
    }

    @Override
    public void onRateChanged(@NonNull Rate rate) {
    }

    @Override
    public void onUserChanged(@NonNull IUser user, boolean isTypeChanged) {
        // Only a type change alters what the add-more control shows, so other user updates are
        // ignored.
        if (isTypeChanged) {
            addMoreLocationsViewState.setUserType(user.getType()).apply();
        }
    }
}
