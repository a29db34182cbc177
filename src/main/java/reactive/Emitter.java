package reactive;

/**
 * Hands items, an error or the completion to the subscriber of an Observable.
 */
public interface Emitter<T> {
    void onNext(T value);

    void onError(Throwable error);

    void onComplete();

    /** True once the subscriber disposed its subscription or the stream ended. */
    boolean isDisposed();
}
