package net.ixlalor.forums.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import net.ixlalor.forums.R;
import net.ixlalor.forums.storage.database.SearchHistoryManager;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.SearchFragment;
import net.ixlalor.forums.ui.fragment.SearchNoContentFragment;
import net.ixlalor.forums.ui.fragment.SearchResultFragment;

/**
 * Search: the search box over the search history and hot words (SearchFragment, the whole
 * history: an empty word); a search shows its threads and users (SearchResultFragment), and its
 * word goes into the history, or, when there are none, what the user can do instead
 * (SearchNoContentFragment).
 */
public class NewSearchActivity extends BaseActivity implements SearchFragment.CallBack, SearchResultFragment.CallBack {
    /** How many searched words the history keeps. */
    private static final int HISTORY_SIZE = 10;

    private EditText searchInput;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_search;
    }

    @Override
    protected void initView() {
        searchInput = findViewById(R.id.forum_search_input);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter comes here for its key down and again for its key up.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                search(searchInput.getText().toString());
                return true;
            }
            return false;
        });
        if (getSupportFragmentManager().findFragmentById(R.id.forum_host_container) == null) {
            show(new SearchFragment(), "");
        }
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())) {
            return;
        }
        show(new SearchResultFragment(), word.trim());
    }

    private void show(Fragment fragment, String word) {
        Bundle args = new Bundle();
        if (word != null) {
            args.putString("key_search_word", word);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.forum_host_container, fragment).commit();
    }

    @Override
    public void onHistoryWordPicked(String searchWord) {
        searchInput.setText(searchWord);
        search(searchWord);
    }

    @Override
    public void onSearchWordResolved(String word) {
        searchInput.setText(word);
        SearchHistoryManager.getInstance(this).addHistory(word, HISTORY_SIZE);
    }

    @Override
    public void onNoResults() {
        show(new SearchNoContentFragment(), searchInput.getText().toString());
    }
}
