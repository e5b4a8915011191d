/*
 * Builds the app's single object graph at process start: model use cases first, then presenters
 * that receive them through their constructors, and finally a read of the bundled config.
 * Activities reach the public fields by casting getApplication(), so every screen in one process
 * shares the same presenter and use-case instances, and their state outlives Activity recreation.
 * The fields are assigned in onCreate, which Android runs before any Activity of the app is
 * created.
 */
package com.selrorex;

import android.app.Application;

import com.android.support.mvp.IViewRouter;
import com.selrorex.model.ads.AdsUseCase;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.config.IConfigUseCase;
import com.selrorex.model.events.EventsUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.ILocationPresenter;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.LocationPresenter;
import com.selrorex.presenter.MainPresenter;
import com.selrorex.presenter.SettingsPresenter;
import com.selrorex.presenter.UserTypePresenter;
import com.selrorex.presenter.VpnStatePresenter;
import com.selrorex.stubs.StubAdsFactory;
import com.selrorex.stubs.StubAnalyticsUseCase;
import com.selrorex.view.ViewRouter;

/**
 * Creates the use cases and presenters once; the Activities take theirs from here.
 */
public final class App extends Application {
    public IApplicationUseCase applicationUseCase;
    public IUserUseCase userUseCase;
    public IAdsUseCase adsUseCase;
    public IConfigUseCase configUseCase;
    public IVpnStatePresenter vpnStatePresenter;
    public IMainPresenter mainPresenter;
    public ISettingsPresenter settingsPresenter;
    public ILocationPresenter locationPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        IEventsUseCase eventsUseCase = new EventsUseCase();
        IAnalyticsUseCase analyticsUseCase = new StubAnalyticsUseCase();
        applicationUseCase = new ApplicationUseCase();
        userUseCase = new UserUseCase();
        adsUseCase = new AdsUseCase(new StubAdsFactory(this));
        // ConfigUseCase pushes its results into applicationUseCase and adsUseCase, so both must
        // exist before it is built.
        configUseCase = new ConfigUseCase(this, applicationUseCase, adsUseCase);
        IViewRouter viewRouter = new ViewRouter(this);

        // Main and settings share these two, so the screen attached last holds them.
        vpnStatePresenter = new VpnStatePresenter(this);
        // Kept local, so it is reachable only through the main and settings presenters that
        // receive it.
        IUserTypePresenter userTypePresenter = new UserTypePresenter(userUseCase);
        mainPresenter = new MainPresenter(vpnStatePresenter, userTypePresenter, eventsUseCase);
        settingsPresenter = new SettingsPresenter(vpnStatePresenter, userTypePresenter, analyticsUseCase, eventsUseCase);
        locationPresenter = new LocationPresenter(viewRouter, eventsUseCase, applicationUseCase, userUseCase, configUseCase);

        // Runs after every object is built, so the locations and ad settings it pushes land in
        // finished use cases; false leaves an already loaded config untouched. The asset read runs
        // synchronously on the main thread.
        configUseCase.loadConfig(false);
    }
}
