package app.groups.query;

import java.util.List;

/**
 * Access to the FcGroupSearchHistory table of past group searches.
 */
public interface SearchHistoryDao {
    List<SearchHistoryEntity> getAll();

    void insert(SearchHistoryEntity searchHistory);

    // Keeps only the four newest entries
    void clearAll();
}
