/*
 * Groups search-screen data: a hot-word list, a filter list and the query string, each read and
 * replaced by reference.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class SearchOptionsDTO {
    private List<SearchHotWordDTO> hotSearch;
    private List<SearchFilterDTO> searchFilter;
    private String searchQuery;

    public List<SearchHotWordDTO> getHotSearch() {
        return this.hotSearch;
    }

    public List<SearchFilterDTO> getSearchFilter() {
        return this.searchFilter;
    }

    public String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * The list is stored, not copied, so later changes the caller makes to that list show through
     * getHotSearch.
     */
    public void setHotSearch(List<SearchHotWordDTO> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setSearchFilter(List<SearchFilterDTO> searchFilter) {
        this.searchFilter = searchFilter;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
