/*
 * Shows a list of feed events, each row with the actor's round avatar, an optional badge image, a
 * formatted event time, a title built from a string resource and, for most event kinds, a
 * plain-text excerpt. addFeedItem accepts only four action and content-type pairs, and
 * bindViewHolder has one branch per pair, so both must change together when a kind is added.
 * Tapping the avatar goes through openUserCenter, which picks the own or the other user centre
 * screen.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.NetworkUtils;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.NewsFeedDetailContentDTO;
import net.ixlalor.forums.dto.NewsFeedDetailDTO;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.TimeUtil;

public class NewsFeedAdapter extends ListAdapter<NewsFeedDetailDTO> {


    public NewsFeedAdapter(Context context) {
        super(context);
    }

    /**
     * Needs a network connection; without one it shows the no-network toast and starts nothing.
     * Only a logged-in user whose id equals the event's user_id goes to MyUserCenterActivity. A
     * logged-out viewer, or any other id, goes to OtherUserCenterActivity. Both screens receive
     * the id under "key_user_id".
     */
    private void openUserCenter(NewsFeedDetailDTO dto,View view) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            //选择进入当前用户中心或者其他用户中心
            if(AccountHelperNew.isLoggedIn()){
                if(AccountHelperNew.getUserId() == dto.getUser_id()){
                    Intent intent = new Intent(getContext(), MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", dto.getUser_id());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", dto.getUser_id());
                    getContext().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", dto.getUser_id());
                getContext().startActivity(intent);
            }
        } else {
            UIHelper.showToast(getContext(), R.string.toast_no_network);
        }
    }

    /**
     * Accepts the insert/post, like/post, insert/thread and avatar_change/user pairs. A null feed
     * or any other pair is dropped without notice; for example, action "like" with content_type
     * "thread" is not added.
     */
    public void addFeedItem(NewsFeedDetailDTO feed){
        if(feed !=null) {
            if ("insert".equals(feed.getAction()) && "post".equals(feed.getContent_type())){
                super.addItem(feed);
            }
            if ("like".equals(feed.getAction()) && "post".equals(feed.getContent_type())){
                super.addItem(feed);
            }
            if ("insert".equals(feed.getAction()) && "thread".equals(feed.getContent_type())) {
                super.addItem(feed);
            }
            if ("avatar_change".equals(feed.getAction()) && "user".equals(feed.getContent_type())){
                super.addItem(feed);
            }
        }
    }


    @Override
    public ViewHolder createViewHolder(Context context, int position, NewsFeedDetailDTO dto) {
        return new NewsFeedItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_news_feed, null));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, NewsFeedDetailDTO dto) {
        NewsFeedItemHolder itemHolder = (NewsFeedItemHolder) holder;
        Glide
                .with(itemHolder.avatar)
                .load(dto.getAvatar())
                .apply(Constants.OPTION_AVATAR_ROUND)
                .into(itemHolder.avatar);
        // Only the first entry of the flag array is loaded. A null or empty array hides the badge
        // with GONE, so it takes no room in the row.
        if(dto.getFlag() != null && dto.getFlag().length > 0) {
            itemHolder.avatarFlag.setVisibility(View.VISIBLE);
            Glide
                    .with(itemHolder.avatarFlag)
                    .load(dto.getFlag()[0])
                    .into(itemHolder.avatarFlag);
        } else {
            itemHolder.avatarFlag.setVisibility(View.GONE);
        }
        itemHolder.createTime.setText(TimeUtil.formatTime(dto.getEvent_date()));
        // The post branches read the delegate content directly, so it must be non-null for these
        // pairs. The message goes through Html.fromHtml(...).toString(), which drops markup and
        // leaves plain text.
        if("insert".equals(dto.getAction()) && "post".equals(dto.getContent_type())) {
            NewsFeedDetailContentDTO dto_content = dto.getDelegate_content();
            itemHolder.title.setText(getContext().getString(R.string.title_insert_post, dto.getUsername(), dto_content.getTitle()));
            itemHolder.content.setVisibility(View.VISIBLE);
            itemHolder.content.setText(Html.fromHtml(dto_content.getMessage()).toString());
        }
        if("like".equals(dto.getAction()) && "post".equals(dto.getContent_type())){
            NewsFeedDetailContentDTO dto_content = dto.getDelegate_content();
            // Like titles take three arguments: the liker's name, the post author's name from the
            // delegate content, and the post title.
            itemHolder.title.setText(getContext().getString(R.string.title_like_post, dto.getUsername(), dto_content.getUsername(), dto_content.getTitle()));
            itemHolder.content.setVisibility(View.VISIBLE);
            itemHolder.content.setText(Html.fromHtml(dto_content.getMessage()).toString());
        }
        // For a new thread the excerpt is the thread title from the delegate content, not a
        // message body.
        if ("insert".equals(dto.getAction()) && "thread".equals(dto.getContent_type())) {
            NewsFeedDetailContentDTO dto_content = dto.getDelegate_content();
            itemHolder.title.setText(getContext().getString(R.string.title_insert_thread, dto.getUsername()));
            itemHolder.content.setVisibility(View.VISIBLE);
            itemHolder.content.setText(Html.fromHtml(dto_content.getTitle()).toString());
        }
        // Avatar changes read no delegate content and hide the excerpt line.
        if ("avatar_change".equals(dto.getAction()) && "user".equals(dto.getContent_type())){
            itemHolder.title.setText(getContext().getString(R.string.title_change_avatar, dto.getUsername()));
            itemHolder.content.setVisibility(View.GONE);
        }
        // Each bind sets a fresh listener that captures this row's item, so a tap opens the centre
        // of the user shown in this row.
        itemHolder.avatar.setOnClickListener((view)->{
            openUserCenter(dto,view);
        });
    }

    /**
     * Java runs these field initializers only after super(view) returns, so each findView lookup
     * happens once per holder, inside the inflated item_news_feed layout.
     */
    public static class NewsFeedItemHolder extends ViewHolder {
        public ImageView avatar = findView(R.id.iv_avatar);
        public TextView title = findView(R.id.tv_title);
        public TextView content = findView(R.id.tv_content);
        public TextView createTime = findView(R.id.tv_create_time);
        public ImageView avatarFlag = findView(R.id.avatar_flag);

        public NewsFeedItemHolder(View view) {
            super(view);
        }
    }


}
