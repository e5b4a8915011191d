/*
 * Sends the tier once per attach and does not observe IUserUseCase, so a tier change reaches a
 * screen only on its next onStart.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.view.IUserTypeView;

/**
 * Tells the attached view the user's type.
 */
public final class UserTypePresenter
        extends SinglePresenter<IUserTypeView>
        implements IUserTypePresenter {

    private final IUserUseCase userUseCase;

    public UserTypePresenter(@NonNull IUserUseCase userUseCase) {
        this.userUseCase = userUseCase;
    }

    @Override
    protected void onViewAttached(@NonNull IUserTypeView view) {
        super.onViewAttached(view);
        // Read fresh from the use case on every attach, never cached here.
        view.setUserType(userUseCase.getUser().getType());
    }
}
