/*
 * Immutable user that holds only its tier, fixed at construction.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

public final class User implements IUser {
    private final Type type;

    public User(@NonNull Type type) {
        this.type = type;
    }

    @NonNull
    @Override
    public Type getType() {
        return type;
    }
}
