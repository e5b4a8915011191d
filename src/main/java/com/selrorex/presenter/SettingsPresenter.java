/*
 * Presents the settings view, sharing the VPN-state and user-type presenters with it on attach and
 * releasing them on detach, like the main view's presenter. It also reports the settings screen to
 * analytics on every attach and passes null on every detach, so each attachment is bracketed by a
 * pair of screen calls. The show event is sent once per create cycle, guarded by a flag that
 * create resets.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.view.ISettingsView;

public final class SettingsPresenter
        extends SinglePresenter<ISettingsView>
        implements ISettingsPresenter {

    private static final String SCREEN_NAME = "SettingsView";

    private final IVpnStatePresenter vpnStatePresenter;
    private final IUserTypePresenter userTypePresenter;
    private final IAnalyticsUseCase analyticsUseCase;
    private final IEventsUseCase eventsUseCase;
    private boolean shown;

    public SettingsPresenter(
            @NonNull IVpnStatePresenter vpnStatePresenter,
            @NonNull IUserTypePresenter userTypePresenter,
            @NonNull IAnalyticsUseCase analyticsUseCase,
            @NonNull IEventsUseCase eventsUseCase) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.userTypePresenter = userTypePresenter;
        this.analyticsUseCase = analyticsUseCase;
        this.eventsUseCase = eventsUseCase;
    }

    @Override
    public void create() {
        super.create();

        shown = false;
    }

    @Override
    protected void onViewAttached(@NonNull ISettingsView view) {
        super.onViewAttached(view);
        vpnStatePresenter.attachView(view);
        userTypePresenter.attachView(view);
        // Unlike the show event this runs on every attach, since each attach makes the screen
        // visible again.
        analyticsUseCase.screen(SCREEN_NAME);
        if (!shown) {
            shown = true;
            eventsUseCase.event(IEvent.Name.SHOW_SETTINGS_VIEW);
        }
    }

    @Override
    protected void onViewDetached(@NonNull ISettingsView view) {
        super.onViewDetached(view);
        vpnStatePresenter.detachView(view);
        userTypePresenter.detachView(view);
        // Reports null as the screen on detach, closing the report made at attach.
        analyticsUseCase.screen(null);
    }
}
