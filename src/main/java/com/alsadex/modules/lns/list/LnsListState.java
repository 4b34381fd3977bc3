package com.alsadex.modules.lns.list;

/**
 * State of the entity screens shared across them.
 */
public class LnsListState {

    /** True while an entity's details are shown; back from them resets it. */
    public static boolean isDetailsOpen;
}
