package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.collect.Collections2;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

/**
 * The threads of a forum section: the section's list (pinned false) and the list of its pinned
 * threads above it (pinned true), whose rows carry the sticky tag. Threads without a first post are
 * dropped, because a row shows its first post's poster and text.
 */
public class ThreadItemListAdapter extends ListAdapter<ThreadItemDTO> {
    private final boolean pinned;
    /** Whether a sticky row is shown above this list, so that its first row needs no divider. */
    private boolean stickyRowShown;

    public ThreadItemListAdapter(Context context, boolean pinned) {
        super(context);
        this.pinned = pinned;
    }

    @Override
    public void d(List<ThreadItemDTO> threads) {
        if (threads == null) {
            return;
        }
        appendItems(filter(threads));
    }

    /** Adds the pinned threads, kept as given. */
    public void n(List<ThreadItemDTO> threads) {
        if (threads != null) {
            appendItems(filter(threads));
        }
    }

    public void w(boolean stickyRowShown) {
        this.stickyRowShown = stickyRowShown;
    }

    private static List<ThreadItemDTO> filter(List<ThreadItemDTO> threads) {
        return new java.util.ArrayList<>(Collections2.filter(threads, dto -> dto != null && dto.getFirstPost() != null));
    }

    @Override
    public ViewHolder a(Context context, int position, ThreadItemDTO item) {
        return new ThreadItemHolder(LayoutInflater.from(i()).inflate(R.layout.common_item_thread, null));
    }

    @Override
    public void b(ViewHolder viewHolder, int position, ThreadItemDTO dto) {
        ThreadItemHolder holder = (ThreadItemHolder) viewHolder;
        if (holder.divider != null) {
            holder.divider.setVisibility(position == 0 && stickyRowShown ? View.GONE : View.VISIBLE);
        }
        if (holder.stickyTag != null) {
            holder.stickyTag.setVisibility(pinned && dto.isThreadIsSticky() ? View.VISIBLE : View.GONE);
        }
        if (holder.avatar != null && dto.getFirstPost().getLinks() != null) {
            Glide.with(holder.avatar).load(dto.getFirstPost().getLinks().getPosterAvatar())
                    .apply(Constants.OPTION_AVATAR_ROUND).into(holder.avatar);
        } else if (holder.avatar != null) {
            Glide.with(holder.avatar).clear(holder.avatar);
        }
        setText(holder.author, dto.getCreatorUsername());
        setText(holder.createTime, TimeUtil.formatThreadTime(dto.getThreadCreateDate()));
        setText(holder.viewCount, NumberHelper.formatCount(dto.getThreadViewCount()));
        // The post count includes the opening post.
        setText(holder.commentCount, NumberHelper.formatCount(dto.getThreadPostCount() - 1));
        setText(holder.title, dto.getThreadTitle() == null ? "" : Html.fromHtml(dto.getThreadTitle()).toString());
        if (holder.content != null) {
            EmojiUtils.setTextWithEmoji(dto.getFirstPost().getPostBodyPlainText(), holder.content);
        }
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static class ThreadItemHolder extends ViewHolder {
        public View divider = findViewById(R.id.divider);
        public TextView stickyTag = (TextView) findViewById(R.id.tv_sticky_tag);
        public ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
        public TextView author = (TextView) findViewById(R.id.tv_author);
        public TextView createTime = (TextView) findViewById(R.id.tv_create_time);
        public TextView viewCount = (TextView) findViewById(R.id.tv_view_count);
        public TextView commentCount = (TextView) findViewById(R.id.tv_comment_count);
        public TextView title = (TextView) findViewById(R.id.tv_thread_title);
        public TextView content = (TextView) findViewById(R.id.tv_thread_content);

        public ThreadItemHolder(View itemView) {
            super(itemView);
        }
    }
}
