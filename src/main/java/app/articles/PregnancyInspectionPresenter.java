/*
 * Drives an ArticlesView from two request helpers. fetchData asks for a page of articles, and
 * markTestDone sends a per-test action. Each shows progress before its request and hides it in
 * both callbacks before passing on the result or the error.
 */
package app.articles;

import java.util.ArrayList;

import app.config4.ArticleEvent;

import teeth.ArticleLikeAndViewRequestHelper;
import teeth.TeethArticlesRequestHelper;

public class PregnancyInspectionPresenter {
    private ArticlesView view;

    public PregnancyInspectionPresenter(ArticlesView view) {
        this.view = view;
    }

    public void fetchData(int pageNumber, int pageSize) {
        view.showProgress();

        // A new helper and callback are built on every call, so overlapping fetches report
        // independently through the same view.
        TeethArticlesRequestHelper teethArticlesRequestHelper = new TeethArticlesRequestHelper(new TeethArticlesRequestHelper.ArticlesCallback() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                view.hideProgress();
                view.showArticles(arrayList);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideProgress();
                view.showMessage(message,errorCode);
            }
        });
        // The helper takes page size before page number, the reverse of this method's parameter
        // order.
        teethArticlesRequestHelper.requestArticles(pageSize, pageNumber);
    }

    public void markTestDone(ArticleEvent event, String testName, int isPositive, int position) {
        view.showProgress();
        ArticleLikeAndViewRequestHelper articleLikeAndViewRequestHelper = new ArticleLikeAndViewRequestHelper(new ArticleLikeAndViewRequestHelper.ArticleLikeCallback() {
            @Override
            public void onError(int errorCode, String message) {
                view.hideProgress();
                view.showErrorMessage(message, errorCode);
            }

            @Override
            public void onSuccess(boolean success, int position, ArticleEvent event) {
                view.hideProgress();
                // position is the callback's own argument, which shadows the method parameter;
                // isPositive is captured from the original call.
                view.updateUserVote(success, position, isPositive);
            }
        });
        articleLikeAndViewRequestHelper.requestAction(event, testName, isPositive, position);
    }

    public PregnancyInspectionPresenter() {
    }
}
