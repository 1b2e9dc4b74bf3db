package com.belvabex.neighbours.interfaces;

/**
 * Like / unlike of the topic at position in a topic list.
 */
public interface NeighboursPraiseInterface {
    void neighboursPraise(String topicId, int position);

    void neighboursCancelPraise(String topicId, int position);
}
