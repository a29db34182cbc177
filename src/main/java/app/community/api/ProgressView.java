/*
 * Callback contract through which ApiRequestController reports progress, loaded lists, status
 * changes and errors to a screen.
 */
package app.community.api;

import java.util.ArrayList;

public interface ProgressView {
    void showProgress();
    void hideProgress();
    void onListLoaded(ArrayList commentList, String id, String count, String epv, String content);
    void onEmpty();
    void onStatusChanged(int likeDislikeValues);
    void onSubmitted(int status, int position);
    void onError(int errorCode, String errorMessage);
    void onErrorWithCode(String message, int code);
}
