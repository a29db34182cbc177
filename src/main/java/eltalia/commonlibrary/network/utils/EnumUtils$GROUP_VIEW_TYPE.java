/*
 * Declares three group view type constants: GROUP, CATEGORY and POST.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$GROUP_VIEW_TYPE {
    GROUP, CATEGORY, POST
}
