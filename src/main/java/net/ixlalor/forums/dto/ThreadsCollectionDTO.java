/*
 * A list of search thread items in data; there is no setter, so only reflection fills it.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class ThreadsCollectionDTO {
    private List<SearchResultThreadItemDTO> data;

    public List<SearchResultThreadItemDTO> getData() {
        return this.data;
    }
}
