/*
 * Dashboard destinations, from sign-in and the user's own posts to panels and policy pages.
 * Ordinals follow declaration order.
 */
package app.config4;

public enum DashboardScreen {
    LOGIN_REGISTER,
    MY_DRAFTS, MY_GROUPS, MY_QUESTION, MY_ANSWER, MY_DISCUSSION_TOPIC, MY_MEMORIES, MY_BUMPIE, MY_MILESTONE,
    FOLLOWED_QUESTIONS,
    EXPERT_DASHBOARD, MOM_PANEL_DASHBOARD, EXPERT_PANEL, SHARE_THIS_APP, TERMS_N_CONDITION, PRIVACY_POLICY,
    MY_FAVORITE_NAMES, MY_BLOGS
}
