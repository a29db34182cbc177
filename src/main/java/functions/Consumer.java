package functions;

/**
 * Takes each item of an Observable.
 */
public interface Consumer<T> {
    void accept(T t);
}
