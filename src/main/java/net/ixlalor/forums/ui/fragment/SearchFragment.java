/*
 * Shows the search landing screen: hot words fetched from the server, and the locally stored
 * search history filtered by the current word. readArguments must run before initViews, which
 * needs the captured root view. initViews must run before initContent, which binds the adapters to
 * the found lists and then either starts the hot-word request or shows the no-network layout. The
 * request's onFinish fills the history list and swaps the loading view for the content container.
 * Tapping a hot word opens its link or its thread, and tapping a history entry hands the word to
 * the host activity through CallBack.
 */
package net.ixlalor.forums.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.SearchHotWordDTO;
import net.ixlalor.forums.dto.SearchOptionsDTO;
import net.ixlalor.forums.module.SearchModule;
import net.ixlalor.forums.storage.database.SearchHistoryManager;
import net.ixlalor.forums.ui.adapter.SearchHistoryAdapter;
import net.ixlalor.forums.ui.adapter.SearchHotWordAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.OPUtilsKt;
import net.ixlalor.forums.util.ThreadsJumpHelper;

public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchHistoryAdapter.ClearListener {
    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Implemented by the host activity; readArguments keeps it only when the activity implements
     * it, and otherwise history taps do nothing.
     */
    public interface CallBack {
        void onHistoryWordPicked(String searchWord);
    }

    private View rootView;
    private View loadingView;
    private ListView historyListView;
    private ListView hotWordListView;
    private View noNetworkLayout;
    private View container;
    private View hotWordLayout;
    private View refreshButton;
    private CallBack callBack;
    private SearchHistoryAdapter historyAdapter;
    private SearchHotWordAdapter hotWordAdapter;
    /**
     * Stays null when no arguments are passed, and then filterSearchHistory returns at once, so no
     * history is shown; arguments without the key give "", which shows the whole history.
     */
    private String searchWord;

    /**
     * Casts the activity to CallBack only after the instanceof check, so a host without the
     * interface leaves callBack null instead of throwing.
     */
    @Override
    public void readArguments() {
        rootView = getView();
        if (getActivity() instanceof CallBack){
            callBack = (CallBack)getActivity();
        }
        Bundle bundle = getArguments();
        if(bundle != null && !bundle.isEmpty()){
            searchWord = bundle.getString("key_search_word", "");
        }
    }

    @Override
    public void initContent() {
        showLoadingView();
        hotWordAdapter = new SearchHotWordAdapter(getActivity());
        hotWordListView.setAdapter(hotWordAdapter);
        historyAdapter = new SearchHistoryAdapter(getActivity(), this);
        historyListView.setAdapter(historyAdapter);
        if(NetworkUtils.isNetworkConnected(getActivity())) {
            requestHotSearchWords();
        } else{
            // hideLoadingView makes the container visible and showNoNetworkLayout hides it again,
            // so this order leaves only the no-network layout on screen.
            hideLoadingView();
            showNoNetworkLayout();
        }

    }

    /**
     * Returns 0 whenever the thread id can't be parsed, because Integer.parseInt throws and the
     * catch keeps the default; "123" gives 123, while "abc" or a null id gives 0.
     */
    private int parseThreadId(SearchHotWordDTO searchHotWordDTO) {
        int threadId = 0;
        try {
            threadId = Integer.parseInt(searchHotWordDTO.getThread_id());
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "getThreadsIdBySearchHotWordDTO error", e);
        }
        return threadId;
    }

    private void openLink(SearchHotWordDTO searchHotWordDTO) {
        if (null != searchHotWordDTO) {
            String hotWordURL = searchHotWordDTO.getLink();
            OPUtilsKt.openUrl(getActivity(), hotWordURL);
        }
    }

    private void jumpToThread(SearchHotWordDTO searchHotWordDTO) {
        if (null != searchHotWordDTO) {
            int threadId = parseThreadId(searchHotWordDTO);
            ThreadsJumpHelper.jumpToThread(getActivity(), threadId, 0, "", -1, 0, false);
            // The analytics event records the id string as received, not the parsed int, so an id
            // that fell back to 0 is still logged as it came.
            ForumsAnalyticsHelperKt.logClickThreadEntry("Search page", searchHotWordDTO.getThread_id()
            );
        }
    }

    @Override
    public void initViews() {
        // All views and listeners are looked up only when readArguments captured a root view.
        if (null != rootView) {
            loadingView = rootView.findViewById(R.id.view_loading);
            noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
            refreshButton = rootView.findViewById(R.id.action_no_connection_refresh);
            container = rootView.findViewById(R.id.container);
            hotWordLayout = rootView.findViewById(R.id.ll_hot_word);
            historyListView = rootView.findViewById(R.id.lv_search_history);
            hotWordListView = rootView.findViewById(R.id.lv_hot_word);

            refreshButton.setOnClickListener(this);
            hotWordListView.setOnItemClickListener((parent, view, position, id) -> onHotWordItemClick(parent, view, position, id));
            historyListView.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClick(parent, view, position, id));
        }
    }

    private void onHotWordItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHotWordDTO searchHotWordDTO = hotWordAdapter.getItem(position);
        if (null != searchHotWordDTO) {
            // A hot word with a null or empty link is opened as a thread by its id; any non-empty
            // link is opened as a URL instead.
            if (TextUtils.isEmpty(searchHotWordDTO.getLink())) {
                jumpToThread(searchHotWordDTO);
            }else {
                openLink(searchHotWordDTO);
            }
        }
    }

    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(callBack!= null){
            // Passes the history string at the tapped position to the activity, which decides what
            // to do with it.
            callBack.onHistoryWordPicked(historyAdapter.getItem(position));
        }
    }

    private void refreshData() {
        // Repeats initContent's network check; onClick runs it after a short delay.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            requestHotSearchWords();
        } else {
            hideLoadingView();
            showNoNetworkLayout();
        }
    }

    private void requestHotSearchWords(){
        SearchModule.getSearchOptions(false, new HttpResponseListener() {
            @Override
            public void onFinish() {
                // Filtering the history and hiding the loading view sit in onFinish, not
                // onSuccess, so they don't depend on the hot-word data.
                filterSearchHistory(searchWord);
                hideLoadingView();
            }

            @Override
            public void onSuccess(HttpResponse response) {
                SearchOptionsDTO searchOptionsDTO = response.convert(SearchOptionsDTO.class);
                if (null != searchOptionsDTO) {
                    List<SearchHotWordDTO> hotWords = searchOptionsDTO.getHotSearch();

                    // A missing or empty hot-word list hides the whole hot-word layout rather than
                    // showing an empty list.
                    if(hotWords != null && !hotWords.isEmpty()){
                        hotWordLayout.setVisibility(View.VISIBLE);
                        hotWordAdapter.addAll(hotWords);
                        hotWordAdapter.notifyDataSetChanged();
                    } else {
                        hotWordLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the history list from storage, keeping entries that contain the word as a
     * case-sensitive substring. For history ["java tips", "Java", "go"] and the word "java", only
     * "java tips" stays. The empty word matches every entry because contains("") is true. When
     * nothing matches, the list is hidden.
     */
    public void filterSearchHistory(String searchWord){
        // an empty word shows the whole history, a blank one is ignored
        if(getActivity() == null || searchWord == null || !searchWord.isEmpty() && TextUtils.isEmpty(searchWord.trim())){
            return;
        }

        SearchHistoryManager manager = SearchHistoryManager.getInstance(getActivity());
        List<String> history = manager.getHistory(true);
        List<String> filterList = new ArrayList<String>();
        for(String his:history){
            if(his.contains(searchWord)){
                filterList.add(his);
            }
        }
        // clear first avoid duplicate items.
        historyAdapter.clear();
        // Notifying right after the clear drops the old rows even when nothing matches and the
        // list is then hidden.
        historyAdapter.notifyDataSetChanged();
        if(filterList.isEmpty()){
            historyListView.setVisibility(View.GONE);
        }else {
            historyListView.setVisibility(View.VISIBLE);
            historyAdapter.addAll(filterList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the word from storage and then from the shown list. It works on a copy of the
     * adapter's list, so the remaining words survive historyAdapter.clear(). list.remove drops
     * only the first equal entry, and when no words remain the list is hidden.
     */
    @Override
    public void onClear(String word) {
        if(historyAdapter == null || getActivity() ==null){
            return;
        }
        SearchHistoryManager.getInstance(getActivity()).deleteWord(word);
        List<String> list = new ArrayList<String>(historyAdapter.getList());
        list.remove(word);

        historyAdapter.clear();
        historyAdapter.notifyDataSetChanged();

        if(list.isEmpty()){
            historyListView.setVisibility(View.GONE);
        }else{
            historyListView.setVisibility(View.VISIBLE);
            historyAdapter.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_no_connection_refresh:
                hideNoNetworkLayout();
                showLoadingView();
                // The refresh runs 200 ms later on a Handler bound to the calling thread's looper.
                // hideNoNetworkLayout then showLoadingView leaves only the loading view visible in
                // the meantime.
                new Handler().postDelayed(() -> refreshData(), 200);
                break;
        }
    }

    private void showNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    private void hideNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Each show/hide helper also sets the shared container, so whichever helper is called last
     * decides whether the content is visible.
     */
    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.forum_fragment_search;
    }
}
