package eltalia.parenting.app.quiz.custom_view;

/** Told by OtpView when every box of the answer is filled. */
public interface OtpListener {
    void onOtpComplete(String otp);
}
