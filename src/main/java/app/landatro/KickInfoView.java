/*
 * View side of KickInfoPresenter: receives article lists, like results, and progress show and hide
 * calls.
 */
package app.landatro;

import java.util.ArrayList;

public interface KickInfoView {
    void onArticlesLoaded(ArrayList articles, String showMoreUrl);

    void onArticlesError(String message,int position);

    void onLikeSuccess(String message,int position);
    void onLikeFailure(String message,int position);

    void showProgress();
    void hideProgress();
}
