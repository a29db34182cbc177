/*
 * Holds a search text with its page size and page number, all as strings, set in the constructor
 * and changeable through setters; nothing here parses or checks them, so "20" and "abc" are both
 * kept as given.
 */
package eltalia.parenting.network.model;

public class CommunityQuestionDataSearchModel {
    private String searchText;
    private String pageSize;
    private String pageNo;

    public CommunityQuestionDataSearchModel(String searchText, String pageSize, String pageNo) {
        this.searchText = searchText;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
