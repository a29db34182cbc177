/*
 * Drives a PollTemplateView from the three PollsApi2 streams. Each load method turns the loading
 * indicator on, subscribes an anonymous Observer through the SchedulerProvider scheduler, and
 * keeps the Disposable from onSubscribe in a field for that kind of request. Every end path (data,
 * error, completion) turns the indicator off again. Each observer casts its onNext value to the
 * type its API method emits.
 */
package polls;

import app.poll.presenter.PollTemplateView;

import polls.model.PollData;
import polls.model.PollsMainData;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import scheduling.SchedulerProvider;

public class PollsPresenter {

    private final String tag = "PollsPresenterImpl";
    /**
     * Each of these three fields holds the Disposable of the latest subscription of its kind; a
     * new load of the same kind overwrites the earlier reference.
     */
    private Disposable pollsDisposable;
    private Disposable detailsDisposable;
    private Disposable statusDisposable;
    private PollTemplateView view;
    private PollsApi2 repository;

    public PollsPresenter(PollTemplateView pollTemplateView, PollsApi2 api) {
        this.view = pollTemplateView;
        this.repository = api;
    }

    /**
     * Shows the templates on success. A null payload or any error leads to showEmptyState, so no
     * error text reaches the view from this path.
     */
    public void loadPolls(String tag, boolean calLogApi) {
        view.setLoadingVisible(true);
        Observable observable = this.repository.fetchPolls(tag, calLogApi);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                pollsDisposable = d;
            }

            @Override
            public void onNext(Object obj) {
                // The cast depends on fetchPolls emitting only PollsMainData; any other type would
                // throw ClassCastException inside onNext.
                onPollsLoaded((PollsMainData) obj);
            }

            @Override
            public void onError(Throwable e) {
                view.setLoadingVisible(false);
                view.showEmptyState();
            }

            @Override
            public void onComplete() {
                view.setLoadingVisible(false);
            }

            public void onPollsLoaded(PollsMainData data) {
                view.setLoadingVisible(false);
                if (data != null) {
                    view.showTemplates(data);
                } else {
                    view.showEmptyState();
                }
            }
        };
        // subscribeOn and observeOn both take the same scheduler, so the request and these view
        // callbacks run on whatever scheduler SchedulerProvider returns.
        observable.subscribeOn(SchedulerProvider.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(observer);
    }

    /**
     * position is captured as final so that onPollDetailsLoaded can tell the view which list item
     * the returned PollData belongs to.
     */
    public void loadPollDetails(String pollId, String tempKey, String vote, final int position) {
        view.setLoadingVisible(true);
        Observable observable = this.repository.fetchPollDetails(pollId, tempKey, vote);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                detailsDisposable = d;
            }

            @Override
            public void onNext(Object obj) {
                onPollDetailsLoaded((PollData) obj);
            }

            @Override
            public void onError(Throwable e) {
                view.setLoadingVisible(false);
                // Unlike loadPolls, an error here shows the exception message, which PollsApi2
                // built from the helper's error text.
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                view.setLoadingVisible(false);
            }

            public void onPollDetailsLoaded(PollData data) {
                view.setLoadingVisible(false);
                if (data != null) {
                    view.showPoll(data, position);
                } else {
                    view.showMessage("Response Null");
                }
            }
        };
        observable.subscribeOn(SchedulerProvider.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(observer);
    }

    /**
     * tag is passed to fetchPollStatus as the poll id. A non-null response goes to
     * showErrorWithCode together with likeCategory, and a null response calls showLoading. Errors
     * only hide the loading indicator.
     */
    public void loadPollStatus(String tag, final int likeCategory) {
        view.setLoadingVisible(true);
        Observable observable = repository.fetchPollStatus(tag);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                statusDisposable = d;
            }

            @Override
            public void onNext(Object obj) {
                onPollStatusLoaded((String) obj);
            }

            @Override
            public void onError(Throwable e) {
                view.setLoadingVisible(false);
            }

            @Override
            public void onComplete() {
                view.setLoadingVisible(false);
            }

            public void onPollStatusLoaded(String response) {
                view.setLoadingVisible(false);
                if (response != null) {
                    view.showErrorWithCode(response, likeCategory);
                } else {
                    view.showLoading();
                }
            }
        };
        observable.subscribeOn(SchedulerProvider.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(observer);
    }
}
