/*
 * Callbacks a door manager invokes to start a connection and to pass on a received notification
 * string.
 */
package com.belvabex.applet.door;

public interface RefreshListener {
    boolean startConnect();

    void completeOneCycleProcess(String receiveNotify);
}
