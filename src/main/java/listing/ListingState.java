package listing;

/**
 * The state of the listing screen now open, kept for the whole process: its screen type (1505 for
 * a plain product listing).
 */
public class ListingState {
    public static int screenType;

    /** Forgets the state of the listing opened before. */
    public static void reset() {
        screenType = 0;
    }
}
