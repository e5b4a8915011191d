/*
 * Presenter that shows the user's tier on an IUserTypeView.
 */
package com.selrorex.presenter;

import com.android.support.mvp.IPresenter;
import com.selrorex.view.IUserTypeView;

public interface IUserTypePresenter extends IPresenter<IUserTypeView> {
}
