/*
 * Gson-filled location: there is no setter or constructor, so name comes from the config JSON.
 */
package com.selrorex.model.application;

public final class Location implements ILocation {
    private String name;

    @Override
    public String getName() {
        return name;
    }
}
