/*
 * Drives a search results list that mixes an optional horizontal row of matching users with a list
 * of matching threads. When userAdapter holds any items, position 0 is that user row and thread i
 * sits at position i + 1; otherwise positions map straight to threads. getCount, getItem,
 * createViewHolder and bindItem all repeat this test, so they must change together. getView builds
 * and binds a holder on each call. Row clicks go to OnResultItemClickedListener, while avatar taps
 * open a user centre directly.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixlalor.platform.library.ui.view.HAdapterView;
import com.ixlalor.platform.library.ui.view.HListView;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.NetworkUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.entity.UserEntity;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

public class SearchResultsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The threads list and userAdapter are kept by reference, and their current sizes decide the
     * row count each time getCount runs.
     */
    private List<SearchResultThreadItemDTO> threads;
    private UserListAdapter userAdapter;
    private OnResultItemClickedListener listener;
    /**
     * Text to highlight in thread titles; null or empty turns highlighting off.
     */
    private String keyword;

    private interface Callback {
    }

    public interface OnResultItemClickedListener {
        void onUserClicked(UserEntity user);

        void onThreadClicked(SearchResultThreadItemDTO item);
    }

    public SearchResultsListAdapter(Context context, List<SearchResultThreadItemDTO> threads, UserListAdapter userAdapter,
                                    String keyword, OnResultItemClickedListener listener) {
        this.context = context;
        this.threads = threads;
        this.userAdapter = userAdapter;
        this.keyword = keyword;
        this.listener = listener;
    }

    /**
     * Returns a user-list holder for position 0 when users exist, and a thread holder otherwise.
     * It returns null only for a negative position while users exist.
     */
    private ViewHolder createViewHolder(Context context, int position) {
        if (userAdapter.getCount() > 0) {
            if (position == 0) {
                return new UserListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_users, null));
            } else if (position > 0) {
                return new AbstractThreadViewHolder(LayoutInflater.from(context).inflate(R.layout.common_item_thread, null));
            }
        } else {
            return new AbstractThreadViewHolder(LayoutInflater.from(context).inflate(R.layout.common_item_thread, null));
        }

        return null;
    }

    /**
     * Titles longer than 80 characters keep their first 80 and gain " ...", so a 100-character
     * title comes back as 84 characters. Null or empty titles are returned unchanged.
     */
    private String truncateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        if (title.length() > 80) {
            return title.substring(0, 80) + " ...";
        } else {
            return title;
        }
    }

    /**
     * Holds the views of one common_item_thread row. The field initializers run after super(view),
     * so each lookup happens once per holder.
     */
    private class AbstractThreadViewHolder extends ViewHolder {
        public View threadView = findView(R.id.view_search_item_thread);
        public ImageView avatar = findView(R.id.iv_avatar);
        public TextView author = findView(R.id.tv_author);
        public TextView createTime = findView(R.id.tv_create_time);
        public TextView viewCount = findView(R.id.tv_view_count);
        public TextView commentCount = findView(R.id.tv_comment_count);
        public TextView threadTitle = findView(R.id.tv_thread_title);
        public TextView threadContent = findView(R.id.tv_thread_content);

        public AbstractThreadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Unlike the thread holder, this holder finds its list view in the constructor body, after
     * super(view).
     */
    private class UserListViewHolder extends ViewHolder {
        private HListView userList;

        public UserListViewHolder(View view) {
            super(view);
            userList = view.findViewById(R.id.results_list_users);
        }
    }

    /**
     * position is the index within the horizontal user list, so it goes straight to
     * userAdapter.getItem without the offset used for threads.
     */
    private void onUserItemClick(HAdapterView<?> view, View v, int position, long id) {

        if (listener != null) {
            listener.onUserClicked(userAdapter.getItem(position));
        }
    }

    /**
     * This method and onThreadViewClick both hand the item to onThreadClicked. This one serves
     * thread rows that follow a user row; onThreadViewClick serves rows in a list with no users.
     */
    private void onThreadAvatarClick(final SearchResultThreadItemDTO item, View view) {
        if (listener != null) {
            listener.onThreadClicked(item);
        }
    }

    private void onThreadViewClick(final SearchResultThreadItemDTO item, View view) {
        if (listener != null) {
            listener.onThreadClicked(item);
        }
    }

    /**
     * Picks its branch by the same rules as createViewHolder and binds only when the holder type
     * matches, so a holder of the other type is left unbound.
     */
    private void bindItem(ViewHolder p, int position) {
        if (userAdapter.getCount() > 0) {
            if (position == 0) {
                if (p instanceof UserListViewHolder) {
                    UserListViewHolder itemHolder = (UserListViewHolder) p;
                    // The shared userAdapter is attached to the horizontal list each time row 0 is
                    // bound, and taps on that list go through onUserItemClick.
                    itemHolder.userList.setAdapter(userAdapter);
                    itemHolder.userList.setOnItemClickListener((view, v, i, l) -> {
                        onUserItemClick(view, v, i, l);
                    });
                }
            } else if (position > 0) {
                if (p instanceof AbstractThreadViewHolder) {
                    // The user row takes position 0, so the thread index is position - 1: with
                    // users present, position 3 shows threads.get(2).
                    SearchResultThreadItemDTO item = threads.get(position - 1);
                    AbstractThreadViewHolder itemHolder = (AbstractThreadViewHolder) p;
                    itemHolder.threadView.setOnClickListener((v) -> {
                        onThreadAvatarClick(item, v);
                    });
                    Glide
                            .with(itemHolder.avatar)
                            .load(item.getFirstPost().getLinks().getPosterAvatar())
                            .apply(Constants.OPTION_AVATAR_ROUND)
                            .into(itemHolder.avatar);
                    itemHolder.author.setText(item.getCreatorUsername());
                    itemHolder.createTime.setText(TimeUtil.formatTime(item.getThreadCreateDate()));
                    itemHolder.viewCount.setText(NumberHelper.formatCount(item.getThreadViewCount()));
                    // The post count minus one is shown as the comment count, so a thread with 5
                    // posts shows 4.
                    itemHolder.commentCount.setText(NumberHelper.formatCount(item.getThreadPostCount() - 1));
                    // The title is turned from HTML into plain text and truncated before matching.
                    // Highlight offsets therefore refer to the shortened text, and a match lying
                    // beyond the cut is not coloured.
                    String title = truncateTitle(Html.fromHtml(item.getThreadTitle()).toString());
                    if (!TextUtils.isEmpty(keyword)) {
                        SpannableString sp = new SpannableString(title);
                        // Pattern.quote makes the keyword match literally, so "c++" finds exactly
                        // those three characters. The case flags make "java" colour "Java" in
                        // "Learn Java" at offsets 6 to 10, and each match gets its own new colour
                        // span.
                        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(title);
                        while (matcher.find()) {
                            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_keyword_highlight)),
                                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        itemHolder.threadTitle.setText(sp);
                    } else {
                        itemHolder.threadTitle.setText(title);
                    }

                    // The thread body is the first post's plain text, passed to EmojiUtils to fill
                    // the content view.
                    EmojiUtils.setEmojiText(item.getFirstPost().getPostBodyPlainText(), itemHolder.threadContent);
                    // Needs a network connection, else shows the no-network toast. The creator id
                    // is compared directly with AccountHelperNew.getUserId(): a match opens
                    // MyUserCenterActivity and any other value opens OtherUserCenterActivity, both
                    // with the id under "key_user_id".
                    itemHolder.avatar.setOnClickListener((view) -> {
                        Context view_context = view.getContext();
                        if (NetworkUtils.isNetworkAvailable(view_context)) {
                            //选择进入当前用户中心或者其他用户中心
                            if ((AccountHelperNew.getUserId() == item.getCreatorUserId())) {
                                Intent intent = new Intent(view_context, MyUserCenterActivity.class);
                                intent.putExtra("key_user_id", item.getCreatorUserId());
                                view_context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(view_context, OtherUserCenterActivity.class);
                                intent.putExtra("key_user_id", item.getCreatorUserId());
                                view_context.startActivity(intent);
                            }
                        } else {
                            UIHelper.showToast(view_context, R.string.toast_no_network);
                        }
                    });
                }
            }
        } else {
            if (p instanceof AbstractThreadViewHolder) {
                // Without a user row, positions index threads directly, so position 0 shows
                // threads.get(0).
                SearchResultThreadItemDTO item = threads.get(position);
                AbstractThreadViewHolder itemHolder = (AbstractThreadViewHolder) p;
                itemHolder.threadView.setOnClickListener((v) -> {
                    onThreadViewClick(item, v);
                });
                Glide
                        .with(itemHolder.avatar)
                        .load(item.getFirstPost().getLinks().getPosterAvatar())
                        .apply(Constants.OPTION_AVATAR_ROUND)
                        .into(itemHolder.avatar);
                itemHolder.author.setText(item.getCreatorUsername());
                itemHolder.createTime.setText(TimeUtil.formatTime(item.getThreadCreateDate()));
                itemHolder.viewCount.setText(NumberHelper.formatCount(item.getThreadViewCount()));
                itemHolder.commentCount.setText(NumberHelper.formatCount(item.getThreadPostCount() - 1));
                String title = truncateTitle(Html.fromHtml(item.getThreadTitle()).toString());
                if (!TextUtils.isEmpty(keyword)) {
                    SpannableString sp = new SpannableString(title);
                    // Without users the highlight matches the original title ignoring case, so
                    // the offsets found apply directly to it.
                    Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(title);
                    while (m.find()) {
                        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_keyword_highlight)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    itemHolder.threadTitle.setText(sp);
                } else {
                    itemHolder.threadTitle.setText(title);
                }
                EmojiUtils.setEmojiText(item.getFirstPost().getPostBodyPlainText(), itemHolder.threadContent);
                // Same routing as the avatar listener in the user-row branch: the own id opens
                // MyUserCenterActivity, any other id opens OtherUserCenterActivity, and no network
                // shows a toast.
                itemHolder.avatar.setOnClickListener((view) -> {
                    Context view_context = view.getContext();
                    if (NetworkUtils.isNetworkAvailable(view_context)) {
                        //选择进入当前用户中心或者其他用户中心
                        if ((AccountHelperNew.getUserId() == item.getCreatorUserId())) {
                            Intent intent = new Intent(view_context, MyUserCenterActivity.class);
                            intent.putExtra("key_user_id", item.getCreatorUserId());
                            view_context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(view_context, OtherUserCenterActivity.class);
                            intent.putExtra("key_user_id", item.getCreatorUserId());
                            view_context.startActivity(intent);
                        }
                    } else {
                        UIHelper.showToast(view_context, R.string.toast_no_network);
                    }
                });
            }
        }
    }

    @Override
    public int getCount() {
        if (userAdapter.getCount() > 0) {
            return threads.size() + 1;
        } else {
            return threads.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (userAdapter.getCount() > 0) {
            if (position == 0) {
                return userAdapter;
            } else if (position > 0) {
                return threads.get(position - 1);
            } else {
                return null;
            }
        } else {
            return threads.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder = createViewHolder(context, position);
        if (holder != null) {
            rootView = holder.getItemView();
            bindItem(holder, position);
        }
        return rootView;
    }
}
