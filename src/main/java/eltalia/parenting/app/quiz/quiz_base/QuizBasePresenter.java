/*
 * Drives the quiz base screen between QuizRepository and QuizBaseView. Each public method first
 * shows an indicator on the view: setLoading for list loads, or the progress indicator for single
 * actions. It then subscribes to a repository Observable on IoScheduler and observes on
 * Schedulers.getScheduler(). Each onNext handler clears the indicator and picks a success call or
 * an empty/failed call on the view, and onComplete clears the indicator again. Two Disposable
 * fields are shared between methods, each holding the handle from whichever of its subscriptions
 * started last.
 */
package eltalia.parenting.app.quiz.quiz_base;

import androidx.annotation.NonNull;

import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_category.ModelQuizCategory;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

import background.IoScheduler;
import scheduling.Schedulers;
import ui.QuizBaseView;

public class QuizBasePresenter {

    private QuizRepository repository;
    private QuizBaseView view;
    private final String tag = QuizBasePresenter.class.getSimpleName();
    private final long timeoutMillis = 3000;
    /**
     * Written by loadServerTime and saveViewCount. A later subscription from either one replaces
     * the handle stored by the earlier.
     */
    private Disposable disposable;
    /**
     * Written by bookmarkQuiz and loadParticipantNow. It holds only the most recent of their
     * subscriptions.
     */
    private Disposable progressDisposable;


