/*
 * Loads the two lists on the blogger landing screen from BloggerArticleRepository and reports the
 * outcome to BecomeABloggerView. Each request subscribes on the IO scheduler and observes on
 * Schedulers.getScheduler(). Each emitted list hides progress, then shows the section when it is
 * non-empty or hides it otherwise; an error hides progress and that section.
 */
package eltalia.parenting.app.microbloging.becomeablogger;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;
import scheduling.Schedulers;
import background.IoScheduler;
import app.blogger.BloggerArticleRepository;

import java.util.List;

public class BecomeABloggerPresenter {
    private final String tag = "ValdeFenChooseCategoryPresenterImp";
    private BecomeABloggerView view;
    private final BloggerArticleRepository repository;

    public BecomeABloggerPresenter(BecomeABloggerView view, BloggerArticleRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * count is the page size and page is the page index, both passed straight to fetchBloggerList.
     * The results drive only the top-writers section.
     */
    public void loadTopStoryWriters(int count, int page) {
        Observable observable = repository.fetchBloggerList(count, page);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object list) {
                onResult((List) list);
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.hideTopStoryWriters();
            }

            @Override
            public void onComplete() {
            }

            public void onResult(List list) {
                view.hideProgress();
                if (list != null && list.size() > 0) {
                    view.showTopStoryWriters(list);
                } else {
                    view.hideTopStoryWriters();
                }
            }
        };
        observable
                .observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.getScheduler())
                .subscribe(observer);
    }

    /**
     * Same flow as loadTopStoryWriters, but it reads fetchBloggerListPaged and drives only the
     * trending section.
     */
    public void loadTrendingStories(int count, int page) {
        Observable observable = repository.fetchBloggerListPaged(count, page);
        Observer observer = new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object list) {
                onResult((List) list);
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.hideTrendingStories();
            }

            @Override
            public void onComplete() {

            }
            public void onResult(List list) {
                view.hideProgress();
                if (list != null && list.size() > 0) {
                    view.showTrendingStories(list);
                } else {
                    view.hideTrendingStories();
                }
            }
        };
        observable
                .observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.getScheduler())
                .subscribe(observer);
    }

}
