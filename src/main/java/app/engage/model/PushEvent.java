package app.engage.model;

import app.engage.actions.Action;

/**
 * A click on a pushed in-app message, handed to an ItemFilter with the action the message carries.
 */
public class PushEvent {
    private final Action action;

    public PushEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
