package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.NetworkUtils;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.ConversationDTO;
import net.ixlalor.forums.dto.ConversationListDTO;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.SocialUnreadStatusChangeEvent;
import net.ixlalor.forums.module.ConversationModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.ConversationMessageActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.SwipeRefreshView;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.TimeUtil;

/**
 * The messages tab of the activity page: the user's private conversations, newest first; a tap
 * opens the conversation. Laid out as the notifications tab (fragment_alert_list).
 */
public class ConversationListFragment extends BaseFragment implements SwipeRefreshView.OnRefreshListener, View.OnClickListener {
    private static final int PAGE_SIZE = 20;

    private View rootView;
    private ListView listView;
    private SwipeRefreshView swipeRefreshView;
    private View loadingView;
    private View noContentView;
    private View noNetworkView;
    private ConversationAdapter adapter;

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
            listView.setOnItemClickListener((parent, view, position, id) -> openConversation(position));
        }
    }

    @Override
    public void initContent() {
        adapter = new ConversationAdapter();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        loadData();
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(q())) {
            setVisible(loadingView, false);
            setVisible(noNetworkView, true);
            return;
        }
        setVisible(noNetworkView, false);
        setVisible(loadingView, true);
        requestConversations();
    }

    private void requestConversations() {
        ConversationModule.getConversations(AccountHelperNew.getToken(), 1, PAGE_SIZE, new HttpResponseListener() {
            @Override
            public void a() {
                setVisible(loadingView, false);
                if (swipeRefreshView != null) {
                    swipeRefreshView.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ConversationListDTO list = response.convert(ConversationListDTO.class);
                adapter.clearItems();
                if (list != null && list.getConversations() != null) {
                    adapter.d(list.getConversations());
                }
                setVisible(noContentView, adapter.isEmpty());
                // A loaded list clears the pending-message flag that a push set.
                SharedPreferenceHelper.putBoolean("key_social_message", false);
                BusProvider.getInstance().post(new SocialUnreadStatusChangeEvent());
            }
        });
    }

    private void openConversation(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        ConversationDTO conversation = adapter.getItem(position);
        conversation.setConversation_is_unread(false);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(q(), ConversationMessageActivity.class);
        intent.putExtra("key_conversation_id", conversation.getConversation_id());
        intent.putExtra("key_conversation_title", conversation.getConversation_title());
        q().startActivity(intent);
        BusProvider.getInstance().post(new SocialUnreadStatusChangeEvent());
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether a loaded conversation has messages that the user has not read. */
    public boolean hasNewMessage() {
        if (adapter == null) {
            return false;
        }
        List<ConversationDTO> conversations = adapter.getList();
        for (ConversationDTO conversation : conversations) {
            if (conversation.isConversation_is_unread()) {
                return true;
            }
        }
        return false;
    }

    public void reloadAfterLogin() {
        if (rootView != null && adapter != null) {
            loadData();
        }
    }

    /** Reloads when a push said that a message came (the flag key_social_message). */
    public void refreshIfSocialMessage() {
        if (adapter != null && NetworkUtils.isNetworkAvailable(q()) && SharedPreferenceHelper.getBoolean("key_social_message", false)) {
            setVisible(loadingView, true);
            requestConversations();
        }
    }

    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        reloadAfterLogin();
    }

    /** Shown in the activity tab's pager: reloads as refreshIfSocialMessage does, as the notifications' page does. */
    @Override
    public void x1(boolean visibility) {
        super.x1(visibility);
        if (visibility) {
            refreshIfSocialMessage();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(q())) {
            requestConversations();
        } else {
            if (swipeRefreshView != null) {
                swipeRefreshView.setRefreshing(false);
            }
            UIHelper.showToast(q(), R.string.toast_no_network);
        }
    }

    @Override
    public void onLoadMore() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        loadData();
    }

    /** A conversation's row: its title (bold while unread), and who started it and when it last changed. */
    private class ConversationAdapter extends ListAdapter<ConversationDTO> {
        ConversationAdapter() {
            super(q());
        }

        @Override
        public ViewHolder a(android.content.Context context, int position, ConversationDTO item) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, i().getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(i());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
            TextView title = new TextView(i());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView detail = new TextView(i());
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(detail);
            return new ConversationHolder(row, title, detail);
        }

        @Override
        public void b(ViewHolder viewHolder, int position, ConversationDTO conversation) {
            ConversationHolder holder = (ConversationHolder) viewHolder;
            holder.title.setText(conversation.getConversation_title());
            holder.title.setTypeface(null, conversation.isConversation_is_unread() ? Typeface.BOLD : Typeface.NORMAL);
            String who = conversation.getCreator_username() == null ? "" : conversation.getCreator_username();
            holder.detail.setText(who + " · " + TimeUtil.formatTime(conversation.getConversation_update_date()));
        }
    }

    private static class ConversationHolder extends ViewHolder {
        final TextView title;
        final TextView detail;

        ConversationHolder(View row, TextView title, TextView detail) {
            super(row);
            this.title = title;
            this.detail = detail;
        }
    }
}
