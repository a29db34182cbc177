/*
 * Runs the participant-list and follow requests through the ParticipantsRepository and reports
 * each outcome to the QuizParticipantsView. Each request subscribes on IoScheduler.ioThread() and
 * observes on Schedulers.getScheduler(), so the view callbacks run on that observing scheduler.
 */
package eltalia.parenting.app.quiz.quiz_participants;

import reactive.Observable;
import reactive.Observer;

import app.config4.QuestionEvent;

import disposables.Disposable;

import data.ParticipantsRepository;

import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;

import background.IoScheduler;

import scheduling.Schedulers;

public class QuizParticipantsPresenter {
    private QuizParticipantsView view;
    /**
     * Overwritten by each new subscription, so each holds only the latest request of its kind.
     */
    private Disposable listDisposable, followDisposable;
    private ParticipantsRepository repository;

    public QuizParticipantsPresenter(ParticipantsRepository repository, QuizParticipantsView view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * authorCommunityUserId is the participant being followed, and communityUserId is the stored id of the
     * current user.
     */
    public void followUser(QuestionEvent followActionEvent, String authorCommunityUserId, String communityUserId) {
        requestFollow(followActionEvent, authorCommunityUserId, communityUserId);
    }

    /**
     * A null response and an error both end in onFollowFailed; any non-null response goes to
     * onFollowResult, which checks the success field itself.
     */
    public void requestFollow(QuestionEvent followActionEvent, String authorCommunityUserId, String communityUserId) {
        Observable observable = repository.follow(followActionEvent, authorCommunityUserId, communityUserId);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                followDisposable = d;
            }

            @Override
            public void onNext(Object object) {
                handleFollow((QuizFollowResponseModel) object);
            }

            private void handleFollow(QuizFollowResponseModel response) {
                if (response != null) {
                    view.onFollowResult(response);
                } else {
                    view.onFollowFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFollowFailed();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(IoScheduler.ioThread())
                .observeOn(Schedulers.getScheduler()).subscribe(observer);
    }

    public void loadParticipants(String questId, int pageSize, int page) {
        requestParticipants(questId, pageSize, page);
    }

    /**
     * Only a non-null response with at least one result reaches onParticipantsLoaded; null, empty
     * and failed responses all end in showNoResults, so the view never gets an empty model from
     * here.
     */
    public void requestParticipants(String questId, int pageSize, int page) {
        Observable observable = repository.getParticipants(questId, pageSize, page);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                listDisposable = d;
            }

            @Override
            public void onNext(Object object) {
                handleParticipants((QuizPartsModel) object);
            }

            private void handleParticipants(QuizPartsModel response) {
                if (null != response && response.getResult().size() > 0) {
                    view.onParticipantsLoaded(response);
                } else {
                    view.showNoResults();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showNoResults();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(IoScheduler.ioThread())
                .observeOn(Schedulers.getScheduler()).subscribe(observer);
    }
}
