package yc;

/** The screen a filter panel works for. */
public enum PageOrigin {
    BOUTIQUE_LANDING,
    BOUTIQUE
}
