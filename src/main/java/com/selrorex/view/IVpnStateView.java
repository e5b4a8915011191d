/*
 * Receives the VPN connection state as a single boolean, true when connected.
 */
package com.selrorex.view;

public interface IVpnStateView {
    void setVpnConnected(boolean connected);
}
