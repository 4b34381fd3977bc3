/*
 * Immutable pair carried on the EventBus. BaseLnsDetailsFragment's handler joins the keys into the
 * matching field's stringArrayValue.
 */
package com.alsadex.modules.lns.details.adapters;

/**
 * Posted when a list row's choices are validated: the field description and the chosen keys.
 */
public class ListValidatedEvent {

    public final String idFieldDescription;
    public final String[] keys;

    public ListValidatedEvent(String idFieldDescription, String[] keys) {
        this.idFieldDescription = idFieldDescription;
        // The array is kept as given, so later changes to it by the sender show through.
        this.keys = keys;
    }
}
