package com.braberel.listen;

/**
 * Row actions of the work-room list: follow / unfollow, and send a message.
 */
public interface Neibourlisten {
    void prised(int position);

    void sendMsg(int position);
}
