/*
 * Holds a search screen's suggested-keyword list and keeps a short search history as JSON in
 * preferences. The search response listeners call saveSearchHistory on a hit and add to keywords,
 * then report back through OnSearchActionListener.
 */
package net.ixlalor.forums.util;

import io.galvafen.library.util.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.entity.AssociateKeywordsList;
import net.ixlalor.forums.entity.UserEntity;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

public class SearchControl {

    /**
     * Package-private so the search listeners can add user names to it directly.
     */
    AssociateKeywordsList keywords;

    public SearchControl() {
        keywords = new AssociateKeywordsList();
    }

    /**
     * The two empty callbacks also run when a search request fails.
     */
    public interface OnSearchActionListener {
        void onKeywordsUpdated(AssociateKeywordsList keywordsReturned);

        void onThreadSearchEmpty();

        void onUserSearchEmpty();

        void onThreadsFound(String key, List<SearchResultThreadItemDTO> data);

        void onUsersFound(String key, List<UserEntity> data);

    }


    // Keeps the latest searches first, at most five entries
    public void saveSearchHistory(String key) {
        HistorySearchKey historySearchKey = GsonUtils.fromJson(SharedPreferenceHelper.getString("key_search_history", null), HistorySearchKey.class);
        // A missing or unreadable history, or one without a list, starts from an empty list.
        if (historySearchKey == null || historySearchKey.getKeywords() == null) {
            List<String> keyList = new ArrayList<>();
            historySearchKey = new HistorySearchKey(keyList);
        } else {
            // A key that is already stored returns early, so it keeps its old place instead of
            // moving to the front.
            if (historySearchKey.getKeywords().contains(key)) {
                return;
            }
        }
        historySearchKey.getKeywords().add(0, key);
        // Adding a key to five stored keys gives six, and index 5, the oldest, is dropped.
        if (historySearchKey.getKeywords().size() == 6)
            historySearchKey.getKeywords().remove(5);
        String jsonKey = GsonUtils.toJson(historySearchKey);
        SharedPreferenceHelper.saveString("key_search_history", jsonKey);
    }

    public class HistorySearchKey {
        private List<String> keywords;

        public HistorySearchKey(List<String> keywords) {
            this.keywords = keywords;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }


}
