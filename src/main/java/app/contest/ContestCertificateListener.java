/*
 * View-side callbacks from ContestCertificatePresenter: a loaded ContestCertificateModel, or an
 * error signal with no details.
 */
package app.contest;

import eltalia.parenting.network.model.memories.ContestCertificateModel;

public interface ContestCertificateListener {
    void onCertificateLoaded(ContestCertificateModel certificateModel);

    void onError();
}
