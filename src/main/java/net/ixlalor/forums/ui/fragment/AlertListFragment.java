/*
 * Shows the signed-in user's notification list and switches between loading, empty, no-network and
 * content views. Lists and single notifications are fetched through AlertModule with the account
 * token. Tapping an item fetches its content: user-type alerts open a user center, while others
 * take a post id from the type string and open the thread at that post's position. An unread item
 * is marked read when opened, and a successful mark reloads the list. readArguments must run
 * before initViews, which must run before initContent, because each uses fields the earlier one
 * sets. Each successful load clears the "key_social_notification" preference flag and posts a
 * SocialUnreadStatusChangeEvent on the bus.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.community.library.util.LogUtils;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.CollectionUtils;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.AlertDTO;
import net.ixlalor.forums.dto.AlertListDTO;
import net.ixlalor.forums.dto.PostDTO;
import net.ixlalor.forums.dto.ThreadDTO;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.SocialUnreadStatusChangeEvent;
import net.ixlalor.forums.module.AlertModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.adapter.AlertAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.ThreadsJumpHelper;

public class AlertListFragment extends BaseFragment implements SwipeRefreshView.OnRefreshListener, View.OnClickListener {

    private static final String LOG_TAG = AlertListFragment.class.getSimpleName();
    private ListView listView;
    private AlertAdapter adapter;
    private SwipeRefreshView swipeRefreshView;

    private View loadingView;

    private View noContentView;
    private View noNetworkView;
    private View retryButton;
    private View noConnectionRefreshButton;
    /**
     * Set by readArguments; while it is null, initViews finds no views and refreshAfterLogin does
     * nothing.
     */
    private View rootView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_alert_list;
    }

    /**
     * Returns 0 when the response has no thread or no inner thread object.
     */
    private long getBestAnswerId(ThreadDTO threadDTO) {
        return threadDTO != null && threadDTO.getThread() != null ? threadDTO.getThread().getBestAnswerId() : 0;
    }


    private int getCreatorUserId(AlertDTO alertDTO) {
        if (alertDTO == null) {
            return 0;
        }
        return alertDTO.getCreator_user_id();
    }

    private int getNotificationId(AlertDTO alertDTO) {
        if (alertDTO == null) {
            return 0;
        }
        return alertDTO.getNotification_id();
    }


    /**
     * Finds the post's position within the posts in the response, matched by post id. Returns 0
     * when the list is empty or the post is absent, and normalizeId turns that 0 into -1.
     */
    private int getPositionOfPost(ThreadDTO threadDTO, int postId) {
        if (threadDTO == null || CollectionUtils.isEmpty(threadDTO.getPosts())) {
            return 0;
        }
        for (PostDTO postDTO : threadDTO.getPosts()) {
            if (postDTO.getPostId() == postId) {
                return postDTO.getPosition();
            }
        }
        return 0;
    }

    /**
     * The first run of digits in the notification type is taken as the post id, so a type
     * "reply_4567" gives 4567. Returns -1 when data is null or no digits are present. A null type
     * or a number too large for int throws inside the try, is logged, and also gives -1.
     */
    private int parsePostIdFromType(AlertDTO data) {
        if (data == null) {
            return -1;
        }
        try {
            Pattern pattern = Pattern.compile("[0-9]+");
            Matcher matcher = pattern.matcher(data.getNotification_type());
            boolean numberFound = matcher.find();
            if (numberFound) {
                return Integer.parseInt(matcher.group());
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(LOG_TAG, "getPostIdByNotificationType error", e);
        }
        return -1;
    }


    private int getThreadId(ThreadDTO threadDTO) {
        return threadDTO != null && threadDTO.getThread() != null ? threadDTO.getThread().getThreadId() : 0;
    }


    private void openOtherUserCenter(AlertDTO data) {
        Intent intent = new Intent(y(), OtherUserCenterActivity.class);
        intent.putExtra("key_user_id", getCreatorUserId(data));
        y().startActivity(intent);
    }

    private void openMyUserCenter(AlertDTO data) {
        Intent intent = new Intent(y(), MyUserCenterActivity.class);
        intent.putExtra("key_user_id", getCreatorUserId(data));
        y().startActivity(intent);
    }


    /**
     * User alerts are fully handled by handleUserAlert; only other alerts go on to thread
     * navigation.
     */
    private void onAlertResponse(HttpResponse response, AlertDTO data) {
        if (handleUserAlert(data)) {
            return;
        }
        jumpToThread(response, data);
    }

    /**
     * Returns true when the alert was handled here. A creator id of 0 marks a system alert, which
     * only reloads the list and is never marked read. Otherwise the creator id is compared with
     * the signed-in user's id to choose between the user's own center and another user's center.
     */
    private boolean handleUserAlert(AlertDTO data) {
        if (isUserNotification(data)) {
            if (isSystemAlert(data)) {
                refreshData();
                return true;
            }
            if (isSelfAlert(data)) {
                openMyUserCenter(data);
            } else {
                openOtherUserCenter(data);
            }
            markReadIfUnread(data);
            return true;
        }
        return false;

    }

    /**
     * Welcome alerts and types with no digits open nothing but are still marked read. Thread id
     * and best-answer id fall back to 0 when the response lacks a thread.
     */
    private void jumpToThread(HttpResponse response, AlertDTO data) {
        if (!isWelcomeNotification(data)) {
            int postId = parsePostIdFromType(data);
            if (postId != -1) {
                ThreadDTO threadDTO = response.convert(ThreadDTO.class);
                int postPosition = getPositionOfPost(threadDTO, postId);
                // If post 4567 sits at position 12, 12 is passed; if it is not in the returned
                // posts, 0 becomes -1.
                ThreadsJumpHelper.jumpToThread(q(), getThreadId(threadDTO),
                        getBestAnswerId(threadDTO), "", normalizeId(postPosition), 0, false);
                ForumsAnalyticsHelperKt.logClickThreadEntry("NOTIFICATIONS page", Integer.toString(getThreadId(threadDTO)));
            }
        }
        markReadIfUnread(data);
    }


    // A position of 0 means the post was not found; -1 is passed on instead
    private int normalizeId(int threadId) {
        return threadId != 0 ? threadId : -1;
    }

    /**
     * Each view is null-checked because views stay null when initViews found no root view.
     */
    private void showContent() {
        if (swipeRefreshView != null)
            swipeRefreshView.setVisibility(View.VISIBLE);
        if (noContentView != null)
            noContentView.setVisibility(View.GONE);
        if (retryButton != null)
            retryButton.setVisibility(View.GONE);
    }

    private void hideNoNetwork() {
        if (noNetworkView != null)
            noNetworkView.setVisibility(View.GONE);
        if (swipeRefreshView != null)
            swipeRefreshView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (swipeRefreshView != null)
            swipeRefreshView.setVisibility(View.VISIBLE);
    }

    /**
     * A null alert counts as read, so it is never marked.
     */
    private boolean isUnread(AlertDTO data) {
        if (data == null) {
            return false;
        }

        return data.isNotification_is_unread();
    }

    private boolean isSelfAlert(AlertDTO data) {
        if (data == null) {
            return false;
        }
        return AccountHelperNew.getUserId() == getCreatorUserId(data);
    }

    /**
     * A null alert counts as a system alert. In practice it is only reached after
     * isUserNotification has ruled out null.
     */
    private boolean isSystemAlert(AlertDTO data) {
        if (data == null) {
            return true;
        }

        return getCreatorUserId(data) == 0;
    }

    /**
     * True only for a non-empty type beginning with "user", for example "user_follow".
     */
    private boolean isUserNotification(AlertDTO data) {
        return data != null && !StringUtils.isEmpty(data.getNotification_type()) && data.getNotification_type().startsWith("user");
    }

    private boolean isWelcomeNotification(AlertDTO data) {
        return data != null && !StringUtils.isEmpty(data.getNotification_type()) && data.getNotification_type().contains("welcome_new_user");
    }

    /**
     * The tapped item is read before the request, so the callback uses that alert even if the list
     * reloads meanwhile. Offline taps only show a toast.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(q())) {
            AlertDTO data = adapter.getItem(position);
            AlertModule.getNotificationContent(getNotificationId(data), AccountHelperNew.getToken(), new HttpResponseListener() {
                @Override
                public void onSuccess(HttpResponse result) {
                    onAlertResponse(result, data);
                }
            });
        } else {
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    /**
     * Same choice as initContent, but it relies on the caller to have shown the loading view.
     */
    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            requestAlerts();
        } else {
            hideLoading();
            showNoNetworkView();
        }
    }

    private void requestAlerts() {
        AlertModule.getNotifications(AccountHelperNew.getToken(), new HttpResponseListener() {

            // Ends both the pull-to-refresh state and the full-screen loading view for this
            // request.
            @Override
            public void a() {
                stopRefreshing();
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse result) {
                AlertListDTO alertList = result.convert(AlertListDTO.class);
                // The list is cleared before the result is checked. A null list and an empty list
                // both show the empty view, but items are added only when the list is non-null.
                adapter.clearItems();
                if (alertList == null || alertList.getNotifications() == null || alertList.getNotifications().isEmpty()) {
                    showEmptyView();
                } else {
                    showContent();
                }
                if(alertList != null && alertList.getNotifications() != null){
                    adapter.d(alertList.getNotifications());
                    adapter.notifyDataSetChanged();
                }
                // Clears the pending flag, so loadIfNotificationsPending skips fetching until
                // something sets it again.
                SharedPreferenceHelper.putBoolean("key_social_notification", false);
                postUnreadChanged();
            }
        });
    }

    private void postUnreadChanged() {
        BusProvider.getInstance().post(new SocialUnreadStatusChangeEvent());
    }


    private void stopRefreshing() {
        swipeRefreshView.resetLoadState();

    }


    /**
     * On success the whole list is fetched again, so unread markers come from the server rather
     * than being changed locally.
     */
    private void markAsRead(int notificationId) {
        AlertModule.markNotificationRead(notificationId, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse result) {
                refreshData();
            }
        });
    }

    /**
     * Shows the retry button together with the empty message; the refresh container stays as it
     * is.
     */
    private void showEmptyView() {
        if (noContentView != null)
            noContentView.setVisibility(View.VISIBLE);
        if (retryButton != null)
            retryButton.setVisibility(View.VISIBLE);
        if (noContentView != null)
            ((TextView) noContentView.findViewById(R.id.text_no_content)).setText(R.string.text_no_content_alerts);
    }

    private void showNoNetworkView() {
        if (noNetworkView != null)
            noNetworkView.setVisibility(View.VISIBLE);
        if (swipeRefreshView != null)
            swipeRefreshView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (swipeRefreshView != null) {
            swipeRefreshView.setVisibility(View.GONE);
        }
    }

    private void markReadIfUnread(AlertDTO data) {
        if (isUnread(data)) {
            markAsRead(getNotificationId(data));
        }
    }


    @Override
    public void readArguments() {
        rootView = R();
    }

    /**
     * Uses listView, so initViews must already have run with a root view.
     */
    @Override
    public void initContent() {
        showLoadingView();
        adapter = new AlertAdapter(q());
        listView.setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(q())) {
            requestAlerts();
        } else {
            hideLoading();
            showNoNetworkView();
        }
    }

    @Override
    public void initViews() {
        if (rootView != null) {
            swipeRefreshView = rootView.findViewById(R.id.swipe_container);
            listView = rootView.findViewById(R.id.listview);
            loadingView = rootView.findViewById(R.id.view_loading);
            noContentView = rootView.findViewById(R.id.no_content_layout);
            noNetworkView = rootView.findViewById(R.id.no_network_layout);
            noConnectionRefreshButton = rootView.findViewById(R.id.action_no_connection_refresh);
            retryButton = rootView.findViewById(R.id.retry_refresh_button);

            // The refresh spinner cycles through three loading colors.
            swipeRefreshView.setColorSchemeColors(K().getColor(R.color.loading_color_one),
                    K().getColor(R.color.loading_color_two),
                    K().getColor(R.color.loading_color_three));

            noConnectionRefreshButton.setOnClickListener(this);
            swipeRefreshView.setOnRefreshListener(this);
            retryButton.setOnClickListener(this);

            listView.setOnItemClickListener((parent, view, position, id) -> {
                onItemClick(parent, view, position, id);
            });
        }
    }

    @Override
    public void onLoadMore() {
        stopRefreshing();
    }

    /**
     * Returns false before initContent has created the adapter; otherwise it returns true as soon
     * as any listed alert is unread.
     */
    public boolean hasUnreadAlerts() {
        if (adapter == null) {
            return false;
        }
        List<AlertDTO> alertList = adapter.getList();
        for (AlertDTO data : alertList) {
            if (isUnread(data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Reloads without showing the full-screen loading view. When offline it ends the refresh
     * indicator and shows a toast.
     */
    public void refreshData() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            requestAlerts();
        } else {
            stopRefreshing();
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.retry_refresh_button || id == R.id.action_no_connection_refresh) {

            hideNoNetwork();
            showLoadingView();
            new Handler().postDelayed(() -> {
                loadData();
            }, 200);
        }
    }

    /**
     * Otto delivers RefreshAfterLoginEvent here; any exception is printed and swallowed so the bus
     * post does not fail.
     */
    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        try {
            refreshAfterLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAfterLogin() {
        if (rootView != null) {
            refreshData();
        }
    }

    /**
     * Loads only when online and a previous step has set "key_social_notification" to true.
     */
    public void loadIfNotificationsPending() {
        if (NetworkUtils.isNetworkAvailable(q()) && SharedPreferenceHelper.getBoolean("key_social_notification", false)) {
            showLoadingView();
            requestAlerts();
        }
    }

    /**
     * A true argument triggers the pending-notification check.
     */
    @Override
    public void x1(boolean visibility) {
        super.x1(visibility);
        if (visibility) {
            loadIfNotificationsPending();
        }
    }
}
