/*
 * Presenter that shows the VPN connection state on an IVpnStateView.
 */
package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IVpnStateView;

public interface IVpnStatePresenter extends IPresenter<IVpnStateView> {
}
