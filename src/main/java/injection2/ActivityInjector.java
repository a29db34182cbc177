/*
 * Declares one injection entry point per screen type, each taking the activity or fragment to fill
 * in. ActivityComponentImpl implements every method by fetching a PollsPresenter from its provider
 * and passing it to the binder class for that screen.
 */
package injection2;

import eltalia.parenting.app.dorraRoAndDevelopment.DorraRoDevelopmentLandingAcctivity;
import eltalia.parenting.app.community.MemoriesListFragment;
import eltalia.parenting.app.dietPlan.dietPlan.DietPlanActivity;
import eltalia.parenting.app.poll.activity.ActivityPollsLanding;
import eltalia.parenting.app.fragment.CommunityDiscussionFragment;
import app.breastfeeding.BreastFeedingArticleFragment;
import app.landatro.KickInfoFragment;
import app.contest2.MemoryContestFragment;

public interface ActivityInjector {
    void injectGrowthActivity(DorraRoDevelopmentLandingAcctivity babyGrowthDevelopmentLandingAcctivity);
    void injectCommunity(MemoriesListFragment memoriesListFragment);
    void injectDietPlan(DietPlanActivity dietPlanActivity);
    void injectPollsLanding(ActivityPollsLanding activityPollsLanding);
    void injectBreastFeedingArticle(BreastFeedingArticleFragment breastFeedingArticleFragment);
    void injectKickInfo(KickInfoFragment kickInfoFragment);
    void injectFragment(CommunityDiscussionFragment communityDiscussionFragment);
    void injectMemoryContest(MemoryContestFragment memoryContestFragment);
}
