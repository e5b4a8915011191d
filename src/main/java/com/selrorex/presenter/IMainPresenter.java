/*
 * Main screen presenter, typed to IMainView.
 */
package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IMainView;

public interface IMainPresenter extends IPresenter<IMainView> {
}
