/*
 * Presents the main view by forwarding attach and detach to a VPN-state presenter and a user-type
 * presenter, so both drive the same view alongside this one. create resets the shown flag, so the
 * show event is sent on the first attach after each create and not again on later reattaches of
 * that cycle.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.view.IMainView;

public final class MainPresenter
        extends SinglePresenter<IMainView>
        implements IMainPresenter {

    private final IVpnStatePresenter vpnStatePresenter;
    private final IUserTypePresenter userTypePresenter;
    private final IEventsUseCase eventsUseCase;
    private boolean shown;

    public MainPresenter(
            @NonNull IVpnStatePresenter vpnStatePresenter,
            @NonNull IUserTypePresenter userTypePresenter,
            @NonNull IEventsUseCase eventsUseCase) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.userTypePresenter = userTypePresenter;
        this.eventsUseCase = eventsUseCase;
    }

    @Override
    public void create() {
        super.create();

        shown = false;
    }

    @Override
    protected void onViewAttached(@NonNull IMainView view) {
        super.onViewAttached(view);
        vpnStatePresenter.attachView(view);
        userTypePresenter.attachView(view);
        // Guarded so reattaching the same view, for instance after it is recreated, doesn't repeat
        // the show event.
        if (!shown) {
            shown = true;
            eventsUseCase.event(IEvent.Name.SHOW_MAIN_VIEW);
        }
    }

    @Override
    protected void onViewDetached(@NonNull IMainView view) {
        super.onViewDetached(view);
        vpnStatePresenter.detachView(view);
        userTypePresenter.detachView(view);
    }
}
