/*
 * A marker type with no methods, so implementing it asks nothing of a class.
 */
package com.selrorex.view;

public interface IRateView {
}
