package reactive;

/**
 * The work an Observable does for each subscriber, emitting through the given Emitter.
 */
public interface ObservableOnSubscribe<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
