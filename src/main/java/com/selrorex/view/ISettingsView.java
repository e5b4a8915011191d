/*
 * Joins the same two callbacks as IMainView, VPN state and user type, adding none.
 */
package com.selrorex.view;

public interface ISettingsView extends IVpnStateView, IUserTypeView {
}
