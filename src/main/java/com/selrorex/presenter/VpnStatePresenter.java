/*
 * Samples the VPN state from ConnectivityManager once per attach, so a screen shows the state as
 * of its last onStart and is not updated while it stays visible.
 */
package com.selrorex.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.support.annotation.NonNull;

import com.android.support.mvp.SinglePresenter;
import com.selrorex.view.IVpnStateView;

/**
 * Tells the attached view whether the active network is a VPN.
 */
public final class VpnStatePresenter
        extends SinglePresenter<IVpnStateView>
        implements IVpnStatePresenter {

    private final ConnectivityManager connectivityManager;

    public VpnStatePresenter(@NonNull Context context) {
        // getSystemService(Class) needs API 23 or newer, and so does getActiveNetwork below.
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
    }

    @Override
    protected void onViewAttached(@NonNull IVpnStateView view) {
        super.onViewAttached(view);
        Network network = connectivityManager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as not connected.
        NetworkCapabilities capabilities = network != null
                ? connectivityManager.getNetworkCapabilities(network) : null;
        view.setVpnConnected(capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
    }
}
