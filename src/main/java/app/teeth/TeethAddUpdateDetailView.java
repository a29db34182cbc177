/*
 * Screen callbacks used by TeethAddUpdateDetailPresenter for progress, success and errors.
 */
package app.teeth;

public interface TeethAddUpdateDetailView {

    void showProgress();

    void hideProgress();

    void showError(String errorMessage, int errorCode);

    void showSuccess();
}
