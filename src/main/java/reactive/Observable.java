/*
 * Wraps an ObservableOnSubscribe callback in a chainable stream: startWith, subscribeOn and
 * observeOn each return a new Observable whose callback calls the one before, so the whole chain
 * runs at subscription. subscribe wraps the observer or consumers in a Sink that drops signals
 * once the stream has ended, and run turns an exception thrown by the callback into onError. The
 * only shared state is the static timer thread.
 */
package reactive;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import functions.Consumer;

/**
 * A cold stream: each subscriber runs the source's work again and gets its items through an
 * Emitter until it disposes. subscribeOn picks the thread the work runs on, observeOn the thread
 * the items are delivered on; interval and timer tick on a timer thread.
 */
public class Observable<T> {
    /**
     * One daemon thread serves every interval and timer, so their ticks run one after another and
     * it does not keep the JVM alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "observable-timer");
        t.setDaemon(true);
        return t;
    });
    private final ObservableOnSubscribe<T> source;

    private Observable(ObservableOnSubscribe<T> source) {
        this.source = source;
    }

    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return new Observable<>(source);
    }

    public static <T> Observable<T> just(T item) {
        return create(e -> {
            e.onNext(item);
            e.onComplete();
        });
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        return create(e -> {
            T value = callable.call();
            e.onNext(value);
            e.onComplete();
        });
    }

    /** Emits 0, 1, 2... one each period, the first after one period. */
    public static Observable<Long> interval(long period, TimeUnit unit) {
        return interval(period, period, unit);
    }

    /** Emits 0, 1, 2... the first after initialDelay, then one each period. */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return create(e -> {
            // Arrays let the lambda change the counter and reach its own future, since captured
            // locals must be effectively final; each subscription gets its own pair and counts
            // from 0.
            long[] tick = {0};
            ScheduledFuture<?>[] future = new ScheduledFuture<?>[1];
            // The task only stops from inside a tick: with period 1 s, items 0 and 1 go out at 1 s
            // and 2 s, a disposal at 2.5 s is seen at 3 s, and that tick cancels without emitting.
            future[0] = TIMER.scheduleAtFixedRate(() -> {
                if (e.isDisposed()) {
                    future[0].cancel(false);
                } else {
                    e.onNext(tick[0]++);
                }
            }, initialDelay, period, unit);
        });
    }

    /** Emits 0 once after the delay, then completes. */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return create(e -> TIMER.schedule(() -> {
            e.onNext(0L);
            e.onComplete();
        }, delay, unit));
    }

    public Observable<T> startWith(T item) {
        // The item is sent on the subscribing thread before the source starts, so it comes first
        // even when the source emits later from elsewhere.
        return create(e -> {
            e.onNext(item);
            source.subscribe(e);
        });
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return create(e -> scheduler.execute(() -> run(source, e)));
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        return create(e -> source.subscribe(new Emitter<T>() {
            @Override
            public void onNext(T value) {
                scheduler.execute(() -> e.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> e.onError(error));
            }

            @Override
            public void onComplete() {
                scheduler.execute(e::onComplete);
            }

            @Override
            public boolean isDisposed() {
                return e.isDisposed();
            }
        }));
    }

    public void subscribe(Observer<? super T> observer) {
        // onSubscribe gets the Sink before any work starts, so the observer can dispose during
        // synchronous emissions; the call returns once the source's subscribe does.
        Sink<T> sink = new Sink<>(observer);
        observer.onSubscribe(sink);
        run(source, sink);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Completion is ignored here, and the Sink is returned only after run, so a synchronous
        // source such as just has already delivered everything by then.
        Sink<T> sink = new Sink<>(new Observer<T>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(T t) { onNext.accept(t); }
            public void onError(Throwable e) { onError.accept(e); }
            public void onComplete() { }
        });
        run(source, sink);
        return sink;
    }

    public Disposable subscribe() {
        return subscribe(item -> { }, Throwable::printStackTrace);
    }

    /**
     * Only Exception is caught, so an Error thrown by the source reaches the subscribing caller.
     */
    private static <T> void run(ObservableOnSubscribe<T> source, Emitter<T> emitter) {
        try {
            source.subscribe(emitter);
        } catch (Exception ex) {
            emitter.onError(ex);
        }
    }

    /** Delivers to the observer until disposed, ended by an error or completed. */
    private static final class Sink<T> implements Emitter<T>, Disposable {
        private final Observer<? super T> observer;
        private volatile boolean disposed;

        Sink(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(T value) {
            if (!disposed) {
                observer.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Setting the flag before calling the observer lets only one end signal through: a
            // second onError or a later onComplete is dropped.
            if (!disposed) {
                disposed = true;
                observer.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                disposed = true;
                observer.onComplete();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
