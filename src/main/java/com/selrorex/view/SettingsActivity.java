/*
 * Settings screen that shows the VPN state and the user tier, filled by the app-wide settings
 * presenter between onStart and onStop. Unlike MainActivity it shows no banner and holds no ads
 * reference.
 */
package com.selrorex.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.selrorex.App;
import com.selrorex.R;
import com.selrorex.model.user.IUser;

public final class SettingsActivity extends PresenterActivity<ISettingsView> implements ISettingsView {
    private TextView vpnState;
    private TextView userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        vpnState = findViewById(R.id.vpn_state);
        userType = findViewById(R.id.user_type);
        createPresenter(((App) getApplication()).settingsPresenter);
    }

    @Override
    public void setVpnConnected(boolean connected) {
        // Uses the same connected and disconnected strings as the main screen.
        vpnState.setText(connected ? R.string.vpn_connected : R.string.vpn_disconnected);
    }

    @Override
    public void setUserType(@NonNull IUser.Type type) {
        userType.setText(getString(R.string.user_type, type.name()));
    }
}
