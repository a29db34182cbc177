package app.engage.actions;

/**
 * What a click on a pushed message asks for; the kinds are its subclasses.
 */
public abstract class Action {
}
