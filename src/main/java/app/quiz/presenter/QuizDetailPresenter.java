package app.quiz.presenter;

import Yf.e_2;
import Yf.i_2;

import bg.b_2;

import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

/**
 * Each load shows visibility before subscribing. onError and onComplete hide it, and every result
 * handler except the quiz detail one also hides it, so false can arrive twice.
 */
public class QuizDetailPresenter {

    private final String tag = "QuizDetailPagePresenterImpl";
    private QuizDetailView view;
    private QuizRepository repository;
    private b_2 subscription, detailSubscription;

    public QuizDetailPresenter(QuizDetailView view, QuizRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadQuizDetail(String quizId) {
        view.onVisibilityChanged(true);

        e_2 observable = repository.getQuizDetail(quizId);
        i_2 observer = new i_2() {

            @Override
            public void a(b_2 disposable) {
                // detailSubscription is shared with loadParticipantNow, so whichever subscribes
                // later replaces the value held here.
                detailSubscription = disposable;

            }

            @Override
            public void b(Object result) {
                handleQuizDetail((QuizDetailResponseModel) result);
            }

            public void handleQuizDetail(QuizDetailResponseModel responseModel) {

                // A null response is reported through onQuizDetailNotFound, not onError.
                // Visibility is left for onComplete to hide.
                if (responseModel != null) {
                    view.showQuizDetail(responseModel);
                } else {
                    view.onQuizDetailNotFound();
                }
            }

            @Override
            public void onError(Throwable error) {
                // This only hides visibility. No not-found callback is made on failure.
                view.onVisibilityChanged(false);


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }
        };

        observable.t(pg.a_2.b()).m(ag.a_2.a()).c(observer);
    }

    public void loadParticipantNow(String quizId, String parentId) {
        view.onVisibilityChanged(true);

        e_2 observable = repository.getParticipantNow(quizId, parentId);
        i_2 observer = new i_2() {

            @Override
            public void a(b_2 disposable) {
                detailSubscription = disposable;

            }

            @Override
            public void b(Object result) {
                handleParticipantNow((QuizParticipantNowResult) result);
            }

            public void handleParticipantNow(QuizParticipantNowResult participantNowResponse) {
                // Visibility is hidden before the result is shown, and onComplete hides it again
                // afterwards.
                view.onVisibilityChanged(false);

                if (participantNowResponse != null) {
                    view.showParticipantStatus(participantNowResponse);

                } else {
                    view.onParticipantNotFound();

                }
            }

            @Override
            public void onError(Throwable error) {
                view.onVisibilityChanged(false);


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }
        };

        observable.t(pg.a_2.b()).m(ag.a_2.a())
                .c(observer);
    }

    public void saveViewCount(String quizId) {
        view.onVisibilityChanged(true);

        e_2 observable = repository.saveViewCount(quizId);
        i_2 observer = new i_2() {

            @Override
            public void a(b_2 disposable) {
                // subscription is shared with loadServerTime, so only the most recent of the two
                // is kept.
                subscription = disposable;

            }

            @Override
            public void b(Object result) {
                handleViewCountSaved((QuizSaveViewCountResult) result);
            }

            public void handleViewCountSaved(QuizSaveViewCountResult saveViewCountResult) {
                view.onVisibilityChanged(false);

                // A null result maps to onViewCountFailed. A failed request goes to onError
                // instead, which only hides visibility.
                if (saveViewCountResult != null) {
                    view.showViewCountSaved(saveViewCountResult);
                } else {
                    view.onViewCountFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onVisibilityChanged(false);


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }

        };

        observable.t(pg.a_2.b())
                .m(ag.a_2.a())
                .c(observer);
    }

    public void loadServerTime() {
        view.onVisibilityChanged(true);

        e_2 observable = repository.getServerTime();
        i_2 observer = new i_2() {

            @Override
            public void a(b_2 disposable) {
                subscription = disposable;

            }

            @Override
            public void b(Object result) {
                handleServerTime((QuizGetServerTimeResult) result);
            }

            public void handleServerTime(QuizGetServerTimeResult serverTimeResult) {
                view.onVisibilityChanged(false);

                if (serverTimeResult != null) {
                    view.showServerTime(serverTimeResult);
                } else {
                    view.onServerTimeNotFound();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Server time failures do reach this method, but the view only sees visibility
                // turned off.
                view.onVisibilityChanged(false);


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }

        };

        observable.t(pg.a_2.b())
                .m(ag.a_2.a())
                .c(observer);
    }
}
