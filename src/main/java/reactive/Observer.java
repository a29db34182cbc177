package reactive;

import disposables.Disposable;

/**
 * Receives what an Observable emits: first the Disposable that stops it, then the items, then an
 * error or the completion.
 */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
