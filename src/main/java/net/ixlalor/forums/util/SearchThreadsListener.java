/*
 * Handles a thread search response. A non-empty result list is recorded in the search history and
 * passed to the listener with the keyword. An empty or null list, or a failed request, reports an
 * empty thread search.
 */
package net.ixlalor.forums.util;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.List;

import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.dto.ThreadsCollectionDTO;

class SearchThreadsListener extends HttpResponseListener {
    /**
     * All three fields must be set before a response arrives, since the callbacks use each of
     * them.
     */
    SearchControl searchControl;
    SearchControl.OnSearchActionListener listener;
    String keyword;

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        listener.onThreadSearchEmpty();
    }

    @Override
    public void onSuccess(HttpResponse response) {
        List<SearchResultThreadItemDTO> list = response.convert(ThreadsCollectionDTO.class).getData();
        if (list == null || list.size() <= 0) {
            listener.onThreadSearchEmpty();
        } else {
            searchControl.saveSearchHistory(keyword);
            listener.onThreadsFound(keyword, list);
        }
    }
}
