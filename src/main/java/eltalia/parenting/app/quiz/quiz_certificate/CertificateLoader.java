/*
 * Contract for requesting one quiz certificate by quiz id and certificate id.
 */
package eltalia.parenting.app.quiz.quiz_certificate;

interface CertificateLoader {
    void loadCertificate(String quizId,String certificateId);
}
