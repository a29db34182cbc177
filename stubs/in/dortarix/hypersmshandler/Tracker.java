// Stand-in for the vendor's SMS handler library (hypersmshandler): where it logs its actions and failures.
package in.dortarix.hypersmshandler;

public interface Tracker {
    void trackAction(String subCategory, String level, String label, String key, Object value);

    void trackAndLogException(String tag, String category, String subCategory, String label, String description, Throwable throwable);
}
