package app.home;

/**
 * Helper for the home screen's data. HomeActivity holds a field of this type but calls nothing
 * on it, so it has no members.
 */
public class HomeDataHelper {
}
