package app.progress;

import java.util.ArrayList;

/**
 * View that shows progress while a request runs and receives its result.
 */
public interface ProgressView {

    void showProgress();

    void hideProgress();

    void onSuccess(ArrayList items, int page, int itemsPerPage);

    /**
     * The message comes first here. The presenter passes the request status as code.
     */
    void onError(String message, int code);

}
