package io.galvafen.library.core.event;

import com.squareup.otto.Bus;

/**
 * The event bus of the library's own screens; the same bus as BusProvider's.
 */
public class EventBusProvider {
    public static Bus getInstance() {
        return BusProvider.getInstance();
    }
}
