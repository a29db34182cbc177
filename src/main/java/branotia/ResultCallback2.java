package branotia;

/**
 * Callback interface to be implemented to get the result callback
 *
 */
public interface ResultCallback2 {

    /**
     * Delivers a result
     *
     * @param responseCode The response code
     * @param data         The data object
     * @return object
     */
    Object onResult(int responseCode, Object data);
}
