/*
 * Joins the VPN-state and user-type callbacks into one view contract, adding no methods.
 */
package com.selrorex.view;

public interface IMainView extends IVpnStateView, IUserTypeView {
}
