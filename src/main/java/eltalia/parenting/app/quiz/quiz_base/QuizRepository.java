/*
 * Wraps callback-based network helpers as Observables for QuizBasePresenter. Each method builds a
 * new helper inside Observable.create, so the request starts when the Observable is subscribed,
 * not when the method is called, and each subscription makes its own request. A success callback
 * emits the model once and then completes. An error callback becomes onError with an Exception
 * that carries only the message text. fetchQuiz and fetchAnnouncedWinner also keep their last
 * successful result in fields.
 */
package eltalia.parenting.app.quiz.quiz_base;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_category.ModelQuizCategory;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

import quiz.network.helpers.FetchQuizRequestHelper;
import quiz.network.helpers.GetServerTimeHelper;
import quiz.network.helpers.QuizAnnouncementUserListHelper;
import quiz.network.helpers.QuizBookmarkUnbookmarkRequestHelper;
import quiz.network.helpers.QuizCategoryHelper;
import quiz.network.helpers.QuizParticipantNowHelper;
import quiz.network.helpers.QuizSaveViewCountHelper;

public class QuizRepository {

    /**
     * Holds the most recent successful fetchQuiz result. Each success overwrites it, and it stays
     * null until the first one.
     */
    private ModelQuizData quizData;
    /**
     * Holds the most recent successful fetchAnnouncedWinner result, under the same overwrite rule.
     */
    private ModelQuizAnnouncedWinner announcedWinner;

    public Observable fetchCategories() {
        return Observable.create(emitter -> {
            new QuizCategoryHelper(new QuizCategoryHelper.QuizCategoryCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The errorCode is dropped, so the presenter's onError sees only the message.
                    emitter.onError(new Exception(errorMessage));

                }

                @Override
                public void onCategoryLoaded(ModelQuizCategory modelQuizCategory) {
                    // The item is emitted before completion, so the presenter's onNext handler
                    // renders and clears loading before its onComplete runs.
                    emitter.onNext(modelQuizCategory);
                    emitter.onComplete();
                }

            }).requestCategories();
        });
    }

    /**
     * All four arguments pass unchanged to FetchQuizRequestHelper.fetchQuizzes, so paging and the
     * category filter are handled there.
     */
    public Observable fetchQuiz(int pageNumber, int pageLimit, String categoryId, QuizBaseActivity.QuizTab selectedTab) {
        return Observable.create(emitter -> {
            new FetchQuizRequestHelper(new FetchQuizRequestHelper.QuizListCallback() {
                @Override
                public void onQuizDataLoaded(ModelQuizData modelQuizData) {
                    // The field is updated before emitting, so it already holds the new data when
                    // the subscriber's onNext runs.
                    quizData = modelQuizData;
                    emitter.onNext(quizData);
                    emitter.onComplete();
                }

                @Override
                public void onQuizError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).fetchQuizzes(pageNumber, pageLimit, categoryId, selectedTab);
        });
    }

    public Observable fetchAnnouncedWinner() {
        return Observable.create(emitter -> {
            new QuizAnnouncementUserListHelper(new QuizAnnouncementUserListHelper.QuizAnnouncementCallback() {
                @Override
                public void onWinnerLoaded(ModelQuizAnnouncedWinner modelQuizAnnouncedWinner) {
                    announcedWinner = modelQuizAnnouncedWinner;
                    emitter.onNext(announcedWinner);
                    emitter.onComplete();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).requestAnnouncementUsers();
        });
    }

    public Observable fetchServerTime() {
        return Observable.create(emitter -> {
            new GetServerTimeHelper(new GetServerTimeHelper.ServerTimeCallback() {
                @Override
                public void onServerTimeLoaded(QuizGetServerTimeResult quizGetServerTimeResult) {
                    emitter.onNext(quizGetServerTimeResult);
                    emitter.onComplete();
                }

                @Override
                public void onServerTimeError(int errorCode, String toastMessage) {
                    // The helper's toast message becomes the exception message. That text is all
                    // the presenter's onError receives.
                    emitter.onError(new Exception(toastMessage));
                }
            }).fetchServerTime();
        });
    }

    /**
     * quizId and status go to the helper unchanged. The presenter casts the emitted item back to
     * QuizBookmarkModel.
     */
    public Observable bookmarkQuiz(String quizId, String status) {
        return Observable.create(emitter -> {
            new QuizBookmarkUnbookmarkRequestHelper(new QuizBookmarkUnbookmarkRequestHelper.BookmarkCallback() {
                @Override
                public void onBookmarkLoaded(QuizBookmarkModel response) {
                    emitter.onNext(response); // return the full response
                    emitter.onComplete();
                }

                @Override
                public void onBookmarkError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).bookmarkQuiz(quizId, status);
        });
    }

    /**
     * aboutClick receives the presenter's status argument and is forwarded to participateNow as
     * is.
     */
    public Observable fetchParticipantNow(String quizId, String aboutClick) {
        return Observable.create(emitter -> {
            new QuizParticipantNowHelper(new QuizParticipantNowHelper.ParticipantNowCallback() {
                @Override
                public void onParticipantNowLoaded(QuizParticipantNowResult response) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onParticipantNowError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).participateNow(quizId, aboutClick);
        });
    }

    public Observable saveViewCount(String quizId) {
        return Observable.create(emitter -> {
            new QuizSaveViewCountHelper(new QuizSaveViewCountHelper.QuizSaveViewCountCallback() {
                @Override
                public void onViewCountSaved(QuizSaveViewCountResult response) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // This helper names its failure callback onFailure, but it maps to onError
                    // with the message in the same way as the others.
                    emitter.onError(new Exception(errorMessage));
                }
            }).submitViewCount(quizId);
        });
    }
}
