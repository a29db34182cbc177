package events;

import reactive.Observer;

/**
 * A source of tracked messages: each observer given to track receives every later message until it
 * disposes.
 */
public interface Observable {
    void track(Observer observer);
}
