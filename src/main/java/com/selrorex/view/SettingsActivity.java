package com.selrorex.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.selrorex.App;
import com.selrorex.R;
import com.selrorex.model.user.IUser;
import com.selrorex.presenter.ISettingsPresenter;

public final class SettingsActivity extends Activity implements ISettingsView {
    private ISettingsPresenter presenter;
    private TextView vpnState;
    private TextView userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        vpnState = findViewById(R.id.vpn_state);
        userType = findViewById(R.id.user_type);
        presenter = ((App) getApplication()).settingsPresenter;
        presenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void setVpnConnected(boolean connected) {
        vpnState.setText(connected ? R.string.vpn_connected : R.string.vpn_disconnected);
    }

    @Override
    public void setUserType(@NonNull IUser.Type type) {
        userType.setText(getString(R.string.user_type, type.name()));
    }
}
