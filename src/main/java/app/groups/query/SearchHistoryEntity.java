/*
 * Plain holder for one search history row: its id and text.
 */
package app.groups.query;

public class SearchHistoryEntity {
    public int searchId;
    public String searchText;
}
