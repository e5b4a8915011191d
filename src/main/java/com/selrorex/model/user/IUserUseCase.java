/*
 * The current user, plus observers that are told when it changes; isTypeChanged says whether the
 * tier differs from the previous one.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

public interface IUserUseCase {
    @NonNull
    IUser getUser();

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onUserChanged(@NonNull IUser user, boolean isTypeChanged);
    }
}
