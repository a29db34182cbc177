package app.blogger;

import app.blog.request.TopWritersRequestHelper;
import app.blog.request.TrendingStoriesRequestHelper;

import reactive.DataStream;
import reactive.StreamEmitter;
import reactive.StreamOnSubscribe;

import java.util.List;

/**
 * Wraps callback-based requests in DataStream. Nothing is sent until subscribe runs, and each
 * subscription makes its own request.
 */
public class BloggerArticleRepository {

    public DataStream fetchBloggerList(final int page, final int resultSize){
        return DataStream.create(new StreamOnSubscribe() {
            @Override
            public void subscribe(final StreamEmitter emitter) {

                TopWritersRequestHelper requestHelper = new TopWritersRequestHelper(new TopWritersRequestHelper.TopWritersCallback() {
                    @Override
                    public void onError(int requestCode, String errorMessage) {
                        // Failure emits null and never completes, so subscribers must treat null
                        // as an error and cannot wait for completion.
                        emitter. onNext(null);
                    }

                    @Override
                    public void onSuccess(List response) {
                        // Success emits the list once, then completes.
                        emitter. onNext(response);
                        emitter.onComplete();
                    }
                });
                requestHelper.fetchTopWriters(page, resultSize);
            }
        });
    }

    /**
     * Same contract as fetchBloggerList, but for trending stories.
     */
    public DataStream fetchBloggerListPaged(final int page, final int size){
        return DataStream.create(new StreamOnSubscribe() {
            @Override
            public void subscribe(final StreamEmitter emitter) {

                TrendingStoriesRequestHelper requestHelper = new TrendingStoriesRequestHelper(new TrendingStoriesRequestHelper.TrendingCallback() {
                    @Override
                    public void onError(int requestCode, String errorMessage) {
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
