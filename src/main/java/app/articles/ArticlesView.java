/*
 * Contract for a screen that shows articles, a progress state, messages and poll vote updates.
 */
package app.articles;

import java.util.ArrayList;

public interface ArticlesView {
    void showProgress();
    void hideProgress();
    void showErrorMessage(String message, int code);
    void showMessage(String message, int code);
    void showArticles(ArrayList articles);
    void updateUserVote(boolean voted, int position, int pollID);
}
