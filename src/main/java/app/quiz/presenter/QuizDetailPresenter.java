/*
 * Drives a quiz detail screen by linking QuizRepository to a QuizDetailView. Each public method
 * signals visibility true, subscribes to one repository Observable with the work on the IO
 * scheduler, and receives results on the scheduler from Schedulers.getScheduler. A non-null result
 * goes to the matching view show method, while a null one or an error goes to that request's
 * not-found or failed callback. Detail and participant loads store their Disposable in
 * detailSubscription, view count and server time loads in subscription, so each field keeps only
 * the latest of its pair.
 */
package app.quiz.presenter;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

public class QuizDetailPresenter {

    private final String tag = "QuizDetailPagePresenterImpl";
    private QuizDetailView view;
    private QuizRepository repository;
    private Disposable subscription, detailSubscription;

    public QuizDetailPresenter(QuizDetailView view, QuizRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadQuizDetail(String quizId) {
        // Visibility is turned on before subscribing, and onError and onComplete each turn it off
        // again.
        view.onVisibilityChanged(true);

        Observable observable = repository.getQuizDetail(quizId);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Overwrites any disposable stored earlier by a detail or participant load.
                detailSubscription = disposable;

            }

            @Override
            public void onNext(Object result) {
                // Unlike the other loads, this handler leaves visibility alone; it goes off in
                // onComplete, which the repository calls right after onNext.
                handleQuizDetail((QuizDetailResponseModel) result);
            }

            public void handleQuizDetail(QuizDetailResponseModel responseModel) {

                if (responseModel != null) {
                    view.showQuizDetail(responseModel);
                } else {
                    view.onQuizDetailNotFound();
                }
            }

            @Override
            public void onError(Throwable error) {
                // This hides visibility and reports the detail as not found on failure.
                view.onVisibilityChanged(false);
                view.onQuizDetailNotFound();


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }
        };

        // subscribeOn runs the repository request on the IO scheduler; observeOn delivers every
        // callback, and so every view call, on the scheduler from Schedulers.getScheduler.
        observable.subscribeOn(background.IoScheduler.io()).observeOn(scheduling.Schedulers.getScheduler()).subscribe(observer);
    }

    public void loadParticipantNow(String quizId, String parentId) {
        view.onVisibilityChanged(true);

        Observable observable = repository.getParticipantNow(quizId, parentId);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                detailSubscription = disposable;

            }

            @Override
            public void onNext(Object result) {
                handleParticipantNow((QuizParticipantNowResult) result);
            }

            public void handleParticipantNow(QuizParticipantNowResult participantNowResponse) {
                // Visibility is switched off here and again in onComplete, so on success the view
                // receives false twice.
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
                // A failed participation request reaches the view the same way as a null result.
                view.onParticipantNotFound();


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }
        };

        observable.subscribeOn(background.IoScheduler.io()).observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);
    }

    public void saveViewCount(String quizId) {
        view.onVisibilityChanged(true);

        Observable observable = repository.saveViewCount(quizId);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Shares this field with loadServerTime, so only the later of the two
                // subscriptions is kept.
                subscription = disposable;

            }

            @Override
            public void onNext(Object result) {
                handleViewCountSaved((QuizSaveViewCountResult) result);
            }

            public void handleViewCountSaved(QuizSaveViewCountResult saveViewCountResult) {
                view.onVisibilityChanged(false);

                // A null result maps to onViewCountFailed. A failed request goes to onError
                // instead, which hides visibility and also calls onViewCountFailed.
                if (saveViewCountResult != null) {
                    view.showViewCountSaved(saveViewCountResult);
                } else {
                    view.onViewCountFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onVisibilityChanged(false);
                view.onViewCountFailed();


            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);

            }

        };

        // Same threading as the other loads: the request runs on IO and the callbacks run on the
        // observing scheduler.
        observable.subscribeOn(background.IoScheduler.io())
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);
    }

    public void loadServerTime() {
        view.onVisibilityChanged(true);

        Observable observable = repository.getServerTime();
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Overwrites the disposable stored by saveViewCount, if one is there.
                subscription = disposable;

            }

            @Override
            public void onNext(Object result) {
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
                // Server time failures do reach this method, and the view sees visibility
                // turned off and the time reported as not found.
                view.onVisibilityChanged(false);
                view.onServerTimeNotFound();


            }

            @Override
            public void onComplete() {
                // Runs only after onNext, since the repository completes right after emitting, so
                // visibility is turned off a second time here.
                view.onVisibilityChanged(false);

            }

        };

        observable.subscribeOn(background.IoScheduler.io())
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);
    }
}
