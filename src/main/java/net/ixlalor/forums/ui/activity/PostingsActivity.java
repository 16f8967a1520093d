/*
 * Lists a user's posts and threads (user id from the "key_user_id" extra) in a SwipeRefreshView
 * that supports pull-to-refresh and load-more. loadPostings asks PostModule for one page of 20
 * timeline entries and turns the "data" array into adapter items: posts are always kept, threads
 * only when they have a first_post object and are not feedback. Because this filtering can leave
 * the first page short, the a() callback fetches page 2 as well when fewer than 20 entries were
 * kept. The fields page and loadedCount carry that state across requests and callbacks. Tapping an
 * item opens the normal or feedback thread view, and helper methods switch between the loading,
 * empty, no-network and list views.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.UserPostDTO;
import net.ixlalor.forums.dto.UserThreadDTO;
import net.ixlalor.forums.entity.UserPostingsEntity;
import net.ixlalor.forums.module.PostModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.UserPostingsAdapter;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadsJumpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostingsActivity extends BaseActivity implements SwipeRefreshView.OnRefreshListener, View.OnClickListener {


    private SwipeRefreshView swipeRefresh;
    private ListView listView;
    private Context activityContext;

    private View loadingView;
    private View emptyView;
    private View noNetworkView;
    private View retryView;

    private UserPostingsAdapter adapter;
    /**
     * One-based page to request next. A value of 1 also makes a successful response clear the
     * adapter first.
     */
    private int page;

    private int userId;
    /**
     * Number of entries kept across the current request chain. It is reset in a() only when no
     * further page is chained.
     */
    private int loadedCount;

    @Override
    protected int getNavigationBarColorRes() {
        return getResources().getColor(R.color.status_bar_color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_list;
    }

    @Override
    protected void initPresenter() {
        activityContext = this;
        // Defaults to 0 when the extra is missing.
        userId = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void initData() {
        showLoadingView();
        page = 1;
        adapter = new UserPostingsAdapter(activityContext);
        listView.setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            loadPostings();
        } else {
            hideLoadingView();
            showNoNetworkView();
        }
    }

    @Override
    protected void initView() {
        swipeRefresh = (SwipeRefreshView) findViewById(R.id.swipe_container);
        listView = (ListView) findViewById(R.id.listview);
        loadingView = findViewById(R.id.view_loading);
        emptyView = findViewById(R.id.no_content_layout);
        noNetworkView = findViewById(R.id.no_network_layout);
        retryView = findViewById(R.id.action_no_connection_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.loading_color_one), getResources().getColor(R.color.loading_color_two), getResources().getColor(R.color.loading_color_three));
        retryView.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));

    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            // Positions past the adapter's item count are ignored, so rows the adapter does not
            // own do nothing.
            if (position < adapter.getCount()) {
                UserPostingsEntity entity = adapter.getItem(position);
                if (entity != null) {
                    if ("post".equals(entity.getType())) {
                        UserPostDTO userPostDTO = (UserPostDTO) entity.getContent();
                        int threadId = getPostThreadId(userPostDTO);
                        // A feedback state of 0 opens the normal thread at the post's position
                        // with the parent thread's best answer. A state of 1 opens the feedback
                        // thread. Any other value, such as the -1 returned for a null DTO, opens
                        // nothing, but the click is still logged.
                        if (getPostFeedbackState(userPostDTO) == 0) {
                            ThreadsJumpHelper.jumpToThread(activityContext, threadId, getPostBestAnswerId(userPostDTO), "", getPostPosition(userPostDTO), 0, false);
                        } else if (getPostFeedbackState(userPostDTO) == 1) {
                            ThreadsJumpHelper.jumpToFeedbackThread(activityContext, threadId, 0L, getPostPosition(userPostDTO));
                        }
                        ForumsAnalyticsHelperKt.logClickThreadEntry("postings page", Integer.toString(threadId));
                    } else if ("thread".equals(entity.getType())) {
                        UserThreadDTO userThreadDTO = (UserThreadDTO) entity.getContent();
                        int threadId = getUserThreadId(userThreadDTO);
                        if (userThreadDTO.getIs_feedback() == 0) {
                            // A position of -1 is passed because a thread entry has no reply
                            // position.
                            ThreadsJumpHelper.jumpToThread(activityContext, threadId, getThreadBestAnswerId(userThreadDTO), "", -1, 0, false);
                        } else if (userThreadDTO.getIs_feedback() == 1) {
                            ThreadsJumpHelper.jumpToFeedbackThread(activityContext, threadId, 0L, 0);
                        }
                        ForumsAnalyticsHelperKt.logClickThreadEntry("postings page", Integer.toString(threadId));
                    }
                }
            }
        } else {
            UIHelper.showToast(activityContext, R.string.toast_no_network);
        }
    }

    /**
     * Each getter below returns a default (0, or -1 for position and feedback state) instead of
     * failing on a null DTO.
     */
    private int getUserThreadId(UserThreadDTO userThreadDTO) {
        if (null == userThreadDTO) {
            return 0;
        }
        return userThreadDTO.getThreadId();
    }


    private int getPostThreadId(UserPostDTO userPostDTO) {
        if (null == userPostDTO) {
            return 0;
        }
        return userPostDTO.getThreadId();
    }


    private int getPostPosition(UserPostDTO userPostDTO) {
        if (null == userPostDTO) {
            return -1;
        }
        return userPostDTO.getPosition();
    }

    private long getThreadBestAnswerId(UserThreadDTO userThreadDTO) {
        if (null == userThreadDTO) {
            return 0;
        }
        return userThreadDTO.getBestAnswerId();
    }


    /**
     * Also returns 0 when the post carries no thread object.
     */
    private long getPostBestAnswerId(UserPostDTO userPostDTO) {
        if (null == userPostDTO || null == userPostDTO.getThread()) {
            return 0;
        }
        return userPostDTO.getThread().getBestAnswerId();
    }


    private int getPostFeedbackState(UserPostDTO userPostDTO) {
        if (null == userPostDTO) {
            return -1;
        }
        return userPostDTO.getIs_feedback();
    }

    /**
     * Starts again from page 1 so a successful response replaces the list. Without a network it
     * goes back to the no-network view.
     */
    private void retryLoad() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            page = 1;
            loadPostings();
        } else {
            hideLoadingView();
            showNoNetworkView();
        }
    }

    private void hideNoNetworkView() {
        noNetworkView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    private void loadPostings() {
        // Each request asks for 20 entries, the same figure the short-page check in a() compares
        // loadedCount with.
        PostModule.getUserTimeline(userId, AccountHelperNew.getToken(), page, 20, new HttpResponseListener() {
            @Override
            public void a() {
                // The first page may yield too few entries after filtering, so fetch the second one as well.
                if (loadedCount < 20 && page < 2) {
                    page++;
                    loadPostings();
                } else {
                    // When no further page is chained, the counter is cleared for the next refresh
                    // or load-more.
                    loadedCount = 0;
                    stopRefresh();
                    hideLoadingView();
                }
            }

            @Override
            public void b(HttpError error) {
                // The error body is parsed as JSON, and an "errors" key switches the empty view to
                // the no-permission message. A body that is not JSON is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(error.getBody());
                    if (jsonObject.has("errors")) {
                        showNoPermissionView();
                        LogUtils.logErrorWithTag("PostingsActivity", "Loading posts error: " + jsonObject.optString("errors", "unknown"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // Page 1 replaces the list and later pages append. When a() chains page 2, the
                // page-1 items are kept.
                if (page == 1) {
                    adapter.clear();
                }
                UserPostingsEntity entity;
                try {
                    JSONArray array = new JSONObject(response.getBody()).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        entity = null;

                        // Entries whose content_type is neither "post" nor "thread" are skipped.
                        if ("post".equals(array.getJSONObject(i).getString("content_type"))) {
                            entity = new UserPostingsEntity();
                            entity.setType(array.getJSONObject(i).getString("content_type"));
                            entity.setContent(new Gson().fromJson(array.getJSONObject(i).toString(), UserPostDTO.class));
                        } else if ("thread".equals(array.getJSONObject(i).getString("content_type"))) {
                            // optInt returns 0 for a missing is_feedback, so a thread without that
                            // field still counts as non-feedback and is kept if it has a
                            // first_post.
                            if (null != getFirstPostAt(array, i) && array.getJSONObject(i).optInt("is_feedback") == 0) {
                                entity = new UserPostingsEntity();
                                entity.setType(array.getJSONObject(i).getString("content_type"));
                                entity.setContent(new Gson().fromJson(array.getJSONObject(i).toString(), UserThreadDTO.class));
                            }
                        }
                        if (entity != null) {
                            adapter.add(entity);
                            loadedCount++;
                        }
                    }

                    // The empty message appears only when the response is empty and nothing is
                    // listed, for example a first page with no entries.
                    if (array.length() == 0 && adapter.isEmpty()) {
                        showEmptyView();
                        stopRefresh();
                        hideLoadingView();
                    }
                    // An empty page after earlier items raises the count to 20, so the list counts
                    // as full and a() does not ask for another page.
                    if (array.length() == 0 && !adapter.isEmpty() && loadedCount < 20) {
                        loadedCount = 20;
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns null when the array is empty or when the entry's first_post is missing or not an
     * object. That lookup throws, and the error is logged here.
     */
    private JSONObject getFirstPostAt(JSONArray array, int i) {
        JSONObject threadObject;
        if (null == array || array.length() == 0) {
            return null;
        }
        try {
            threadObject = array.getJSONObject(i).getJSONObject("first_post");
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("PostingsActivity", "getFirstPostByArray error ", e);
            return null;
        }
        return threadObject;
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    private void stopRefresh() {
        swipeRefresh.resetLoadState();
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    private void showNoNetworkView() {
        noNetworkView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    private void showNoPermissionView() {
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.no_content_text)).setText(R.string.text_no_permissions_other_postings);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // The own-postings message is chosen when the logged-in user id matches the listed user.
        if (AccountHelperNew.getUserId() == userId) {
            ((TextView) emptyView.findViewById(R.id.no_content_text)).setText(R.string.text_no_content_my_postings);
        } else {
            ((TextView) emptyView.findViewById(R.id.no_content_text)).setText(R.string.text_no_content_other_postings);
        }

    }

    /**
     * Resetting page to 1 makes the successful response clear and reload the list.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            page = 1;
            loadPostings();
        } else {
            stopRefresh();
            UIHelper.showToast(activityContext, R.string.toast_no_network);
        }
    }

    /**
     * Load-more moves to the next page. From page 2 on, a() never chains an extra request.
     */
    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            page++;
            loadPostings();
        } else {
            stopRefresh();
            UIHelper.showToast(activityContext, R.string.toast_no_network);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_no_connection_refresh) {
            hideNoNetworkView();
            showLoadingView();
            // The loading view is shown first, and the retry runs 200ms later.
            new Handler().postDelayed(this::retryLoad, 200);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
