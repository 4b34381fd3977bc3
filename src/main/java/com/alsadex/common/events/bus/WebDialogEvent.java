/*
 * Immutable EventBus message with the title and URL for a screen's web dialog, posted by
 * UrlOpenAction.
 */
package com.alsadex.common.events.bus;

/**
 * Asks the screen to show the URL in its web dialog.
 */
public class WebDialogEvent {

    public final String title;
    public final String url;

    public WebDialogEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
