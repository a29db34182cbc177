/*
 * Enumerates eight fixed section keys, with ordinals 0 to 7 in declared order.
 */
package app.shop.category;

public enum BoutiqueSection {
        TODAYS_BOUTIQUE,
        LAST_DAY,
        BEST_SELLERS,
        PREMIUM,
        SHOP_BY_CAT,
        SHOP_BY_AGE,
        UPCOMMING,
        BOUTIQUE_YML
    }
