/*
 * Home screen that shows the VPN state, the user tier and a banner ad, with buttons that open the
 * location and settings screens. The main presenter drives it through setVpnConnected and
 * setUserType. The banner slot is refilled from the app-wide ads use case on every VPN state
 * update.
 */
package com.selrorex.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.App;
import com.selrorex.R;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.user.IUser;

public final class MainActivity extends PresenterActivity<IMainView> implements IMainView {
    private IAdsUseCase adsUseCase;
    private TextView vpnState;
    private TextView userType;
    private ViewGroup banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vpnState = findViewById(R.id.vpn_state);
        userType = findViewById(R.id.user_type);
        banner = findViewById(R.id.banner);
        findViewById(R.id.locations).setOnClickListener(
                v -> startActivity(new Intent(this, LocationActivity.class)));
        findViewById(R.id.settings).setOnClickListener(
                v -> startActivity(new Intent(this, SettingsActivity.class)));
        App app = (App) getApplication();
        adsUseCase = app.adsUseCase;
        createPresenter(app.mainPresenter);
    }

    @Override
    public void setVpnConnected(boolean connected) {
        vpnState.setText(connected ? R.string.vpn_connected : R.string.vpn_disconnected);
        // The banner while connected, the disconnect banner while not.
        IBannerAdView adView = connected ? adsUseCase.getBannerAdView() : adsUseCase.getDisconnectBannerAdView();
        // Clearing first means a null ad leaves the slot empty instead of keeping the previous
        // banner.
        banner.removeAllViews();
        if (adView != null) {
            View view = adView.banner();
            // The banner View comes from the app-wide ads use case and may still have a parent,
            // e.g. another MainActivity instance's slot; addView throws IllegalStateException for
            // a child that already has one, so it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            banner.addView(view);
        }
    }

    @Override
    public void setUserType(@NonNull IUser.Type type) {
        userType.setText(getString(R.string.user_type, type.name()));
    }
}
