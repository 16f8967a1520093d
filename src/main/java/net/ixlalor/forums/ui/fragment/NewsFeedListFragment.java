package net.ixlalor.forums.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.NewsFeedDTO;
import net.ixlalor.forums.dto.NewsFeedDetailDTO;
import net.ixlalor.forums.dto.NewsFeedListDTO;
import net.ixlalor.forums.module.NewsFeedModule;
import net.ixlalor.forums.ui.adapter.NewsFeedAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * The news-feed tab of the activity page: what the people the user follows did (new threads and
 * replies, likes, avatar changes), newest first, loaded page by page with the oldest item's id as
 * the cursor until the feed ends. Laid out as the notifications tab (fragment_alert_list).
 */
public class NewsFeedListFragment extends BaseFragment implements SwipeRefreshView.OnRefreshListener, View.OnClickListener {
    private View rootView;
    private ListView listView;
    private SwipeRefreshView swipeRefreshView;
    private View loadingView;
    private View noContentView;
    private View noNetworkView;
    private NewsFeedAdapter adapter;
    /** The id of the oldest item loaded, the cursor of the next page; null before the first page. */
    private String olderThan;
    private boolean feedEnds;
    private boolean loading;
    /** Counts the feed requests made; only the latest one may touch the list and the cursor. */
    private int requestGeneration;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_alert_list;
    }

    @Override
    public void readArguments() {
        rootView = R();
    }

    @Override
    public void initViews() {
        if (rootView == null) {
            return;
        }
        swipeRefreshView = rootView.findViewById(R.id.swipe_container);
        listView = rootView.findViewById(R.id.listview);
        loadingView = rootView.findViewById(R.id.view_loading);
        noContentView = rootView.findViewById(R.id.no_content_layout);
        noNetworkView = rootView.findViewById(R.id.no_network_layout);
        View retryButton = rootView.findViewById(R.id.retry_refresh_button);
        View refreshButton = rootView.findViewById(R.id.action_no_connection_refresh);
        if (swipeRefreshView != null) {
            swipeRefreshView.setOnRefreshListener(this);
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void initContent() {
        adapter = new NewsFeedAdapter(q());
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        reload();
    }

    private void reload() {
        if (!NetworkUtils.isNetworkAvailable(q())) {
            setVisible(loadingView, false);
            setVisible(noNetworkView, true);
            return;
        }
        setVisible(noNetworkView, false);
        setVisible(loadingView, true);
        olderThan = null;
        feedEnds = false;
        requestFeed(true);
    }

    private void requestFeed(final boolean firstPage) {
        loading = true;
        final int generation = ++requestGeneration;
        NewsFeedModule.getNewsFeed(AccountHelperNew.getUserId(), AccountHelperNew.getToken(), olderThan, new HttpResponseListener() {
            @Override
            public void a() {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                setVisible(loadingView, false);
                if (swipeRefreshView != null) {
                    swipeRefreshView.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (generation != requestGeneration) {
                    return;
                }
                NewsFeedListDTO list = response.convert(NewsFeedListDTO.class);
                NewsFeedDTO feed = list == null ? null : list.getData();
                if (firstPage) {
                    adapter.clearItems();
                }
                if (feed != null) {
                    if (feed.getNewsFeed() != null) {
                        for (NewsFeedDetailDTO item : feed.getNewsFeed().values()) {
                            adapter.addFeedItem(item);
                        }
                    }
                    feedEnds = feed.isFeedEnds();
                    olderThan = String.valueOf(feed.getOldestItemId());
                } else {
                    feedEnds = true;
                }
                adapter.notifyDataSetChanged();
                setVisible(noContentView, adapter.isEmpty());
            }
        });
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            olderThan = null;
            feedEnds = false;
            requestFeed(true);
        } else {
            if (swipeRefreshView != null) {
                swipeRefreshView.setRefreshing(false);
            }
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /** Loads the next page, unless one is loading, the feed has ended or nothing is loaded yet. */
    @Override
    public void onLoadMore() {
        if (!loading && !feedEnds && olderThan != null && adapter != null && NetworkUtils.isNetworkAvailable(q())) {
            requestFeed(false);
        }
    }

    @Override
    public void onClick(View view) {
        reload();
    }
}
