/*
 * Runs a keyword search for users and threads and lets the user open either kind of result. The
 * keyword field shows stored search history as a drop-down when it is focused and empty.
 * Submitting from the keyboard, picking a drop-down item or restoring a saved result state all go
 * through performSearch, which hands a fresh SearchResultCallback to SearchService. That callback
 * fills SearchResultAdapter and, once both the user count and the thread count are known, calls
 * setLoadingState to choose between the results list and the empty view. Tapping a result opens a
 * thread screen or a user center screen.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import io.galvafen.library.ui.UIHelper;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.data.preference.PreferenceStore;
import net.ixlalor.forums.service.AccountApi;
import net.ixlalor.forums.service.EventTracker;
import net.ixlalor.forums.service.SearchService;
import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.entity.AssociateKeywordsList;
import net.ixlalor.forums.entity.UserEntity;
import net.ixlalor.forums.ui.adapter.KeywordAdapter;
import net.ixlalor.forums.ui.adapter.SearchResultAdapter;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private View backButton, resetButton;
    private AutoCompleteTextView keywordInput;
    private View emptyView, loadingView;
    private TextView emptyMessage;
    private ListView resultsList;
    private SearchResultAdapter resultAdapter;

    private SearchService searchService;
    /**
     * Backing list for the history drop-down. It is refilled only when the stored history is
     * non-empty, so otherwise it keeps whatever it held before.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * Chooses how toggleSoftInput brings up the keyboard. It is set to true after opening a user
     * center and to false after opening a thread.
     */
    private boolean softInputToggled = false;

    @Override
    protected void initData() {
        context = this;
        searchService = new SearchService();
    }

    @Override
    protected void initView() {
        emptyView = findViewById(R.id.view_empty);
        emptyMessage = (TextView) findViewById(R.id.tv_empty_msg);
        emptyMessage.setText(R.string.text_no_content_search);
        loadingView = findViewById(R.id.view_loading);
        loadingView.setVisibility(View.GONE);
        resultsList = (ListView) findViewById(R.id.view_results);
        backButton = findViewById(R.id.action_back);
        resetButton = findViewById(R.id.action_reset);
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        keywordInput = (AutoCompleteTextView) findViewById(R.id.edit_search_keyword);
        // The saved keyword is restored before any listener below is attached, so the TextWatcher
        // does not react to it. The cursor is then placed at the end of the restored text.
        if (getSavedState() != null) {
            keywordInput.setText(getSavedState().getString("key_search_activity_search_word", ""));
            keywordInput.setSelection(keywordInput.getText().length());
        }
        keywordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                String searchWord = keywordInput.getText().toString();
                // History is offered only for an empty field, so focusing a field that already
                // holds text shows no drop-down.
                if (gainFocus && TextUtils.isEmpty(searchWord)) {
                    if (keywordInput.getApplicationWindowToken() != null) {
                        showSearchHistory();
                    } else {
                        // the drop-down needs a window, so wait until the view is attached
                        keywordInput.getViewTreeObserver().addOnWindowAttachListener(
                                new ViewTreeObserver.OnWindowAttachListener() {

                                    @Override
                                    public void onWindowDetached() {
                                    }

                                    @Override
                                    public void onWindowAttached() {
                                        showSearchHistory();
                                    }
                                });
                    }
                }
            }
        });
        keywordInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String searchWord = keywordInput.getText().toString();
                // The popup check keeps a click on an already open history list from rebuilding
                // it. The keyboard is requested on every click regardless.
                if (keywordInput.isFocused() && TextUtils.isEmpty(searchWord) && !keywordInput.isPopupShowing()) {
                    showSearchHistory();
                }
                toggleSoftInput();
            }
        });
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setOnResultClickListener(new SearchResultAdapter.OnResultClickListener() {

            @Override
            public void onUserClick(UserEntity userModel) {
                openUserCenter(userModel.getUid());
            }

            @Override
            public void onThreadClick(SearchResultThreadItemDTO threadItem) {
                openThread(threadItem);
            }
        });
        resultsList.setAdapter(resultAdapter);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Enter on a hardware keyboard arrives as IME_NULL with a key event, while the
                // keyboard's done action arrives as IME_ACTION_DONE.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only the key-down half of a key event starts a search, so one Enter press
                    // does not search twice. The up event is still consumed by returning true.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String keyword = textView.getText().toString();
                    performSearch(keyword);
                    return true;
                } else {
                    return false;
                }
            }
        });
        keywordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, including through the reset button, hides the reset button
                // and reopens the history while the field has focus; any text shows the button
                // again. The visibility checks avoid setting a state the button already has.
                if (TextUtils.isEmpty(s)) {
                    if (resetButton.getVisibility() != View.INVISIBLE) {
                        resetButton.setVisibility(View.INVISIBLE);
                    }
                    if (keywordInput.isFocused()) {
                        showSearchHistory();
                    }
                } else {
                    if (resetButton.getVisibility() != View.VISIBLE) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // This runs after resultAdapter is attached because the callback writes into it. The flag
        // is present only when results or the empty view were on screen at save time.
        if (getSavedState() != null && getSavedState().getBoolean("key_search_activity_show_result", false)) {
            performSearch(keywordInput.getText().toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A search still loading at save time has neither view visible, so it is not repeated on
        // restore.
        if (resultsList.getVisibility() == View.VISIBLE || emptyView.getVisibility() == View.VISIBLE) {
            outState.putBoolean("key_search_activity_show_result", true);
        }
        outState.putString("key_search_activity_search_word", keywordInput.getText().toString());
    }

    /**
     * With the flag set, the keyboard is toggled, which can hide it if it is already up; otherwise
     * it is shown for the keyword field. Nothing happens when the input method service is
     * unavailable.
     */
    private void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (softInputToggled) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } else {
                imm.showSoftInput(keywordInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void showSearchHistory() {
        // History is read as JSON from the preference key_search_history. A missing value gives a
        // null history, and the previous keywords are kept.
        SearchService.SearchHistory history = JsonUtils.fromJson(
                PreferenceStore.getString("key_search_history", null), SearchService.SearchHistory.class);

        if (history != null && history.getKeywords() != null && history.getKeywords().size() > 0) {
            historyKeywords.clear();
            historyKeywords.addAll(history.getKeywords());
        }

        // A new adapter and item listener are installed on every call, replacing the associate
        // keyword adapter set by onAssociateKeywordsLoaded. Whichever of the two ran last decides
        // what the drop-down offers.
        final KeywordAdapter adapter = new KeywordAdapter(historyKeywords, this);
        keywordInput.setAdapter(adapter);
        keywordInput.showDropDown();
        keywordInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String item = (String) adapter.getItem(position);
                performSearch(item);
            }
        });
    }

    private void performSearch(String keyword) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, even when no network is available and no search is sent.
        imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Each search gets a new callback, so its two counts start again at -1. Empty keywords
            // are still sent to the service; only the tracking event is skipped for them.
            searchService.search(keyword, new SearchResultCallback());
            if (!TextUtils.isEmpty(keyword)) {
                EventTracker.trackEvent("Search", "Input", keyword);
            }
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    private void openThread(SearchResultThreadItemDTO threadModel) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // is_feedback 0 opens a regular thread with its best answer post id, and 1 opens a
            // feedback thread with best answer id 0. Any other value opens nothing but still
            // clears softInputToggled.
            if (threadModel.getIs_feedback() == 0) {
                Intent threadIntent = new Intent(this, ThreadActivity.class);
                threadIntent.putExtra("key_thread_id", threadModel.getThread_id());
                threadIntent.putExtra("key_best_answer_post_id", threadModel.getBest_answer_id());
                startActivity(threadIntent);
            } else if (threadModel.getIs_feedback() == 1) {
                Intent feedbackThreadIntent = new Intent(this, FeedbackThreadActivity.class);
                feedbackThreadIntent.putExtra("key_thread_id", threadModel.getThread_id());
                feedbackThreadIntent.putExtra("key_best_answer_post_id", 0L);
                startActivity(feedbackThreadIntent);
            }
            softInputToggled = false;
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    private void openUserCenter(int uid) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The signed-in user's own id opens MyUserCenterActivity and any other id opens
            // OtherUserCenterActivity, both with the id in key_user_id.
            if (AccountApi.getInstance().getCurrentUserId() == uid) {
                Intent intent = new Intent(context, MyUserCenterActivity.class);
                intent.putExtra("key_user_id", uid);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", uid);
                startActivity(intent);
            }
            softInputToggled = true;
        } else {
            UIHelper.showToast(context, R.string.toast_no_network);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.layout.common_title_bar_search;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getStatusBarColor() {
        // From API 23 the theme-aware getColor overload is used; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(R.color.status_bar_color, null);
        } else {
            return getResources().getColor(R.color.status_bar_color);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_back) {
            finish();
        } else if (view.getId() == R.id.action_reset) {
            // Clearing the text goes through the TextWatcher, which hides this button and shows
            // history if the field is focused.
            keywordInput.setText("");
        }
    }

    /**
     * Receives the outcome of one search. Users and threads arrive separately, each as a list or
     * as a no-result call, and refreshLoadingState leaves the loading state only when both counts
     * are at least zero.
     */
    class SearchResultCallback implements SearchService.SearchCallback {

        // -1 until the corresponding result has arrived
        protected int userResultCount = -1;
        protected int threadResultCount = -1;

        public SearchResultCallback() {
        }

        @Override
        public void onSearchStart() {
            keywordInput.dismissDropDown();
            // The -1 counts are passed but ignored, because setLoadingState reads counts only when
            // loading ends. Clearing both sections keeps the previous search's rows out of the new
            // one.
            setLoadingState(true, -1, -1);
            resultAdapter.clearUsers();
            resultAdapter.clearThreads();
        }

        @Override
        public void onUsersLoaded(String keyword, List<UserEntity> users) {
            // The list is made visible as soon as users arrive, even though the loading view stays
            // up until the thread count is also known.
            emptyView.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
            resultAdapter.setUsers(keyword, users);
            userResultCount = users.size();
            refreshLoadingState();
        }

        @Override
        public void onThreadsLoaded(String keyword, List<SearchResultThreadItemDTO> threads) {
            emptyView.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
            resultAdapter.setThreads(keyword, threads);
            threadResultCount = threads.size();
            refreshLoadingState();
        }

        @Override
        public void onAssociateKeywordsLoaded(AssociateKeywordsList list) {
            // Replaces the history drop-down with suggested keywords, and picking one runs a
            // search for it. This neither opens the drop-down itself nor changes either count.
            final ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.dropdown_associate_keyword, list);
            keywordInput.setAdapter(adapter);
            keywordInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    String item = (String) adapter.getItem(position);
                    performSearch(item);
                }
            });
        }

        @Override
        public void onNoUsers() {
            resultAdapter.clearUsers();
            userResultCount = 0;
            refreshLoadingState();
        }

        @Override
        public void onNoThreads() {
            resultAdapter.clearThreads();
            threadResultCount = 0;
            refreshLoadingState();
        }

        @Override
        public void onNoResults() {
            // Both counts are set at once, so the empty view appears without waiting for separate
            // no-user and no-thread calls. The adapter is left as onSearchStart cleared it.
            userResultCount = 0;
            threadResultCount = 0;
            refreshLoadingState();
        }

        /**
         * Example: users arrive with 3 while threads are still -1, so nothing changes. Then
         * onNoThreads sets 0, and setLoadingState(false, 3, 0) shows the list.
         */
        public void refreshLoadingState() {
            if (userResultCount >= 0 && threadResultCount >= 0) {
                setLoadingState(false, userResultCount, threadResultCount);
            }
        }
    }

    /**
     * The empty view is chosen only when both counts are zero or less, for example 0 and 0. With 0
     * users and 2 threads the list is shown.
     */
    private void setLoadingState(boolean isWorking, int usersCount, int threadsCount) {
        if (isWorking) {
            emptyView.setVisibility(View.GONE);
            resultsList.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            if (usersCount <= 0 && threadsCount <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                resultsList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
            }
        }
    }
}
