/*
 * Shows forum search results as list rows, one per thread: the title with the keyword highlighted,
 * author, age, view and reply counts, and a preview built from the first post's inline image
 * attachments. setData drops threads without a first post before they reach the base list, so
 * bindViewHolder can read the first post without checking it. bindViewHolder picks one of three
 * layouts by image count (none, one to three, four or more), building text with buildSummary and
 * truncateBody where text is shown. Tapping the avatar goes through openUserCenter, which opens a
 * profile only when the network is available.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.collect.Collections2;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.SearchResultThreadItemDTO;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.widget.SquareNestLayout;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.ImageUrlUtil;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.RegexUtils;
import net.ixlalor.forums.util.TimeUtil;

public class SearchThreadListAdapter extends ListAdapter<SearchResultThreadItemDTO> {
    /**
     * Extensions that mark an attachment as an image; isImageExtension compares them ignoring
     * case, so "PHOTO.JPG" counts.
     */
    private static final String[] imageExtensions = {"jpg", "jpeg", "png", "bmp", "gif"};

    /**
     * Search text used only to colour matches in the title; null or empty turns highlighting off.
     */
    private String keyword;

    public SearchThreadListAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    /**
     * Opens the own-profile screen only when a user is logged in and their id equals the thread
     * creator's id; every other case opens the other-user screen. Both screens get the creator id
     * under "key_user_id". Without network nothing opens and a toast is shown instead.
     */
    private void openUserCenter(SearchResultThreadItemDTO item, View view) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Intent intent;
            if (AccountHelperNew.isLoggedIn()) {
                if (AccountHelperNew.getUserId() == item.getCreatorUserId()) {
                    intent = new Intent(getContext(), MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", item.getCreatorUserId());
                    getContext().startActivity(intent);
                } else {
                    intent = new Intent(getContext(), OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", item.getCreatorUserId());
                    getContext().startActivity(intent);
                }
            } else {   // 用户未登录
                intent = new Intent(getContext(), OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", item.getCreatorUserId());
                getContext().startActivity(intent);
            }
        } else {
            UIHelper.showToast(getContext(), R.string.toast_no_network);
        }
    }

    /**
     * Linear scan of imageExtensions that lowercases both sides; ext must be non-null.
     */
    private boolean isImageExtension(String ext) {
        for (String imageExtension : imageExtensions) {
            if (imageExtension.toLowerCase().equals(ext.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns summary unchanged when it has text. Only when it is empty and the HTML has content
     * is a placeholder built: "[image]" for any img tag, "[video]" for any iframe block, "[image]
     * [video]" for both, and "" for neither. When both inputs are empty, summary comes back as
     * passed, which may be null.
     */
    private String buildSummary(String summary, String htmlContent) {
        if (TextUtils.isEmpty(summary) && !TextUtils.isEmpty(htmlContent)) {
            summary = "";

            String regexImg = "<img(.*?)>";
            Pattern p_img = Pattern.compile(regexImg);
            Matcher m_img = p_img.matcher(htmlContent);
            if (m_img.find()) {
                summary = "[image]";
            }

            // [\s\S] lets the lazy match run across line breaks inside the iframe element.
            String regexIframe = "<iframe ([\\s\\S]*?)</iframe>";
            Pattern p_iframe = Pattern.compile(regexIframe);
            Matcher m_iframe = p_iframe.matcher(htmlContent);
            if (m_iframe.find()) {
                if (TextUtils.isEmpty(summary)) {
                    summary = "[video]";
                } else {
                    summary += " [video]";
                }
            }
        }

        return summary;
    }

    /**
     * Cuts to at most 160 chars with no ellipsis, so a 200-char body keeps its first 160; null or
     * empty input is returned as given.
     */
    private String truncateBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return body;
        }

        int bodyMaxCharLength = 160;
        if (body.length() > bodyMaxCharLength) {
            body = body.substring(0, bodyMaxCharLength);
        }

        return body;
    }

    /**
     * Titles longer than 55 chars keep the first 55 plus " ...", so a 70-char title becomes 59
     * chars; shorter titles pass unchanged.
     */
    private String truncateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }

        int titleMaxCharLength = 55;
        if (title.length() > titleMaxCharLength) {
            title = title.substring(0, titleMaxCharLength) + " ...";
        }

        return title;
    }

    /**
     * A null list is ignored, so the previous rows stay. Threads with no first post are filtered
     * out because bindViewHolder dereferences getFirstPost without a check. Collections2.filter
     * returns a live filtered view backed by newData rather than a copy.
     */
    @Override
    public void setData(List<SearchResultThreadItemDTO> newData) {
        if (newData == null) {
            return;
        }

        Collection<SearchResultThreadItemDTO> filteredCollection = Collections2.filter(newData, searchResultThreadItem -> {
            return searchResultThreadItem.getFirstPost() != null;
        });
        super.setDataCollection(filteredCollection);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, SearchResultThreadItemDTO searchResultThreadItem) {
        return new SearchThreadListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_thread_list, null));
    }

    /**
     * Binds one row. Each layout branch below sets the visibility of every preview view it uses,
     * because holders are reused: a text-only row must hide the containers that an earlier image
     * row made visible.
     */
    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position, SearchResultThreadItemDTO searchResultThreadItem) {
        SearchThreadListHolder holder = (SearchThreadListHolder) viewHolder;
        Glide.with(holder.avatarView).load(searchResultThreadItem.getFirstPost().getLinks().getPosterAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(holder.avatarView);
        holder.authorView.setText(searchResultThreadItem.getCreatorUsername() + " / ");
        holder.createTimeView.setText(TimeUtil.formatTime(searchResultThreadItem.getThreadCreateDate()));
        holder.viewCountView.setText(NumberHelper.formatCount(searchResultThreadItem.getThreadViewCount()));
        // The post count includes the opening post, so one is subtracted to show replies only; 5
        // posts display as 4 comments.
        holder.commentCountView.setText(NumberHelper.formatCount(searchResultThreadItem.getThreadPostCount() - 1));

        // Highlighting runs on the truncated title, so a match that lies past char 55 is not
        // coloured.
        String title = truncateTitle(searchResultThreadItem.getThreadTitle());
        if (!TextUtils.isEmpty(keyword)) {
            SpannableString span = new SpannableString(title);
            String regex = RegexUtils.toRegex(keyword);
            Pattern pattern_title = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher matcher = pattern_title.matcher(title);
            // Each match gets its own colour span over its start-inclusive, end-exclusive range;
            // matching ignores case, for non-ASCII letters too via UNICODE_CASE.
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.search_keyword_highlight));
                span.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.titleView.setText(span);
        } else {
            holder.titleView.setText(title);
        }

        List<PostAttachmentDTO> attachments = searchResultThreadItem.getFirstPost().getAttachments();
        List<String> imageUrls = new ArrayList<>();
        if (attachments != null) {
            for (PostAttachmentDTO attachment : attachments) {
                // Only attachments inserted into the post body count toward the preview.
                if (!attachment.isAttachment_is_inserted()) {
                    continue;
                }

                String filename = attachment.getFilename();
                // The extension is the text after the last dot; a name without a dot yields the
                // whole name, since lastIndexOf gives -1 and adding 1 makes 0.
                String ext = filename.substring(filename.lastIndexOf(".") + 1);
                if (isImageExtension(ext)) {
                    imageUrls.add(attachment.getLinks().getPermalink());
                }
            }
        }

        // The grid container is visible with a 3dp bottom margin only for four or more images;
        // otherwise it is hidden and its margin reset to 0, so a reused row keeps no leftover
        // spacing.
        if (imageUrls.size() < 4) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.multipleImageContainer.getLayoutParams();
            lp.bottomMargin = 0;
            holder.multipleImageContainer.setLayoutParams(lp);

            holder.multipleImageContainer.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.multipleImageContainer.getLayoutParams();
            lp.bottomMargin = AndroidUtils.dpToPx(getContext(), 3);
            holder.multipleImageContainer.setLayoutParams(lp);

            holder.multipleImageContainer.setVisibility(View.VISIBLE);
        }

        // No inline images: text preview only, with both image containers hidden.
        if (imageUrls.isEmpty()) {
            holder.singleImageContainer.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);

            String summary = truncateBody(buildSummary(searchResultThreadItem.getFirstPost().getPostBodyPlainText(),
                    searchResultThreadItem.getFirstPost().getPostBodyHtml()));
            EmojiUtils.setEmojiText(summary, holder.contentView);
        } else if (imageUrls.size() < 4) {
            holder.singleImageContainer.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);

            String summary = truncateBody(buildSummary(searchResultThreadItem.getFirstPost().getPostBodyPlainText(),
                    searchResultThreadItem.getFirstPost().getPostBodyHtml()));
            EmojiUtils.setEmojiText(summary, holder.contentView);

            int imageWidth = 300;
            Glide.with(holder.singleImageView).load(ImageUrlUtil.addWidthParam(imageUrls.get(0), imageWidth)).apply(Constants.OPTION_LOADING_IMAGE).into(holder.singleImageView);
            if (imageUrls.size() == 1) {
                holder.singleImageShield.setVisibility(View.GONE);
                holder.moreImageCountView.setVisibility(View.GONE);
            } else {
                holder.singleImageShield.setVisibility(View.VISIBLE);
                holder.moreImageCountView.setVisibility(View.VISIBLE);
                holder.moreImageCountView.setText(getContext().getString(R.string.thumbnail_hidden_count, imageUrls.size() - 1));
            }
        } else {
            // Four or more images: the grid gets every URL and the text preview is hidden.
            holder.contentView.setVisibility(View.GONE);
            holder.singleImageContainer.setVisibility(View.GONE);
            holder.multipleImageContainer.setImageUrls(imageUrls);
        }

        // The listener is set again on each bind so that it refers to this row's item, not to the
        // item a reused holder last showed.
        holder.avatarView.setOnClickListener(v -> {
            openUserCenter(searchResultThreadItem, v);
        });
    }

    /**
     * Caches the row's views, found once by id in item_search_thread_list.
     */
    public class SearchThreadListHolder extends ViewHolder {
        public TextView titleView;

        public TextView contentView;

        public View singleImageContainer;

        public ImageView singleImageView;

        public View singleImageShield;

        public TextView moreImageCountView;

        public SquareNestLayout multipleImageContainer;

        public ImageView avatarView;

        public TextView authorView;

        public TextView createTimeView;

        public TextView viewCountView;

        public TextView commentCountView;

        private SearchThreadListHolder(View view) {
            super(view);
            this.titleView = (TextView) findViewById(R.id.tv_thread_title);
            this.contentView = (TextView) findViewById(R.id.tv_thread_content);
            this.singleImageContainer = findViewById(R.id.container_single_image);
            this.singleImageView = (ImageView) findViewById(R.id.iv_single_image);
            this.singleImageShield = findViewById(R.id.shield_single_image);
            this.moreImageCountView = (TextView) findViewById(R.id.tv_more_image_count);
            this.multipleImageContainer = (SquareNestLayout) findViewById(R.id.container_multiple_image);
            this.avatarView = (ImageView) findViewById(R.id.iv_avatar);
            this.authorView = (TextView) findViewById(R.id.tv_author);
            this.createTimeView = (TextView) findViewById(R.id.tv_create_time);
            this.viewCountView = (TextView) findViewById(R.id.tv_view_count);
            this.commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        }
    }
}
