/*
 * Callbacks through which a certificate loader shows a loaded certificate or an empty state.
 */
package eltalia.parenting.app.quiz.quiz_certificate;

import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;

interface CertificateView {
    void showCertificate(QuizCertificateResultModel quizCertificateResultModel);

    void showNoCertificate();
}
