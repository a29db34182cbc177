package eltalia.commonlibrary.network.utils;

/**
 * compareTo follows declaration order, so ELTALIA_NOTIFICATION sorts before
 * COMMUNITY_NOTIFICATION.
 */
public enum EnumUtils$NotificationTypeEnum {
    ELTALIA_NOTIFICATION,
    COMMUNITY_NOTIFICATION
}
