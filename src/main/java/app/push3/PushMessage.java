package app.push3;

/**
 * A MoEngage push that a notification is built from, as the push listener hooks and stores pass it on.
 */
public class PushMessage {
}
