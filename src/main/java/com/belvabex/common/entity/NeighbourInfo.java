package com.belvabex.common.entity;

/**
 * A neighbour vote topic: its title and its end time (the "finished" text once closed).
 */
public class NeighbourInfo {
    private String topicTitle;
    private String entime;

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getEntime() {
        return entime;
    }
}
