/*
 * Diet plan actions: like, dislike, view, and the pregnancy-plan view.
 */
package app.config4;

public enum DietPlanAction {
    DIET_PLAN_LIKE, DIET_PLAN_DISLIKE, DIET_PLAN_VIEW,DIET_PLAN_FOR_PREGNANT_VIEW
}
