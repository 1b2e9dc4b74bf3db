/*
 * Carries no data; an instance signals by its type alone.
 */
package com.belvabex.xflc.voice.event;

public class CloseEvent {

    public CloseEvent() {
    }
}
