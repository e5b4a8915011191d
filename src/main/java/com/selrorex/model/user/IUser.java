/*
 * A user reduced to its tier, FREE or PREMIUM.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

public interface IUser {
    @NonNull
    Type getType();

    enum Type {
        FREE, PREMIUM
    }
}
