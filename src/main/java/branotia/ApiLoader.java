package branotia;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

/** Runs one of a screen's server calls off the main thread: the screen's callbacks make the call for the loader's id and arguments. */
public class ApiLoader extends AsyncTaskLoader<ApiResponse> {
    public interface ApiLoaderCallbacks {
        ApiResponse load(Context context, int id, Bundle args);
    }

    private final int id;
    private final Bundle args;
    private final ApiLoaderCallbacks callbacks;
    private ApiResponse result;

    public ApiLoader(Context context, int id, Bundle args, ApiLoaderCallbacks callbacks) {
        super(context);
        this.id = id;
        this.args = args;
        this.callbacks = callbacks;
    }

    /** The screens start each call themselves (initLoader(...).forceLoad()), so a start only hands back an answer already had. */
    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
    }

    @Override
    public ApiResponse loadInBackground() {
        return callbacks.load(getContext(), id, args);
    }

    @Override
    public void deliverResult(ApiResponse data) {
        result = data;
        super.deliverResult(data);
    }
}
