/*
 * Declares four diet plan action constants on a single line.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$DietPlanActionType {
    DIET_PLAN_LIKE, DIET_PLAN_DISLIKE, DIET_PLAN_VIEW, DIET_PLAN_FOR_PREGNANT_VIEW
}