    public QuizBasePresenter(QuizBaseView view, QuizRepository repository) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Results are shown only when the list is non-null and has at least one item. For example, a
     * reply whose result has size 0 goes to showNoQuizResults. On failure only the loading flag is
     * cleared, and neither results nor the empty state is shown.
     */
    public void loadQuizList(int pageno, int limit, String category, QuizBaseActivity.QuizTab selectedTab) {
        view.setLoading(true);

        repository.fetchQuiz(pageno,limit,category,selectedTab)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer<ModelQuizData>() {
                    // The Disposable passed here is not stored, so this subscription cannot be
                    // cancelled from the presenter.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ModelQuizData quiz) {
                        handleQuizData(quiz);
                    }

                    /**
                     * Called for each quiz list emitted.
                     */
                    private void handleQuizData(ModelQuizData quizData) {
                        // Handle each emitted quiz list
                        view.setLoading(false);
                        if(quizData!=null && quizData.getResult()!=null && quizData.getResult().size()>0){
                            view.showQuizResults(quizData.getResult());
                        }
                        else
                            view.showNoQuizResults();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        // On success this runs after onNext, so setLoading(false) reaches the view
                        // twice. It also clears loading if the stream completes without any item.
                        view.setLoading(false);
                    }
                });
    }

    public void loadServerTime(){
        view.setLoading(true);
        // The Observer is raw, so onNext receives Object. The cast in onNext relies on
        // fetchServerTime emitting a QuizGetServerTimeResult.
        repository.fetchServerTime().subscribeOn(IoScheduler.getInstance()).observeOn(Schedulers.getScheduler()).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable1) {
                disposable = disposable1;
            }

            @Override
            public void onNext(@NonNull Object o) {

                handleServerTime((QuizGetServerTimeResult) o);
            }

            private void handleServerTime(QuizGetServerTimeResult quizGetServerTimeResult) {
                view.setLoading(false);
                // showServerTimeError is reached here when the value is null. A failed request
                // goes to onError, which clears loading and also calls showServerTimeError.
                if(quizGetServerTimeResult!=null){
                    view.showServerTime(quizGetServerTimeResult);
                }else{
                    view.showServerTimeError();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                view.setLoading(false);
                view.showServerTimeError();
            }

            @Override
            public void onComplete() {
                view.setLoading(false);
            }
        });

    }

    public void bookmarkQuiz(String quizId, String status) {
        // Every terminal path below dismisses the progress indicator: success in handleBookmark,
        // then onError or onComplete.
        view.showProgressIndicator();

        repository.bookmarkQuiz(quizId, status)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        progressDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleBookmark((QuizBookmarkModel) o);
                    }

                    private void handleBookmark(QuizBookmarkModel response) {
                        view.dismissProgressIndicator();

                        // Only a null response counts as failure here. The response is passed to
                        // onBookmarkSuccess without inspecting its contents, so any status field
                        // it carries has to be read by the view.
                        if (response != null) {
                            view.onBookmarkSuccess(response);
                        }
                        else {
                            view.onBookmarkFailed();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.dismissProgressIndicator();
                        view.onBookmarkFailed();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressIndicator();
                    }
                });
    }

    /**
     * Uses the same non-null, non-empty rule as the quiz list, showing showNoCategories otherwise.
     * On error only the loading flag is cleared.
     */
    public void loadCategories() {
        view.setLoading(true);

        repository.fetchCategories()
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCategories((ModelQuizCategory) o);
                    }

                    private void handleCategories(ModelQuizCategory categoryData) {
                        view.setLoading(false);

                        if (categoryData != null && categoryData.getResult() != null && categoryData.getResult().size() > 0) {
                            view.showCategories(categoryData.getResult());
                        } else {
                            view.showNoCategories();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                    }
                });
    }

    /**
     * status is forwarded as the repository's aboutClick argument. This flow uses the progress
     * indicator rather than setLoading.
     */
    public void loadParticipantNow(String quizId, String status) {
        view.showProgressIndicator();
        repository.fetchParticipantNow(quizId, status)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        progressDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleParticipantNow((QuizParticipantNowResult) o);
                    }
                    private void handleParticipantNow(QuizParticipantNowResult result) {
                        view.dismissProgressIndicator();

                        // Here only a null result calls onParticipantNowFailed. A failed request
                        // dismisses the indicator and calls it from onError.
                        if (result != null) {
                            view.showParticipantNow(result);
                        }
                        else {
                            view.onParticipantNowFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.dismissProgressIndicator();
                        view.onParticipantNowFailed();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressIndicator();
                    }
                });
    }

    /**
     * Makes the same repository request as loadQuizList but reports through showQuizzes and
     * showNoQuizzes, so the caller's choice of method decides which pair of view callbacks runs.
     */
    public void loadQuizResults(int pageno, int limit, String category, QuizBaseActivity.QuizTab selectedTab) {
        view.setLoading(true);

        repository.fetchQuiz(pageno, limit, category, selectedTab)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {}

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleQuizResults((ModelQuizData) o);
                    }

                    private void handleQuizResults(ModelQuizData quizData) {
                        view.setLoading(false);
                        if (quizData != null && quizData.getResult()!=null && quizData.getResult().size() > 0) {
                            view.showQuizzes(quizData.getResult());
                        } else {
                            view.showNoQuizzes();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                    }
                });
    }

    public void loadAnnouncedWinner() {
        view.setLoading(true);

        repository.fetchAnnouncedWinner()
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleAnnouncedWinner((ModelQuizAnnouncedWinner) o);
                    }

                    private void handleAnnouncedWinner(ModelQuizAnnouncedWinner winner) {
                        view.setLoading(false);
                        // Only null is checked here. Unlike the quiz and category loads, no list
                        // inside the winner model is tested for emptiness before
                        // showAnnouncedWinner.
                        if (winner != null) {
                            view.showAnnouncedWinner(winner);
                        } else {
                            view.showNoAnnouncedWinner();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                    }
                });
    }

    /**
     * Reports through the progress indicator. Its subscription handle goes into the disposable
     * field it shares with loadServerTime.
     */
    public void saveViewCount(String quizId) {
        view.showProgressIndicator();

        repository.saveViewCount(quizId)
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(Schedulers.getScheduler())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The parameter named disposable shadows the field, so the qualified
                        // QuizBasePresenter.this is needed to store it in the field.
                        QuizBasePresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleViewCount((QuizSaveViewCountResult) o);
                    }

                    private void handleViewCount(QuizSaveViewCountResult response) {
                        view.dismissProgressIndicator();

                        // Same null-only rule. A failed request reaches onError, which also calls
                        // onViewCountFailed.
                        if (response != null) {
                            view.onViewCountSaved(response);
                        } else {
                            view.onViewCountFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.dismissProgressIndicator();
                        view.onViewCountFailed();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressIndicator();
                    }
                });
    }
}
