/*
 * Connects a ContestCertificateListener view to ContestCertificateHelper. Each fetchCertificate
 * call builds a new helper whose callback passes a loaded model straight to the view. Any error
 * code and message collapse into the view's argument-less onError.
 */
package app.contest;

import app.community.contest.ContestCertificateHelper;

import eltalia.parenting.network.model.memories.ContestCertificateModel;

public class ContestCertificatePresenter {
    private final String tag= "ContestLeaderboardPresenterImp";

    private ContestCertificateListener view;

    public ContestCertificatePresenter(ContestCertificateListener listener) {
        view = listener;
    }

    public void fetchCertificate(String postId, String memorId) {
        ContestCertificateHelper helper = new ContestCertificateHelper(new ContestCertificateHelper.CertificateListener() {
            @Override
            public void onError(int code,String error) {
                // The helper's code and message are dropped here, so the view only learns that
                // loading failed.
                view.onError();
            }

            @Override
            public void onCertificateLoaded(ContestCertificateModel model) {
                view.onCertificateLoaded(model);
            }
        });
        helper.fetchCertificate(postId, memorId);
    }
}
