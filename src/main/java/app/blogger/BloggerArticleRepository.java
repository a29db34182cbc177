/*
 * Offers two request methods, one for top writers and one for trending stories. Both have the same
 * shape. On success the callback passes the list to onNext and then calls onComplete. On error it
 * passes null to onNext and calls neither onComplete nor onError, so a subscriber must read a null
 * item as failure.
 */
package app.blogger;

import app.blog.request.TopWritersRequestHelper;
import app.blog.request.TrendingStoriesRequestHelper;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import java.util.List;

/**
 * Wraps callback-based requests in Observable. Nothing is sent until subscribe runs, and each
 * subscription makes its own request.
 */
public class BloggerArticleRepository {

    /**
     * page and resultSize go unchanged to fetchTopWriters. The helper and its callback are made
     * fresh inside subscribe for each subscriber.
     */
    public Observable fetchBloggerList(final int page, final int resultSize){
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                TopWritersRequestHelper requestHelper = new TopWritersRequestHelper(new TopWritersRequestHelper.TopWritersCallback() {
                    @Override
                    public void onError(int requestCode, String errorMessage) {
                        // The request code and message are dropped here; only a null item reaches
                        // the subscriber, and the stream is left open.
                        emitter. onNext(null);
                    }

                    @Override
                    public void onSuccess(List response) {
                        emitter. onNext(response);
                        emitter.onComplete();
                    }
                });
                requestHelper.fetchTopWriters(page, resultSize);
            }
        });
    }

    /**
     * Fetches trending stories, not writers, through TrendingStoriesRequestHelper, passing page
     * and size through unchanged.
     */
    public Observable fetchBloggerListPaged(final int page, final int size){
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                TrendingStoriesRequestHelper requestHelper = new TrendingStoriesRequestHelper(new TrendingStoriesRequestHelper.TrendingCallback() {
                    @Override
                    public void onError(int requestCode, String errorMessage) {
                        // As in fetchBloggerList, an error becomes a null item with no completion.
                        emitter. onNext(null);
                    }

                    @Override
                    public void onSuccess(List response) {
                        emitter. onNext(response);
                        emitter.onComplete();
                    }
                });

                requestHelper.fetchTrendingStories(page, size);
            }
        });
    }

}
