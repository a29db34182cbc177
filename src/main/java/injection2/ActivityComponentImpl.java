/*
 * Builds the polls presenter and hands it to eight activities and fragments. A Builder receives a
 * DependencyModule, and the private constructor's initialize step wraps three factories in
 * ScopedProvider: one for the poll template view, one for the polls API, and a presenter factory
 * that takes both of those providers. Each public inject method delegates to a private helper that
 * gets a PollsPresenter from injectorProvider and passes it to that screen's binder class. The
 * providers are set once during construction and are only read afterwards.
 */
package injection2;

import eltalia.parenting.app.dorraRoAndDevelopment.DorraRoDevelopmentLandingAcctivity;
import eltalia.parenting.app.dorraRoAndDevelopment.BabyGrowthActivityBinder;
import eltalia.parenting.app.community.MemoriesListFragment;
import eltalia.parenting.app.community.CallbackBinder;
import eltalia.parenting.app.dietPlan.dietPlan.DietPlanActivity;
import eltalia.parenting.app.dietPlan.dietPlan.DietPlanActivityBinder;
import eltalia.parenting.app.poll.activity.ActivityPollsLanding;
import eltalia.parenting.app.poll.activity.ActivityPollsLandingBinder;
import eltalia.parenting.app.fragment.CommunityDiscussionFragment;
import eltalia.parenting.app.fragment.FragmentListenerBinder;
import app.breastfeeding.BreastFeedingArticleFragment;
import app.breastfeeding.PresenterBinder;
import app.landatro.KickInfoFragment;
import app.landatro.FragmentInjector;
import app.contest2.MemoryContestFragment;
import app.contest2.ContestCallbackBinder;
import di.PollsApiFactory;
import di.PollsPresenterFactory;
import di.PollTemplateViewFactory;
import app.di.Preconditions;
import app.di.ScopedProvider;
import di.DependencyModule;
import polls.PollsPresenter;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityInjector {

    /**
     * Holds the provider built from PollTemplateViewFactory, which initialize passes into the
     * presenter factory.
     */
    private Provider baseProvider;
    /**
     * Holds the provider built from PollsApiFactory. initialize assigns it through a local
     * variable that is also handed to the presenter factory.
     */
    private Provider contextProvider;
    /**
     * Supplies the PollsPresenter that every inject helper reads.
     */
    private Provider injectorProvider;

    /**
     * Use builder().dependencyModule(...).build() to get an instance, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final DependencyModule dependencyModule) {
        // The view and API providers are created first because the presenter factory takes them as
        // arguments; creating the presenter provider earlier would pass a null baseProvider.
        this.baseProvider = ScopedProvider.of(PollTemplateViewFactory.create(dependencyModule));
        Provider provider = ScopedProvider.of(PollsApiFactory.create(dependencyModule));
        this.contextProvider = provider;
        this.injectorProvider = ScopedProvider.of(PollsPresenterFactory.create(dependencyModule, this.baseProvider, provider));
    }

    /**
     * The Provider is raw and returns Object, so each helper casts to PollsPresenter, which throws
     * ClassCastException if the factory yields another type. Helpers return the instance they
     * received, but the public methods ignore that value.
     */
    private ActivityPollsLanding injectActivityPollsLanding(ActivityPollsLanding activityPollsLanding) {
        ActivityPollsLandingBinder.setPresenter(activityPollsLanding, (PollsPresenter) this.injectorProvider.get());
        return activityPollsLanding;
    }

    private DorraRoDevelopmentLandingAcctivity injectBabyGrowthDevelopmentLandingAcctivity(DorraRoDevelopmentLandingAcctivity babyGrowthDevelopmentLandingAcctivity) {
        BabyGrowthActivityBinder.injectPresenter(babyGrowthDevelopmentLandingAcctivity, (PollsPresenter) this.injectorProvider.get());
        return babyGrowthDevelopmentLandingAcctivity;
    }

    private BreastFeedingArticleFragment injectBreastFeedingArticleFragment(BreastFeedingArticleFragment breastFeedingArticleFragment) {
        PresenterBinder.setPresenter(breastFeedingArticleFragment, (PollsPresenter) this.injectorProvider.get());
        return breastFeedingArticleFragment;
    }

    private CommunityDiscussionFragment injectCommunityDiscussionFragment(CommunityDiscussionFragment communityDiscussionFragment) {
        FragmentListenerBinder.setListener(communityDiscussionFragment, (PollsPresenter) this.injectorProvider.get());
        return communityDiscussionFragment;
    }

    private MemoriesListFragment injectMemoriesListFragment(MemoriesListFragment memoriesListFragment) {
        CallbackBinder.bindCallback(memoriesListFragment, (PollsPresenter) this.injectorProvider.get());
        return memoriesListFragment;
    }

    private MemoryContestFragment injectMemoryContestFragment(MemoryContestFragment memoryContestFragment) {
        ContestCallbackBinder.setCallback(memoryContestFragment, (PollsPresenter) this.injectorProvider.get());
        return memoryContestFragment;
    }

    private DietPlanActivity injectDietPlanActivity(DietPlanActivity dietPlanActivity) {
        DietPlanActivityBinder.attachView(dietPlanActivity, (PollsPresenter) this.injectorProvider.get());
        return dietPlanActivity;
    }

    private KickInfoFragment injectKickInfoFragment(KickInfoFragment kickInfoFragment) {
        FragmentInjector.injectInteractor(kickInfoFragment, (PollsPresenter) this.injectorProvider.get());
        return kickInfoFragment;
    }

    /**
     * The public entry points only forward to the matching private helper, so changing how a
     * screen is wired means editing that helper.
     */
    @Override
    public void injectGrowthActivity(DorraRoDevelopmentLandingAcctivity babyGrowthDevelopmentLandingAcctivity) {
        injectBabyGrowthDevelopmentLandingAcctivity(babyGrowthDevelopmentLandingAcctivity);
    }

    @Override
    public void injectCommunity(MemoriesListFragment memoriesListFragment) {
        injectMemoriesListFragment(memoriesListFragment);
    }

    @Override
    public void injectDietPlan(DietPlanActivity dietPlanActivity) {
        injectDietPlanActivity(dietPlanActivity);
    }

    @Override
    public void injectPollsLanding(ActivityPollsLanding activityPollsLanding) {
        injectActivityPollsLanding(activityPollsLanding);
    }

    @Override
    public void injectBreastFeedingArticle(BreastFeedingArticleFragment breastFeedingArticleFragment) {
        injectBreastFeedingArticleFragment(breastFeedingArticleFragment);
    }

    @Override
    public void injectKickInfo(KickInfoFragment kickInfoFragment) {
        injectKickInfoFragment(kickInfoFragment);
    }

    @Override
    public void injectFragment(CommunityDiscussionFragment communityDiscussionFragment) {
        injectCommunityDiscussionFragment(communityDiscussionFragment);
    }

    @Override
    public void injectMemoryContest(MemoryContestFragment memoryContestFragment) {
        injectMemoryContestFragment(memoryContestFragment);
    }

    /**
     * Private, so instances come only from Builder.build after the module check.
     */
    private ActivityComponentImpl(DependencyModule dependencyModule) {
        initialize(dependencyModule);
    }

    /**
     * Collects the single required module. builder() is the only way to get one because the
     * Builder constructor is private.
     */
    public static final class Builder {
        private DependencyModule module;

        /**
         * Requires dependencyModule(...) to have been called first, because the constructor passes
         * this.module straight to initialize.
         */
        public ActivityInjector build() {
            Preconditions.checkSet(this.module, DependencyModule.class);
            return new ActivityComponentImpl(this.module);
        }

        public Builder dependencyModule(DependencyModule dependencyModule) {
            // A null module fails here at once instead of at build time.
            this.module = (DependencyModule) Preconditions.requireNonNull(dependencyModule);
            return this;
        }

        private Builder() {
        }
    }
}
