package app.magazine;

import app.community.expert.FeedMenuRequestHelper;
import quiz.callback.QuizResultListener;

import java.util.ArrayList;

public class MagazinePresenter {

    QuizResultListener view;
    private String tag = "MagazinePresenter";

    /**
     * The view's attachPresenter runs inside this constructor, so the listener must be ready to draw
     * before the presenter is built.
     */
    public MagazinePresenter(QuizResultListener view) {
        this.view = view;
        view.attachPresenter(null);
    }


    public void loadMagazine(String fwId) {
        new FeedMenuRequestHelper(new FeedMenuRequestHelper.FeedMenuListener() {
            @Override
            public void onMenuLoaded(ArrayList feedMenuList, String feedWidgetId, String richTextKey) {
                // Loading is turned off on both the success and error paths.
                view.showRefreshing(false);
                view.onResult(feedMenuList, feedWidgetId);
            }

            @Override
            public void onError(int statusCode, String message) {
                view.showRefreshing(false);
            }
        }).fetchFeedMenuForUser();
    }
}
