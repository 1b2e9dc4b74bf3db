/*
 * Holds one user id, set once by the constructor and read through getUserId.
 */
package com.belvabex.common.event;

public class UserBlockedEvent {
    private String userId;
    public UserBlockedEvent(String userId){
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
