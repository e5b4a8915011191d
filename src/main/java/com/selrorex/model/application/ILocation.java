/*
 * A selectable location; screens show only its name.
 */
package com.selrorex.model.application;

public interface ILocation {
    String getName();
}
