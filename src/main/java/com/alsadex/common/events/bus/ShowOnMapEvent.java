/*
 * Immutable EventBus message carrying an event id and a location grid for a subscribed screen to
 * put on its map; the array is stored and returned as given.
 */
package com.alsadex.common.events.bus;

/**
 * Asks the screen of the event to show the location (rows of latitude, longitude) on its map.
 */
public class ShowOnMapEvent {

    private final long mEventId;
    private final String[][] mLocation;

    public ShowOnMapEvent(long eventId, String[][] location) {
        mEventId = eventId;
        mLocation = location;
    }

    public long getEventId() {
        return mEventId;
    }

    public String[][] getLocation() {
        return mLocation;
    }
}
