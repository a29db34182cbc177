package app.parser2;

import com.example.fc_thread_executor.executor.AsyncWorker;

import org.json.JSONObject;

/**
 * This class will act as a Thread and perform all the json parsing in the background.
 */
public class AsyncParseTask extends AsyncWorker {
    private String key;
    private Callback2 callback;
    private JSONObject response;

    public AsyncParseTask(String key, Callback2 callback, JSONObject response) {
        this.key = key;
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected Object doWork() {
        // This is the background step. parse gets only the key, so the implementation must already
        // hold the data it parses.
        Object object = callback.parse(key);
        return object;
    }

    @Override
    protected void thenDoUiRelatedWork(Object object) {
        // This is the delivery step, and the only place onResult or onError is called. A null
        // parse result is the only failure signal.
        if (object != null) {

            callback.onResult(key, object);
        } else {
            // Reported with the same key and error code 116.
            callback.onError(key, 116);
        }

    }


    /**
     * This interface will act as the callback listener for the Lower Layer.
     */
    public interface Callback2 {
        /**
         * This method will get the JsonParser for specific parsers.
         *
         * @param key will provide the information, for which parser to use.
         * @return an object after parsing the response.
         */
        Object parse(String key);

        /**
         * The call back method, to be called when the response if available.
         *
         * @param key will provide the information, for which parser to use.
         * @param object will contain information after Json Parsing.
         */
        void onResult(String key, Object object);

        /**
         *
         * @param key will provide the information, for which parser to use.
         * @param errorCode will provide the error code, which occured.
         */
        void onError(String key, int errorCode);
    }

}
