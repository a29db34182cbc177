package reactive;

import java.util.concurrent.Executor;

/**
 * Where an Observable subscribes (subscribeOn) or delivers its items (observeOn).
 */
public interface Scheduler extends Executor {
}
