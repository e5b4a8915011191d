/*
 * Event sink that only writes each event name to the log at info level; nothing else is done with
 * it.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Writes each event's name to the log.
 */
public final class EventsUseCase implements IEventsUseCase {
    private static final String TAG = "EventsUseCase";

    @Override
    public void event(@NonNull IEvent.Name name) {
        Log.i(TAG, name.name());
    }
}
