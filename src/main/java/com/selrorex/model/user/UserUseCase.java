/*
 * In-memory current user whose observers are notified synchronously in registration order. setUser
 * is public on the class but absent from IUserUseCase, so only code holding the concrete type can
 * change the user.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Starts with a FREE user; nothing in the app sells an upgrade, so only setUser changes it.
 */
public final class UserUseCase implements IUserUseCase {
    private final Set<Observer> observers = new LinkedHashSet<>();
    @NonNull
    private IUser user = new User(IUser.Type.FREE);

    @NonNull
    @Override
    public IUser getUser() {
        return user;
    }

    public void setUser(@NonNull IUser user) {
        // Compared before the swap, while the old tier can still be read: FREE to FREE gives
        // false, FREE to PREMIUM gives true.
        boolean isTypeChanged = this.user.getType() != user.getType();
        this.user = user;
        for (Observer observer : observers) {
            observer.onUserChanged(user, isTypeChanged);
        }
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }
}
