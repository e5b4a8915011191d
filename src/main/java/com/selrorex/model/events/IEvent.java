/*
 * Names the user-flow events reported through IEventsUseCase.
 */
package com.selrorex.model.events;

public interface IEvent {
    enum Name {
        SHOW_MAIN_VIEW, SHOW_LOCATION_VIEW, SHOW_SETTINGS_VIEW, LOCATION_SELECTED, ADD_MORE_LOCATIONS_CLICKED
    }
}
