/*
 * Receives an IUser.Type, which callers must pass as non-null per the annotation.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;

import com.selrorex.model.user.IUser;

public interface IUserTypeView {
    void setUserType(@NonNull IUser.Type type);
}
