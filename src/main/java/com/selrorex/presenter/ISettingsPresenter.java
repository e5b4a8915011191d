/*
 * Settings screen presenter, typed to ISettingsView.
 */
package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.ISettingsView;

public interface ISettingsPresenter extends IPresenter<ISettingsView> {
}
