/*
 * Mediates between a KickInfoView and two network helpers: one fetches articles, the other saves a
 * like. Each request shows progress first, then hides it in both the success and error callbacks
 * before passing the result on to the view.
 */
package app.landatro;

import app.fetus.GetFetusArticleInfoHelper;
import app.fetus.SaveArticleLikesHelper;

import java.util.ArrayList;

public class KickInfoPresenter {
    private KickInfoView view;

    public KickInfoPresenter(KickInfoView view) {
        this.view = view;
    }

    public void loadArticles(){
        view.showProgress();
        GetFetusArticleInfoHelper helper = new GetFetusArticleInfoHelper(new GetFetusArticleInfoHelper.ArticleInfoCallback() {
            @Override
            public void onArticlesLoaded(ArrayList articles, String showMoreUrl) {
                view.hideProgress();
                view.onArticlesLoaded(articles,showMoreUrl);
            }

            @Override
            public void onArticleError(String message, int position) {
                view.hideProgress();
                view.onArticlesError(message,position);
            }
        });

        helper.fetchArticleInformation();
    }

    /**
     * isLike goes to the helper unchanged. On success, the view gets the position passed to this
     * method; on error, it gets the position the helper's callback supplies, which shadows that
     * parameter.
     */
    public void likeArticle(String articleId,int isLike,int position){
        view.showProgress();

        SaveArticleLikesHelper helper = new SaveArticleLikesHelper(new SaveArticleLikesHelper.LikesCallback() {
            @Override
            public void onLikeSaved(String successMessage) {
                view.hideProgress();
                view.onLikeSuccess(successMessage,position);
            }

            @Override
            public void onLikeError(String message, int position) {
                view.hideProgress();
                view.onLikeFailure(message,position);
            }
        });


        helper.saveArticleLike(articleId,isLike);
    }
}
