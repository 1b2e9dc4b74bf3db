package com.belvabex.xflc.voice.event;

/**
 * A service type picked in the voice assistant: its name and the text that stands for it.
 */
public class ServiceEvent {
    public String serviceType;
    public String content;

    public ServiceEvent(String serviceType, String content) {
        this.serviceType = serviceType;
        this.content = content;
    }
}
