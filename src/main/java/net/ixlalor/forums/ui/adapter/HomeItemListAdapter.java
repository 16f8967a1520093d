/*
 * Turns home-feed entries of type "resource" or "thread" into list rows showing the author's
 * avatar and name, the creation time, view and reply counts, and a title. Threads also get a text
 * summary and image previews. bindViewHolder reads each field through a private getter that
 * switches on the entry type and casts the content to HomeResourceDTO or ThreadItemDTO; any other
 * type falls back to an empty string or zero. For threads it collects inline image attachments and
 * picks one of three layouts from their count. Tapping the avatar opens a user-center screen, and
 * addThreadItem filters entries before they reach the list.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
import net.ixlalor.forums.dto.HomeResourceDTO;
import net.ixlalor.forums.dto.PostAttachmentDTO;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.entity.HomeItemEntity;
import net.ixlalor.forums.ui.GifRequestListener;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.widget.SquareNestLayout;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.ImageUrlUtil;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

public class HomeItemListAdapter extends ListAdapter<HomeItemEntity> {

    /**
     * Compared case-insensitively by isImageExtension; "gif" is included, so animated images also
     * count toward the previews.
     */
    private static final String[] imageExtensions = new String[]{"jpg", "jpeg", "png", "bmp", "gif"};
    public HomeItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(ViewHolder totalHolder, int position, HomeItemEntity mData) {
        HomeItemListHolder impl = (HomeItemListHolder) totalHolder;
        // The first row gets an 18dp gap in the background colour, and every other row gets a 2px
        // divider line. Both branches set the colour and the height because a holder can be reused
        // at any position.
        if (position == 0) {
            impl.divider.setBackgroundResource(R.color.main_background);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) impl.divider.getLayoutParams();
            lp.height = AndroidUtils.dpToPx(getContext(), 18);
            impl.divider.setLayoutParams(lp);
        } else {
            impl.divider.setBackgroundResource(R.color.new_divider);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) impl.divider.getLayoutParams();
            lp.height = 2;
            impl.divider.setLayoutParams(lp);
        }

        // 作者头像
        RequestBuilder<Drawable> requestBuilder = Glide.with(impl.avatarImage).load(getAuthorAvatar(mData)).apply(Constants.OPTION_AVATAR_ROUND);
        requestBuilder.listener(new GifRequestListener());
        requestBuilder.into(impl.avatarImage);

        // 作者昵称
        impl.authorText.setText(getAuthorName(mData) + " / ");
        // 创建时间
        impl.createTimeText.setText(TimeUtil.formatTime(getCreateTime(mData)));
        // 查看次数
        impl.viewCountText.setText(NumberHelper.formatCount(getViewCount(mData)));
        // 回复数
        impl.commentCountText.setText(NumberHelper.formatCount(getReplyCount(mData)));
        // 主题标题
        String title = truncateTitle(getTitle3(mData));
        impl.titleText.setText(title);

        // Only thread items show a summary or images; other items hide them because the holder
        // may have shown a thread before.
        if ("thread".equals(mData.getType())) {
            ThreadItemDTO threadItemDTO = (ThreadItemDTO) mData.getContent();
            // addThreadItem drops threads without a first post, so thread entries added through it
            // have one here.
            List<PostAttachmentDTO> attachments = threadItemDTO.getFirstPost().getAttachments();
            List<String> listImg = new ArrayList<>();
            if (attachments != null) {
                for (PostAttachmentDTO attachment : attachments) {
                    // Only attachments inserted into the post body count. The extension is the
                    // text after the last dot, or the whole filename when there is no dot, because
                    // lastIndexOf gives -1 and adding 1 gives 0. For example "photo.JPG" gives
                    // "JPG", which matches "jpg".
                    if (attachment.isAttachment_is_inserted()) {
                        String filename = attachment.getFilename();
                        String extension = attachment.getFilename().substring(filename.lastIndexOf(".") + 1);
                        if (isImageExtension(extension)) {
                            String permalink = attachment.getLinks().getPermalink();
                            listImg.add(permalink);
                        }
                    }
                }
            }
            // The grid is visible only with four or more images. Its bottom margin is 0 while
            // hidden and 3dp while shown.
            if (listImg.size() < 4) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) impl.multipleImageContainer.getLayoutParams();
                lp.bottomMargin = 0;
                impl.multipleImageContainer.setLayoutParams(lp);
                impl.multipleImageContainer.setVisibility(View.GONE);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) impl.multipleImageContainer.getLayoutParams();
                lp.bottomMargin = AndroidUtils.dpToPx(getContext(), 3);
                impl.multipleImageContainer.setLayoutParams(lp);
                impl.multipleImageContainer.setVisibility(View.VISIBLE);
            }

            // Zero images shows the summary only. One to three images shows the summary plus the
            // first image. Four or more shows only the grid, with the summary and the single image
            // hidden.
            if (listImg.isEmpty()) {
                // 无图，只有文字摘要
                impl.singleImageContainer.setVisibility(View.GONE);
                impl.contentText.setVisibility(View.VISIBLE);
                String summary = extractSummary(threadItemDTO.getFirstPost().getPostBodyPlainText(), threadItemDTO.getFirstPost().getPostBodyHtml());
                summary = truncateSummary(summary);
                EmojiUtils.setEmojiText(summary, impl.contentText);
            } else if (listImg.size() < 4) {
                // 有图，显示文字摘要和一张图片
                impl.singleImageContainer.setVisibility(View.VISIBLE);
                impl.contentText.setVisibility(View.VISIBLE);
                String summary = extractSummary(threadItemDTO.getFirstPost().getPostBodyPlainText(), threadItemDTO.getFirstPost().getPostBodyHtml());
                summary = truncateSummary(summary);
                EmojiUtils.setEmojiText(summary, impl.contentText);

                // Only the first collected URL is loaded, passed through addWidthParam with 300,
                // using the loading-image options.
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(impl.singleImage).load(ImageUrlUtil.addWidthParam(listImg.get(0), 300)).apply(Constants.OPTION_LOADING_IMAGE);
                requestBuilder2.listener(new GifRequestListener());
                requestBuilder2.into(impl.singleImage);
                // With exactly one image the shield and the count are hidden. With more, the count
                // shows how many are not displayed: three images give 2.
                if (listImg.size() == 1) {
                    impl.singleImageShield.setVisibility(View.GONE);
                    impl.moreImageCountText.setVisibility(View.GONE);
                } else {
                    impl.singleImageShield.setVisibility(View.VISIBLE);
                    impl.moreImageCountText.setVisibility(View.VISIBLE);
                    impl.moreImageCountText.setText(getContext().getString(R.string.thumbnail_hidden_count, listImg.size() - 1));
                }
            } else {
                // 有图，图片多张，显示图片
                impl.contentText.setVisibility(View.GONE);
                impl.singleImageContainer.setVisibility(View.GONE);
                impl.multipleImageContainer.setImageUrls(listImg);
            }
        } else {
            impl.contentText.setVisibility(View.GONE);
            impl.singleImageContainer.setVisibility(View.GONE);
            impl.multipleImageContainer.setVisibility(View.GONE);
        }

        // 打开用户个人中心
        impl.avatarImage.setOnClickListener(view -> openUserCenter(mData, view));
    }

    /**
     * 打开用户个人中心
     */
    private void openUserCenter(HomeItemEntity model, View view) {
        // Without a network only a toast appears. When the signed-in user's id equals the creator
        // id, MyUserCenterActivity opens; in every other case, including a signed-out user,
        // OtherUserCenterActivity opens. Both get the creator id under "key_user_id".
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (AccountHelperNew.isLoggedIn()) {
                if (AccountHelperNew.getUserId() == getCreatorUserId2(model)) {
                    Intent intent = new Intent(getContext(), MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", getCreatorUserId2(model));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", getCreatorUserId2(model));
                    getContext().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", getCreatorUserId2(model));
                getContext().startActivity(intent);
            }
        } else {
            UIHelper.showToast(getContext(), R.string.toast_no_network);
        }
    }

    /**
     * A resource's creator comes from its nested thread. Unknown types give 0, which is then sent
     * as the user id.
     */
    private int getCreatorUserId2(HomeItemEntity mData) {
        if ("resource".equals(mData.getType())) {
            return ((HomeResourceDTO)mData.getContent()).getThread().getCreatorUserId();
        } else if ("thread".equals(mData.getType())) {
            return ((ThreadItemDTO) mData.getContent()).getCreatorUserId();
        }
        return 0;
    }

    /**
     * Null or empty titles come back unchanged. Longer than 55 characters are cut to 55 with "
     * ..." appended, so a 60-character title becomes 59 characters.
     */
    private String truncateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        if (title.length() > 55) {
            title = title.substring(0, 55) + " ...";
        }
        return title;
    }

    // UI缩减摘要
    private String truncateSummary(String summary) {
        // Null or empty passes through. Anything over 160 characters is cut to 160 with no
        // ellipsis.
        if (TextUtils.isEmpty(summary)) {
            return summary;
        }
        if (summary.length() > 160) {
            summary = summary.substring(0, 160);
        }
        return summary;
    }

    // 从正文中获取摘要，纯文本为空时用图片和视频占位符代替
    private String extractSummary(String postBodyPText, String postBodyHtml) {
        // Non-empty plain text is returned as it is. Otherwise, if HTML is present, an img tag
        // yields "[image]" and an iframe yields "[video]", giving "[image] [video]" when both
        // appear and "" when neither does. With empty HTML too, the original empty or null value
        // is returned.
        String summary = postBodyPText;
        if (TextUtils.isEmpty(summary)) {
            if (!TextUtils.isEmpty(postBodyHtml)) {
                String regex = "<img(.*?)>";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(postBodyHtml);
                if (matcher.find()) {
                    summary = "[image]";
                } else {
                    summary = "";
                }

                String regex2 = "<iframe ([\\s\\S]*?)</iframe>";
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(postBodyHtml);
                if (matcher2.find()) {
                    if (TextUtils.isEmpty(summary)) {
                        summary = "[video]";
                    } else {
                        summary = summary + " [video]";
                    }
                }
            }
        }
        return summary;
    }

    @Override
    public ViewHolder createViewHolder(Context context, int type, HomeItemEntity t) {
        // Every row uses the same layout whatever the type or entry; it is inflated without a
        // parent view.
        return new HomeItemListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_list, null));
    }

    /**
     * 获取作者头像
     */
    private String getAuthorAvatar(HomeItemEntity model) {
        // A resource stores the avatar on itself; a thread takes it from its first post's links.
        if ("resource".equals(model.getType())) {
            return ((HomeResourceDTO) model.getContent()).getAuthor_avatar();
        } else if ("thread".equals(model.getType())) {
            return ((ThreadItemDTO) model.getContent()).getFirstPost().getLinks().getPosterAvatar();
        }
        return "";
    }

    /**
     * 获取作者昵称
     */
    private String getAuthorName(HomeItemEntity model) {
        if ("resource".equals(model.getType())) {
            return ((HomeResourceDTO) model.getContent()).getAuthor();
        } else if ("thread".equals(model.getType())) {
            return ((ThreadItemDTO) model.getContent()).getCreatorUsername();
        }
        return "";
    }

    /**
     * 获取帖子的创建时间
     */
    private long getCreateTime(HomeItemEntity model) {
        // A resource uses its own create time, while a thread uses the thread creation date;
        // TimeUtil formats whichever is returned.
        if ("resource".equals(model.getType())) {
            return ((HomeResourceDTO) model.getContent()).getCreate_time();
        } else if ("thread".equals(model.getType())) {
            return ((ThreadItemDTO) model.getContent()).getThreadCreateDate();
        }
        return 0;
    }

    /**
     * 获取查看数
     */
    private int getViewCount(HomeItemEntity model) {
        if ("resource".equals(model.getType())) {
            return ((HomeResourceDTO) model.getContent()).getThread().getThreadViewCount();
        } else if ("thread".equals(model.getType())) {
            return ((ThreadItemDTO) model.getContent()).getThreadViewCount();
        }
        return 0;
    }

    /**
     * 获取回复总数
     */
    private int getReplyCount(HomeItemEntity model) {
        // A thread holding only its first post has post count 1, so it shows 0 replies.
        if ("resource".equals(model.getType())) {
            // 减1忽略首帖
            return ((HomeResourceDTO) model.getContent()).getThread().getThreadPostCount() - 1;
        } else if ("thread".equals(model.getType())) {
            // 减1忽略首帖
            return ((ThreadItemDTO) model.getContent()).getThreadPostCount() - 1;
        }
        return 0;
    }

    /**
     * 获取帖子标题
     */
    private String getTitle3(HomeItemEntity model) {
        if ("resource".equals(model.getType())) {
            // A resource must carry at least one title; only the first is shown.
            return ((HomeResourceDTO) model.getContent()).getTitle().get(0);
        } else if ("thread".equals(model.getType())) {
            return ((ThreadItemDTO) model.getContent()).getThreadTitle();
        }
        return "";
    }

    /**
     * Field initializers run right after super(view) returns, so each view is looked up once when
     * the holder is built.
     */
    public static class HomeItemListHolder extends ViewHolder {
        public View divider = findViewById(R.id.divider);
        public TextView titleText = (TextView) findViewById(R.id.tv_thread_title);
        public TextView contentText = (TextView) findViewById(R.id.tv_thread_content);
        public View singleImageContainer = findViewById(R.id.container_single_image);
        public ImageView singleImage = (ImageView) findViewById(R.id.iv_single_image);
        public View singleImageShield = findViewById(R.id.shield_single_image);
        public TextView moreImageCountText = (TextView) findViewById(R.id.tv_more_image_count);
        public SquareNestLayout multipleImageContainer = (SquareNestLayout) findViewById(R.id.container_multiple_image);
        public ImageView avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        public TextView authorText = (TextView) findViewById(R.id.tv_author);
        public TextView createTimeText = (TextView) findViewById(R.id.tv_create_time);
        public TextView viewCountText = (TextView) findViewById(R.id.tv_view_count);
        public TextView commentCountText = (TextView) findViewById(R.id.tv_comment_count);

        public HomeItemListHolder(View view) {
            super(view);
        }
    }

    private boolean isImageExtension(String extension) {
        for (String ext : imageExtensions) {
            // Both sides are lower-cased, so "PNG" matches and "webp" does not.
            if (ext.toLowerCase().equals(extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-thread entries are always added. A thread with no first post is skipped. A thread whose
     * id equals the thread_id of any resource in coll is also skipped; with an empty coll every
     * remaining thread is added.
     */
    public void addThreadItem(HomeItemEntity currentModel, Collection<HomeResourceDTO> coll) {
        if ("thread".equals(currentModel.getType())) {
            ThreadItemDTO currentThread = (ThreadItemDTO) currentModel.getContent();
            if (currentThread.getFirstPost() == null) {
                // 没有首帖的帖子不加入列表
                return;
            }
            boolean found = false;
            for (HomeResourceDTO resourceDTO : coll) {
                if (currentThread.getThreadId() == resourceDTO.getThread_id()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                add(currentModel);
            }
        } else {
            add(currentModel);
        }
    }
}
