/*
 * Presenter that runs three repository loads: quiz questions, participants-now and saving the
 * participant count. Each starts on the IO scheduler, and its results are delivered on the
 * scheduler from Schedulers.getScheduler(), which is where the view is called. Each load keeps its
 * subscription in its own field, and dispose() cancels all three. Results pass through a handle
 * method that hides progress, then calls a success callback or a failure/empty callback depending
 * on whether the result is null. Errors hide progress; only the questions load also tells the view
 * to refresh and show no results.
 */
package quiz;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;

import background.IoScheduler;
import scheduling.Schedulers;

import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;

public class QuizQuestionsPresenter {

    private final String TAG = "QuizQsnsPresenterImpl";


    private QuizRepository repository;

    private QuizView view;


    /**
     * Set in onSubscribe. Each new load disposes and replaces the previous one for its kind.
     */
    private Disposable questionsDisposable;
    private Disposable participantsDisposable;
    private Disposable saveCountDisposable;


    public QuizQuestionsPresenter(QuizView view, QuizRepository repository) {
        this.repository = repository;
        this.view = view;
    }


    /**
     * Progress is not shown here, unlike the other loads. A null result goes to onQuestionsEmpty,
     * and an error goes to onRefreshRequired followed by showNoResults.
     */
    public void loadQuestions(String quizId, String quiz_attempt_id) {

        // The repository returns an untyped Observable; the request itself starts only when
        // subscribe runs below.
        Observable observable = repository.fetchQuestions(quizId, quiz_attempt_id);

        Observer<ModelQuizQsns> observer = new Observer<ModelQuizQsns>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing the earlier subscription stops a repeated call's older request from
                // delivering a stale result to the view.
                if (questionsDisposable != null) {
                    questionsDisposable.dispose();
                }
                questionsDisposable = d;
            }

            @Override
            public void onNext(ModelQuizQsns result) {
                handleQuestions(result);
            }

            @Override
            public void onError(Throwable e) {
                view.setProgressVisible(false);
                view.onRefreshRequired();
                view.showNoResults();
            }

            @Override
            public void onComplete() {
                // Completion comes after onNext, which has already hidden progress; this also
                // covers completion without a value.
                view.setProgressVisible(false);
            }
        };

        // The work starts on the IO scheduler and the callbacks are delivered on the other
        // scheduler, so the view is only touched there.
        observable
                .subscribeOn(IoScheduler.io())
                .observeOn(Schedulers.getScheduler())
                .subscribe(observer);
    }


    /**
     * Shows progress first. An error only hides it, so a failed request reaches no failure
     * callback; onQuizLoadFailed fires only for a null result.
     */
    public void loadParticipantsNow(String communityId, String quizId) {
        view.setProgressVisible(true);

        Observable observable = repository.fetchParticipantsNow(communityId, quizId);

        Observer<QuizParticipantNowResult> observer = new Observer<QuizParticipantNowResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (participantsDisposable != null) {
                    participantsDisposable.dispose();
                }
                participantsDisposable = d;
            }

            @Override
            public void onNext(QuizParticipantNowResult result) {
                handleParticipantsNow(result);
            }

            @Override
            public void onError(Throwable e) {
                view.setProgressVisible(false);
            }

            @Override
            public void onComplete() {
                view.setProgressVisible(false);
            }
        };

        observable
                .subscribeOn(IoScheduler.io())
                .observeOn(Schedulers.getScheduler())
                .subscribe(observer);


    }

    /**
     * Same pattern as the participants load. A null result goes to onParticipantCountFailed, while
     * an error only hides progress.
     */
    public void saveParticipantCount(String qId) {
        view.setProgressVisible(true);
        Observable observable = repository.saveParticipantCount(qId);

        Observer<QuizSaveParticipentCountResult> observer = new Observer<QuizSaveParticipentCountResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (saveCountDisposable != null) {
                    saveCountDisposable.dispose();
                }
                saveCountDisposable = d;
            }

            @Override
            public void onNext(QuizSaveParticipentCountResult result) {
                handleSaveResult(result);
            }

            @Override
            public void onError(Throwable e) {
                view.setProgressVisible(false);
            }

            @Override
            public void onComplete() {
                view.setProgressVisible(false);
            }
        };

        observable
                .subscribeOn(IoScheduler.io())
                .observeOn(Schedulers.getScheduler())
                .subscribe(observer);
    }

    /**
     * Disposes the loads still running, so none of them calls back into a closed view.
     */
    public void dispose() {
        // Each field stays null until its load first subscribes, so every one is checked on its
        // own.
        if (questionsDisposable != null) {
            questionsDisposable.dispose();
        }
        if (participantsDisposable != null) {
            participantsDisposable.dispose();
        }
        if (saveCountDisposable != null) {
            saveCountDisposable.dispose();
        }
    }

    /**
     * Only null counts as empty; a non-null model goes to onQuestionsLoaded whatever it contains.
     */
    private void handleQuestions(ModelQuizQsns result) {
        view.setProgressVisible(false);
        if (result != null) {
            view.onQuestionsLoaded(result);
        } else {
            view.onQuestionsEmpty();
        }
    }

    private void handleParticipantsNow(QuizParticipantNowResult result) {
        view.setProgressVisible(false);

        if (result != null) {
            view.onParticipantsLoaded(result);
        } else {
            view.onQuizLoadFailed();
        }
    }

    private void handleSaveResult(QuizSaveParticipentCountResult res) {
        view.setProgressVisible(false);

        if (res != null) {
            view.onParticipantCountSaved(res);
        } else {
            view.onParticipantCountFailed();
        }
    }
}
