/*
 * Reports one named user-flow event.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;

public interface IEventsUseCase {
    void event(@NonNull IEvent.Name name);
}
