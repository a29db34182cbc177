/*
 * Screen operations the presenter calls to show or hide each list and the progress indicator.
 */
package eltalia.parenting.app.microbloging.becomeablogger;

import java.util.List;

interface BecomeABloggerView {
    void hideTrendingStories();

    void showTopStoryWriters(List topStories);

    void showTrendingStories(List trendingStories);

    void hideProgress();

    void hideTopStoryWriters();
}
