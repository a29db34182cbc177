/*
 * Callbacks used by BlogModerationPresenter for progress, a loaded page of blogs, or an error code
 * with its message.
 */
package velnora;

import java.util.ArrayList;

public interface BlogModerationView {
    void showProgress();

    void hideProgress();

    void onBlogsLoaded(ArrayList blogs);

    void onError(int errorCode, String errorMessage);
}
