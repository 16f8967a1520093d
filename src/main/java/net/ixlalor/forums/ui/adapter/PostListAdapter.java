/*
 * Binds a forum thread's replies into list rows and handles what a reader can do from each row.
 * Each item pairs a post with an optional answer-evaluation state. Binding reads like counts, like
 * states and quote states from maps keyed by post id, so local changes survive row recycling. Like
 * taps update the row at once and then confirm or undo through a Callback, and the same maps are
 * written only on success. A single shared popup menu carries the tapped post in a Bundle tag to
 * onClick, which routes to edit, reply, quote, report or best-answer marking. setThread must run
 * before any menu opens, because the menu and best-answer logic read threadItem without a null
 * check.
 */
package net.ixlalor.forums.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.community.library.util.StringUtils;
import com.ixlalor.lib.app.OPAlertDialog;
import com.ixlalor.lib.widget.OPEditText;
import com.ixlalor.lib.widget.OPProgressBar;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.PostDTO;
import net.ixlalor.forums.dto.ThreadDTO;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.entity.QuoteEntity;
import net.ixlalor.forums.event.QuoteEvent;
import net.ixlalor.forums.module.PostModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.activity.EditCommentActivity;
import net.ixlalor.forums.ui.activity.EditPostActivity;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.util.SoftKeyUtil;
import net.ixlalor.forums.ui.widget.CommentHelper;
import net.ixlalor.forums.ui.widget.CommentTextView;
import net.ixlalor.forums.ui.widget.style.AnswerEvaluate;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * List items are pairs of an evaluation state and a post; a null state hides the evaluation strip.
 * The adapter is its own click listener for the buttons of the shared "more" popup.
 */
public class PostListAdapter extends ListAdapter<Pair<PostListAdapter.EvaluateState, PostDTO>>
        implements View.OnClickListener {

    /**
     * Both are set only by setThread; threadItem supplies the creator id, best-answer id and forum
     * flags used when building the menu and when marking answers.
     */
    private ThreadDTO thread;
    private ThreadItemDTO threadItem;
    /**
     * 记录点赞状态的Map
     */
    private Map<Integer, Boolean> likedStates = new HashMap<>();
    /**
     * 记录点赞数量的Map
     */
    private Map<Integer, Integer> likeCounts = new HashMap<>();

    /**
     * Per-post quote flag: true while the post sits in quotes, false after it was unquoted or
     * popped, and absent if it was never quoted; the popup label is chosen from it.
     */
    private Map<Integer, Boolean> quotedStates = new HashMap<>();

    /**
     * Ordered pending quotes: toggleQuote appends, popQuote takes from the front, and replyToPost
     * hands the whole list to the reply screen.
     */
    private List<QuoteEntity> quotes = new ArrayList<>();

    /**
     * Used only as an analytics parameter in the like, report and reply handlers.
     */
    private String forumName;
    /**
     * Both windows are created on first use and reused afterwards; onListScrolled closes whichever
     * is showing.
     */
    private PopupWindow morePopup, likePopup;

    /**
     * Maps String.hashCode of a post's HTML body to its view type (0 plain, 1 rich), so the tag
     * scan in getItemViewType runs once per distinct body.
     */
    private Map<Integer, Integer> itemTypeCache = new HashMap<>();

    /**
     * One helper serves every row, rendering rich bodies and recycling their child views.
     */
    private final CommentHelper commentHelper = new CommentHelper();

    /**
     * The post most recently shown or marked as best answer; unmarkBestAnswer clears its flag, so
     * it must be set before an unmark succeeds.
     */
    private PostDTO bestAnswerPost;

    public PostListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Measures the menu with no size limit, then caps it at three quarters of the screen width; on
     * a 1080 px screen a 900 px menu gets 810 px. A null view gives 0.
     */
    private int measurePopupWidth(View contentView) {
        if (contentView == null) {
            return 0;
        }

        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        return Math.min(width, AndroidUtils.getScreenWidth(getContext()) * 3 / 4);
    }

    /**
     * Builds a quote block whose header holds the name, post id and member id; for example
     * ("user", 42, 7, "hi") gives [QUOTE="user, post: 42, member:7"]hi[/QUOTE].
     */
    public static String formatQuote(String posterName, int postId, int posterUserId,
                               String content) {
        return "[QUOTE=\"" + posterName + ", post: " + postId + ", member:" + posterUserId + "\"]"
                + content + "[/QUOTE]";
    }

    /**
     * Sends the typed reason with the session token; only the success path is handled, with a
     * toast and an analytics event, so a failed report shows nothing.
     */
    private void reportPost(PostDTO post, OPEditText contentView,
                            DialogInterface dialog, int which) {
        ThreadModule.reportPost(post.getPostId(), AccountHelperNew.getToken(),
                contentView.getText().toString(), new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        UIHelper.showToast(getContext(), R.string.toast_report_success);
                        ForumsAnalyticsHelperKt.logPostReportSuccess(forumName, Integer.toString(post.getThreadId()));
                    }
                });
    }

    /**
     * Delegates directly to the shared comment helper.
     */
    public boolean isCommentHelperReady() {
        return commentHelper.isTopLevel();
    }

    /**
     * Asks the shared helper to release the image views it holds.
     */
    public void resetComments() {
        commentHelper.releaseImageViews();
    }

    /**
     * Every view type uses the same row layout; the plain and rich difference is built inside the
     * content container by bindContent.
     */
    @Override
    public ViewHolder createViewHolder(Context mContext, int viewType, Pair<EvaluateState, PostDTO> data) {
        return new PostListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_post_list, null));
    }

    /**
     * Fills one row in a fixed order: header images, author and floor, body, evaluation strip,
     * like state, menu listener and signature. Every branch sets both states of each view, because
     * holders are recycled and would otherwise keep the previous post's look.
     */
    @Override
    public void bindViewHolder(final ViewHolder holder, final int position, Pair<EvaluateState, PostDTO> data) {
        final PostDTO post = data.second;
        final int postId = post.getPostId();
        final PostListHolder mHolder = (PostListHolder) holder;
        // When links are missing, the avatar is cleared and the flag hidden so a recycled row does
        // not keep the previous poster's images; the gap is logged as a server data error.
        if (null != post.getLinks()) {
            Glide.with(mHolder.avatarView).load(post.getLinks().getPosterAvatar())
                    .apply(Constants.OPTION_AVATAR_ROUND).into(mHolder.avatarView);

            // Only the first flag URL is shown; a null or empty array hides the flag.
            if (null != post.getLinks().getPosterFlag() && post.getLinks().getPosterFlag().length > 0) {
                mHolder.flagView.setVisibility(View.VISIBLE);
                Glide.with(mHolder.flagView).load(post.getLinks().getPosterFlag()[0]).into(mHolder.flagView);
            } else {
                mHolder.flagView.setVisibility(View.GONE);
            }
        } else {
            mHolder.avatarView.setImageDrawable(null);
            mHolder.flagView.setVisibility(View.GONE);
            LogUtils.logErrorWithTag(
                    PostListAdapter.class.getSimpleName(),
                    "Server interface data error.");
        }

        mHolder.authorView.setText(post.getPosterUsername());
        mHolder.timeView.setText(TimeUtil.formatTime(post.getPostCreateDate()));// 评论时间
        mHolder.floorView.setText(getContext().getString(R.string.floor, String.valueOf(post.getPosition())));
        // The best-answer badge replaces the floor number only at position 0, where markBestAnswer
        // inserts the answer; the same post at its own floor still shows its number.
        if (post.getIsBestAnswer() == 1 && position == 0) {
            mHolder.floorView.setVisibility(View.GONE);
            mHolder.bestAnswerContainer.setVisibility(View.VISIBLE);
            // Remembered so that unmarkBestAnswer can clear this post's flag later.
            bestAnswerPost = post;
        } else {
            mHolder.floorView.setVisibility(View.VISIBLE);
            mHolder.bestAnswerContainer.setVisibility(View.GONE);
            if (post.getSticky() == 1) {
                mHolder.stickyView.setVisibility(View.VISIBLE);
            } else {
                mHolder.stickyView.setVisibility(View.GONE);
            }
        }

        bindContent(position, mHolder.contentContainer, post.getPostBodyHtml(), post.getPostId());

        bindEvaluateState(mHolder, data);

        // 查看发帖人主页
        mHolder.avatarView.setOnClickListener(view -> openUserCenter(post, view));

        // 点赞
        if (!likeCounts.containsKey(postId)) {
            // The server count seeds the map only the first time a post is bound; later binds read
            // the local value, which toggleLike's commit updates.
            likeCounts.put(postId, post.getPostLikeCount());
        }
        mHolder.likeCountView.setText(NumberHelper.formatCount(likeCounts.get(postId)));
        // Once a post's liked state is recorded, it wins over the server flag, so a like the user
        // just made survives rebinding.
        if (likedStates.containsKey(postId)) {
            if (likedStates.get(postId)) {
                mHolder.likeIcon.setImageResource(R.drawable.ic_liked_post);
                mHolder.likeCountView.setTextColor(getContext().getResources().
                        getColor(R.color.liked_text_color, null));
            } else {
                mHolder.likeIcon.setImageResource(R.drawable.ic_unliked_post);
                mHolder.likeCountView.setTextColor(getContext().getResources().
                        getColor(R.color.text3, null));
            }
        } else {
            if (post.isPostIsLiked()) {
                mHolder.likeIcon.setImageResource(R.drawable.ic_liked_post);
                mHolder.likeCountView.setTextColor(getContext().getResources().
                        getColor(R.color.liked_text_color, null));
            } else {
                mHolder.likeIcon.setImageResource(R.drawable.ic_unliked_post);
                mHolder.likeCountView.setTextColor(getContext().getResources().
                        getColor(R.color.text3, null));
            }
            // Recording the server flag here guarantees toggleLike finds an entry, because it
            // unboxes likedStates.get(postId) without a null check.
            likedStates.put(postId, post.isPostIsLiked());
        }
        // The listener captures this holder's icon and count view, so the callbacks update the
        // views that were visible at tap time.
        mHolder.likeIcon.setOnClickListener(view -> toggleLike(mHolder.likeIcon, postId, post,
                mHolder.likeCountView, view));

        // 查看更多操作
        mHolder.moreButton.setOnClickListener(view -> showMoreMenu(post, position, view));

        // INVISIBLE rather than GONE keeps the signature's space, so rows with and without a
        // signature keep the same height.
        if (TextUtils.isEmpty(post.getTail())) {
            mHolder.signatureView.setVisibility(View.INVISIBLE);
        } else {
            mHolder.signatureView.setVisibility(View.VISIBLE);
            mHolder.signatureView.setText(post.getTail());
        }

    }

    /**
     * Subclasses may supply another layout, but it must contain all five action ids, because
     * showPopupMenu looks each one up without a null check.
     */
    protected View createMorePopupView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_window_post_more, null);
    }

    private void showMoreMenu(PostDTO post, int position, View anchor) {
        showPopupMenu(anchor, post, position);
    }

    /**
     * Offline taps only show a toast. Otherwise the icon is disabled until onRequestDone so a
     * second tap cannot start another request, and the branch comes from likedStates. Example: a
     * liked post with 10 likes shows 9 at once; success stores 9 and not-liked, and failure
     * redraws 10 from the unchanged map. The anchor argument is not read.
     */
    private void toggleLike(ImageView likeIcon, int postId, final PostDTO post,
                            final TextView likeCountView, final View anchor) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            likeIcon.setEnabled(false);
            if (likedStates.get(postId)) {
                // 执行“取消赞”操作
                ForumsAnalyticsHelperKt.logPostCancelThumbsUp(forumName, Integer.toString(post.getThreadId()));
                unlikePost(post, new Callback() {

                    @Override
                    public void onRequestDone() {
                        likeIcon.setEnabled(true);
                    }

                    // The maps were never changed by onOptimistic, so redrawing from them restores
                    // the liked look and the original count.
                    @Override
                    public void onRollback() {
                        likeIcon.setImageResource(R.drawable.ic_liked_post);
                        likeCountView.setText(
                                NumberHelper.formatCount(likeCounts.get(postId)));
                        likeCountView.setTextColor(getContext().getResources().
                                getColor(R.color.liked_text_color, null));
                    }

                    @Override
                    public void onOptimistic() {
                        likeIcon.setImageResource(R.drawable.ic_unliked_post);
                        likeCountView.setText(NumberHelper.formatCount(likeCounts
                                .get(postId) - 1));
                        likeCountView.setTextColor(getContext().getResources().
                                getColor(R.color.text3, null));
                        showLikeEffect(false, likeIcon);
                    }

                    @Override
                    public void onCommit() {
                        // Runs only after the server accepted the request; flipping here keeps
                        // likedStates and likeCounts matching what the server holds.
                        likedStates.put(postId, !likedStates.get(postId));
                        likeCounts.put(postId, likeCounts.get(postId) - 1);
                    }
                });
            } else {
                // 执行“赞”操作
                ForumsAnalyticsHelperKt.logPostThumbsUp(forumName, Integer.toString(post.getThreadId()));
                likePost(post, new Callback() {

                    @Override
                    public void onRequestDone() {
                        likeIcon.setEnabled(true);
                    }

                    // Mirror of the unlike branch: the stored count and not-liked colour are
                    // redrawn because nothing was stored yet.
                    @Override
                    public void onRollback() {
                        likeIcon.setImageResource(R.drawable.ic_unliked_post);
                        likeCountView.setText(
                                NumberHelper.formatCount(likeCounts.get(postId)));
                        likeCountView.setTextColor(getContext().getResources().
                                getColor(R.color.text3, null));
                    }

                    // Shows count plus one and the liked look at once; the maps are still
                    // untouched until onCommit.
                    @Override
                    public void onOptimistic() {
                        likeIcon.setImageResource(R.drawable.ic_liked_post);
                        likeCountView.setText(NumberHelper.formatCount(likeCounts
                                .get(postId) + 1));
                        likeCountView.setTextColor(getContext().getResources().
                                getColor(R.color.liked_text_color, null));
                        showLikeEffect(true, likeIcon);
                    }

                    // Stores the flipped flag and the incremented count; the next bind reads these
                    // values.
                    @Override
                    public void onCommit() {
                        likedStates.put(postId, !likedStates.get(postId));
                        likeCounts.put(postId, likeCounts.get(postId) + 1);
                    }
                });
            }
        } else {
            UIHelper.showToast(getContext(), R.string.toast_no_network);
        }
    }

    /**
     * Online only; a logged-in reader tapping their own avatar opens their own centre, and every
     * other case opens the other-user centre. Both pass the poster id under "key_user_id". The
     * anchor argument is not read.
     */
    private void openUserCenter(PostDTO post, View anchor) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (AccountHelperNew.isLoggedIn()) {
                if (AccountHelperNew.getUserId() == post.getPosterUserId()) {
                    Intent intent = new Intent(getContext(), MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", post.getPosterUserId());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", post.getPosterUserId());
                    getContext().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getContext(), OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", post.getPosterUserId());
                getContext().startActivity(intent);
            }
        } else {
            UIHelper.showToast(getContext(), R.string.toast_no_network);
        }
    }

    /**
     * Linear scan that returns the first index whose post id matches; id 0 and an empty list both
     * give -1 without scanning.
     */
    public int findPositionByPostId(int postId) {
        if (postId == 0) {
            return -1;
        }
        List<Pair<EvaluateState, PostDTO>> list = getList();
        if (list.isEmpty()) {
            return -1;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            if (postId == list.get(index).second.getPostId()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, so changes by a caller also change what popQuote, toggleQuote and
     * replyToPost see.
     */
    public List<QuoteEntity> getQuotes() {
        return quotes;
    }

    /**
     * The list moved: the post's menu and the like effect belong to the row where they were
     * opened, so they close.
     */
    public void onListScrolled() {
        // Each popup is null until first shown, so both are checked before dismissing.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        if (likePopup != null && likePopup.isShowing()) {
            likePopup.dismiss();
        }
    }

    /**
     * Only passed to analytics calls.
     */
    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    /**
     * The argument must not be null; threadItem is taken from it once and read by the menu and
     * best-answer code.
     */
    public void setThread(ThreadDTO thread) {
        this.thread = thread;
        this.threadItem = thread.getThread();
    }

    /**
     * Drops the oldest pending quote and flips its recorded flag so the menu offers "quote" again
     * for that post. A QuoteEvent with the remaining count is posted. An empty list posts nothing.
     */
    public void popQuote() {
        if (quotes != null && !quotes.isEmpty()) {
            QuoteEntity quote = quotes.remove(0);
            Boolean quoted = quotedStates.get(quote.getPostId());
            if (quoted != null) {
                quotedStates.put(quote.getPostId(), !quoted);
            }
            BusProvider.getInstance().post(new QuoteEvent(quotes.size()));
        }
    }

    /**
     * Existing quote blocks are stripped from the raw body first, so the new quote does not carry
     * nested quotes. Duplicates are not checked here; toggleQuote's flag decides whether to add.
     */
    private void addQuote(PostDTO post) {
        QuoteEntity quote = new QuoteEntity();
        quote.setPostId(post.getPostId());
        quote.setContent(
                formatQuote(
                        post.getPosterUsername(),
                        post.getPostId(),
                        post.getPosterUserId(),
                        stripQuoteBlocks(post.getPostBody())));

        quotes.add(quote);
    }

    // 去掉正文中已有的引用块，只保留其余内容
    public static String stripQuoteBlocks(String body) {
        // A null body yields an empty string.
        StringBuilder builder = new StringBuilder();
        if (body != null) {
            // The lazy pattern only locates where a block starts; its end is used as a fallback
            // when findQuoteEnd finds no balanced close. Example: "a[QUOTE=x]q[/QUOTE]b" appends
            // "a" plus a blank line, jumps to the index after [/QUOTE], then appends "b", giving
            // "a\n\nb".
            Matcher matcher = Pattern.compile("\\[QUOTE=([\\s\\S]*?)\\[/QUOTE\\]").matcher(body);
            int last = 0;
            // find(last) searches again from just after the previous whole block, so a nested
            // inner block, which lies inside the skipped range, is never matched on its own.
            while (matcher.find(last)) {
                // Text directly before a block is kept and followed by a blank line; two blocks
                // back to back add nothing between them.
                if (matcher.start() != last) {
                    builder.append(body.substring(last, matcher.start()));
                    builder.append("\n\n");
                }
                last = findQuoteEnd(body, matcher.start(), matcher.end());
            }
            // Appends whatever follows the last block, or the whole body when no block matched.
            if (last != body.length()) {
                builder.append(body.substring(last));
            }
        }
        return builder.toString();
    }

    // 返回从start开始的引用块（含嵌套）的结束位置，不成对时返回fallback
    private static int findQuoteEnd(String body, int start, int fallback) {
        // Each opening tag adds one level and each closing tag removes one; the block ends where
        // depth returns to zero. For "[QUOTE=a][QUOTE=b]x[/QUOTE]y[/QUOTE]z" the depth goes 1, 2,
        // 1, 0, so the end is just before "z" and the whole outer block is dropped.
        int depth = 0;
        int i = start;
        while (i < body.length()) {
            if (body.startsWith("[QUOTE=", i)) {
                depth++;
                // Skipping the full tag length (7 and 8 characters) moves past each tag so none is
                // counted twice.
                i += 7;
            } else if (body.startsWith("[/QUOTE]", i)) {
                depth--;
                i += 8;
                if (depth == 0) {
                    return i;
                }
            } else {
                i++;
            }
        }
        // Reached only when closes never balance the opens, as in "[QUOTE=a][QUOTE=b]x[/QUOTE]";
        // the caller then resumes after the first closing tag.
        return fallback;
    }

    /**
     * Removes every entry for the id, not just the first.
     */
    private void removeQuote(int postId) {
        Iterator<QuoteEntity> iter = quotes.iterator();
        while (iter.hasNext()) {
            QuoteEntity item = iter.next();
            if (item.getPostId() == postId) {
                iter.remove();
            }
        }
    }

    /**
     * Called only from a menu click, so morePopup already exists. A known, true flag removes the
     * quote; a known, false flag re-adds it; an unknown post is added and marked true. Each path
     * posts the new quote count. The label is changed even though the menu was just dismissed;
     * showPopupMenu sets it again from the flag on the next show.
     */
    private void toggleQuote(PostDTO post) {
        TextView quote = (TextView) morePopup.getContentView().findViewById(R.id.action_quote);
        if (quotedStates.containsKey(post.getPostId())) {
            if (quotedStates.get(post.getPostId())) {
                removeQuote(post.getPostId());
                quote.setText(getContext().getString(R.string.popup_window_item_unquoted));
                UIHelper.showToast(getContext().getApplicationContext(), R.string.toast_unquote_comment);
            } else {
                addQuote(post);
                quote.setText(getContext().getString(R.string.popup_window_item_quoted));
                UIHelper.showToast(getContext().getApplicationContext(), R.string.toast_quote_comment);
            }
            // Flipped after the add or remove so that the analytics branch below reads the new
            // state.
            quotedStates.put(post.getPostId(), !quotedStates.get(post.getPostId()));

            if (quotedStates.get(post.getPostId())) {
                ForumsAnalyticsHelperKt.logPostPlusQuote();
            } else {
                ForumsAnalyticsHelperKt.logPostSubtractQuote();
            }
        } else {
            addQuote(post);
            quote.setText(getContext().getString(R.string.popup_window_item_quoted));
            UIHelper.showToast(getContext().getApplicationContext(), R.string.toast_quote_comment);
            quotedStates.put(post.getPostId(), true);

            ForumsAnalyticsHelperKt.logPostPlusQuote();
        }

        BusProvider.getInstance().post(
                new QuoteEvent(quotes.size()));
    }

    /**
     * The HTML is parsed only to log how many img tags the body has. Only the post's author
     * reaches the edit screen, with request code 33 and the whole post as an extra. Other
     * logged-in readers get a permission toast, and logged-out readers are sent to login.
     */
    private void editPost(PostDTO post) {
        Document doc = Jsoup.parse(post.getPostBodyHtml());
        Elements list = doc.getElementsByTag("img");
        Log.d("PostListAdapter", "Image count in post_body_html: " + list.size());
        if (AccountHelperNew.isLoggedIn()) {
            if (post.getPosterUserId() == AccountHelperNew.getUserId()) {
                Intent intent = new Intent(getContext(), EditCommentActivity.class);
                intent.putExtra("key_comment_content", post);
                ((Activity) getContext()).startActivityForResult(intent, 33);
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                ForumsAnalyticsHelperKt.logPostEdit();
            } else {
                UIHelper.showToast(getContext(), R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin((Activity) getContext());
        }
    }

    /**
     * Opens the reply screen with request code 31. Post type 1 and the quoted post's id, author
     * and raw and HTML bodies travel in the bundle, together with every pending quote.
     */
    private void replyToPost(PostDTO post) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_type", 1);
        bundle.putInt("thread_id", post.getThreadId());
        bundle.putString("quote_author", post.getPosterUsername());
        bundle.putInt("quote_post_id", post.getPostId());
        bundle.putInt("quote_author_id", post.getPosterUserId());
        bundle.putString("quote_post_content_html", post.getPostBodyHtml());
        bundle.putString("quote_post_content", post.getPostBody());
        bundle.putString("forum_name", forumName);
        // The cast succeeds because quotes is always the ArrayList created at declaration.
        bundle.putSerializable("key_quote_content", (Serializable) quotes);
        Intent intent = new Intent(getContext(), EditPostActivity.class);
        intent.putExtras(bundle);// 把一些信息传递到发表回复的界面
        ((Activity) getContext()).startActivityForResult(intent, 31);

        ((Activity) getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        ForumsAnalyticsHelperKt.logPostReplyEntry();
    }

    /**
     * Every action dismisses the shared menu first, then reads the post that showPopupMenu put
     * into the Bundle tag under "key_of_data". Report checks the network before reading the tag,
     * so offline reports only show a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_best_answer:
                morePopup.dismiss();
                if (v.getTag() != null && v.getTag() instanceof Bundle) {
                    final PostDTO post = (PostDTO) ((Bundle) v.getTag())
                            .getSerializable("key_of_data");
                    // When the thread already has a best answer, the old one is unmarked first;
                    // the new mark is requested from unmarkBestAnswer's success handler.
                    if (threadItem.getBestAnswerId() > 0) {
                        unmarkBestAnswer(threadItem.getBestAnswerId(), post.getPostId(), post);
                    } else {
                        markBestAnswer(post.getPostId(), post);
                    }
                }
                break;
            case R.id.action_edit:
                morePopup.dismiss();
                if (v.getTag() != null && v.getTag() instanceof Bundle) {
                    final PostDTO post = (PostDTO) ((Bundle) v.getTag())
                            .getSerializable("key_of_data");
                    editPost(post);
                }
                break;
            case R.id.action_quote:
                morePopup.dismiss();
                if (v.getTag() instanceof Bundle) {
                    final PostDTO post = (PostDTO) ((Bundle) v.getTag())
                            .getSerializable("key_of_data");
                    toggleQuote(post);
                }
                break;
            case R.id.action_reply:
                morePopup.dismiss();
                if (v.getTag() != null && v.getTag() instanceof Bundle) {
                    final PostDTO post = (PostDTO) ((Bundle) v.getTag())
                            .getSerializable("key_of_data");
                    replyToPost(post);
                }
                break;
            case R.id.action_report:
                morePopup.dismiss();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    if (v.getTag() instanceof Bundle) {
                        final PostDTO post = (PostDTO) ((Bundle) v.getTag())
                                .getSerializable("key_of_data");
                        showReportDialog(post);
                    }
                } else {
                    UIHelper.showToast(getContext(), R.string.toast_no_network);
                }
                break;
        }
    }

    /**
     * The first id is the current best answer. On success the new mark request is sent, the old
     * answer's flag is cleared, and item 0, the pinned copy, is removed. Because the mark request
     * runs later, its success sees the list with the pinned row already gone. A failure is only
     * logged, and neither answer changes.
     */
    private void unmarkBestAnswer(long postId, int newPostId, PostDTO post) {
        PostModule.unmarkBestAnswer(postId, new HttpResponseListener() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(HttpError error) {
                super.onFailure(error);
                if (error != null) {
                    Log.e("unMarkBestAnswer", error.toString());
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                markBestAnswer(newPostId, post);
                bestAnswerPost.setIsBestAnswer(0);
                remove(getItem(0));
                PostListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the shared menu once, then on every show sets the edit and best-answer visibility for
     * this post, tags all five buttons with the post and sets the quote label. Finally it places
     * the menu against the right screen edge, opening upward or downward from the anchor.
     */
    private void showPopupMenu(View anchor, PostDTO post, int position) {
        // 在PopupWindow未就绪时创建布局并监听点击事件
        if (morePopup == null) {
            View contentView = createMorePopupView();
            contentView.findViewById(R.id.action_best_answer).setOnClickListener(this);
            contentView.findViewById(R.id.action_edit).setOnClickListener(this);
            contentView.findViewById(R.id.action_reply).setOnClickListener(this);
            contentView.findViewById(R.id.action_quote).setOnClickListener(this);
            contentView.findViewById(R.id.action_report).setOnClickListener(this);
            morePopup = new PopupWindow(contentView, measurePopupWidth(contentView),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置为可获得焦点
            morePopup.setFocusable(true);
            // 触摸区域外消失
            morePopup.setOutsideTouchable(true);
            // A non-null background lets outside touches dismiss the window on older Android
            // releases.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }

        // Only the post's own author sees Edit.
        if (AccountHelperNew.isLoggedIn() && post.getPosterUserId() == AccountHelperNew.getUserId()) {
            morePopup.getContentView().findViewById(R.id.action_edit).setVisibility(View.VISIBLE);
        } else {
            morePopup.getContentView().findViewById(R.id.action_edit).setVisibility(View.GONE);
        }

        // First rule: a logged-in thread creator, on an answer forum, may mark someone else's post
        // that is not already the best answer.
        if (AccountHelperNew.isLoggedIn() && threadItem.getCreatorUserId() == AccountHelperNew.getUserId()
                && threadItem.getCreatorUserId() != post.getPosterUserId()
                && threadItem.getBestAnswerId() != post.getPostId()
                && threadItem.isAnswerForum() && post.getIsBestAnswer() <= 0) {
            morePopup.getContentView().findViewById(R.id.action_best_answer)
                    .setVisibility(View.VISIBLE);
        } else {
            morePopup.getContentView().findViewById(R.id.action_best_answer)
                    .setVisibility(View.GONE);
        }

        // Second rule can only make the button visible: with permission to mark any post, a reader
        // may mark a post by another author that is not already best.
        if (AccountHelperNew.isLoggedIn() && threadItem.isMarkAnyPostAsBestAnswer()
                && threadItem.isAnswerForum()
                && threadItem.getBestAnswerId() != post.getPostId()
                && AccountHelperNew.getUserId() != post.getPosterUserId()
                && post.getIsBestAnswer() <= 0) {
            morePopup.getContentView().findViewById(R.id.action_best_answer)
                    .setVisibility(View.VISIBLE);
        }

        // 传递数据
        Bundle bundle = new Bundle();
        // One Bundle instance is shared by all five buttons, so every action sees the same post.
        bundle.putSerializable("key_of_data", post);
        morePopup.getContentView().findViewById(R.id.action_best_answer).setTag(bundle);
        morePopup.getContentView().findViewById(R.id.action_edit).setTag(bundle);
        morePopup.getContentView().findViewById(R.id.action_reply).setTag(bundle);
        morePopup.getContentView().findViewById(R.id.action_report).setTag(bundle);
        TextView quote = (TextView) morePopup.getContentView().findViewById(R.id.action_quote);
        quote.setTag(bundle);
        // A post with no recorded flag shows the "unquoted" label.
        if (quotedStates.containsKey(post.getPostId())) {
            if (quotedStates.get(post.getPostId())) {
                quote.setText(getContext().getString(R.string.popup_window_item_quoted));
            } else {
                quote.setText(getContext().getString(R.string.popup_window_item_unquoted));
            }
        } else {
            quote.setText(getContext().getString(R.string.popup_window_item_unquoted));
        }

        // 避免和手机底部栏冲突，选择显示在上方
        int[] location = new int[2];
        // Example: a screen 2000 px tall, an anchor top at 1800 px, anchor height 60 and menu
        // height 300 gives 2160, which exceeds 2000. The menu then ends 5 dp below the anchor's
        // bottom, at y 1560 plus 5 dp. Otherwise its top sits 5 dp above the anchor's top.
        anchor.getLocationOnScreen(location);
        // Right-aligns the menu with the screen edge, using the capped width from
        // measurePopupWidth.
        int popupX = AndroidUtils.getScreenWidth(getContext()) - morePopup.getWidth();
        int popupY;
        morePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int popupContainerHeight = morePopup.getContentView().getMeasuredHeight();
        if (location[1] + popupContainerHeight + anchor.getHeight()
                > AndroidUtils.getScreenHeight(getContext())) {
            popupY = location[1] + anchor.getHeight()
                    + AndroidUtils.dpToPx(getContext(), 5)
                    - popupContainerHeight;
            morePopup
                    .setAnimationStyle(R.style.post_more_up_popup_window_anim_style);
        } else {
            popupY = location[1] - AndroidUtils.dpToPx(getContext(), 5);
            morePopup.setAnimationStyle(
                    R.style.post_more_down_popup_window_anim_style);
        }
        // 显示位置按照传入的View的位置来决定
        // 如果屏幕下方显示不下则向上展开，否则从View处向下展开
        morePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
    }

    /**
     * A null state hides the evaluation strip. Otherwise the state draws itself and records that
     * it owns this holder.
     */
    private void bindEvaluateState(PostListHolder holder, Pair<EvaluateState, PostDTO> data) {
        EvaluateState state = data.first;
        if (state == null) {
            holder.evaluateContainer.setVisibility(View.GONE);
        } else {
            state.bindToHolder(holder);
            holder.evaluateContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 reuses a single existing child by setting its text, and rebuilds the container when
     * the child count is not 1. Type 1 recycles the children and renders the rich body again. If
     * rendering throws, the error is logged with the post id and HTML, and the body falls back to
     * plain text.
     */
    private void bindContent(int position, LinearLayout contentContainer, String html, int postId) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            if (contentContainer.getChildCount() != 1) {
                contentContainer.removeAllViews();
                commentHelper.addPlainText(html, contentContainer);
            } else {
                View v = contentContainer.getChildAt(0);
                if (v instanceof CommentTextView) {
                    ((CommentTextView) v).setText(html, null);
                }
            }
        } else {
            commentHelper.recycleViews(contentContainer);
            try {
                commentHelper.renderComment(html, contentContainer, postId);
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(
                        PostListAdapter.class.getSimpleName(),
                        "postId = " + postId + " showRichText = " + html, e);
                commentHelper.addPlainText(html, contentContainer);
            }
        }
    }

    /**
     * Floats a "+ 1" or "- 1" label above the like icon. The popup is created once, 100 px tall,
     * and reused. The text is centred over the anchor: an anchor at x 500 that is 80 px wide, with
     * a 30 px label, gives x 525. The label rises 40 px and fades out over 500 ms, and the popup
     * is dismissed when the animation ends.
     */
    private void showLikeEffect(boolean isLike, View anchor) {
        String likeMessage = isLike ? "+ 1" : "- 1";
        if (likePopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_post_list_like_unlike,
                    null);
            likePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, 100);
        }

        TextView likeUnlikeEffect = (TextView) likePopup.getContentView().findViewById(R.id.tv_like_unlike_effect);
        likeUnlikeEffect.setText(likeMessage);

        TextPaint paint = likeUnlikeEffect.getPaint();
        int width = (int) paint.measureText(likeMessage);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int popupX = location[0] + (anchor.getWidth() - width) / 2;
        int popupY = location[1] - anchor.getHeight();
        likePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likePopup.getContentView(),
                "translationY", 0.f, -40.f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(likePopup.getContentView(),
                "alpha", 1.f, 0.f);

        AnimatorSet set = new AnimatorSet();
        set.play(animatorY).with(animatorAlpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                likePopup.dismiss();
            }
        });
        set.start();
    }

    /**
     * On success the thread's best-answer id is updated and the pair at index position-1 is
     * flagged and inserted again at index 0. This relies on floor n sitting at index n-1 with no
     * pinned row ahead. Failure is only logged.
     */
    private void markBestAnswer(int postId, PostDTO post) {
        PostModule.markBestAnswer(postId,
                new HttpResponseListener() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        super.onFailure(error);
                        if (error != null) {
                            Log.e("markBestAnswer", error.toString());
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        UIHelper.showToast(getContext(), R.string.toast_mark_ba_success);
                        threadItem.setBestAnswerId(postId);

                        // 将最佳答案所在的条目再添加到首位
                        Pair<EvaluateState, PostDTO> data = getItem(post.getPosition() - 1);
                        data.second.setIsBestAnswer(1);
                        add(data, 0);
                        bestAnswerPost = post;
                        PostListAdapter.this.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A reader's own post, or a logged-out reader, only gets onRequestDone, with a toast or a
     * login screen, and no request is sent. For others, onOptimistic runs before the request.
     * onFinish re-enables the icon, failure rolls back and success commits.
     */
    private void unlikePost(PostDTO post, Callback callback) {
        if (AccountHelperNew.isLoggedIn()) {
            if (AccountHelperNew.getUserId() == post.getPosterUserId()) {
                callback.onRequestDone();
                UIHelper.showToast(getContext(), R.string.toast_unlike_post);
            } else {
                callback.onOptimistic();
                PostModule.unlikePost(
                        post.getPostId(), AccountHelperNew.getToken(),
                        new HttpResponseListener() {
                            @Override
                            public void onFinish() {
                                callback.onRequestDone();
                            }

                            @Override
                            public void onFailure(HttpError error) {
                                callback.onRollback();
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                callback.onCommit();
                            }
                        });
            }

        } else {
            callback.onRequestDone();
            AccountHelperNew.startLogin((Activity) getContext());
        }
    }

    /**
     * Same flow as unlikePost, using the like request and the like toast.
     */
    private void likePost(PostDTO post, Callback callback) {
        if (AccountHelperNew.isLoggedIn()) {
            if (AccountHelperNew.getUserId() == post.getPosterUserId()) {
                callback.onRequestDone();
                UIHelper.showToast(getContext(), R.string.toast_like_post);
            } else {
                callback.onOptimistic();
                PostModule.likePost(
                        post.getPostId(), AccountHelperNew.getToken(),
                        new HttpResponseListener() {

                            @Override
                            public void onFinish() {
                                callback.onRequestDone();
                            }

                            @Override
                            public void onFailure(HttpError error) {
                                callback.onRollback();
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                callback.onCommit();
                            }
                        });
            }

        } else {
            callback.onRequestDone();
            AccountHelperNew.startLogin((Activity) getContext());
        }
    }

    /**
     * Requires login and the post's report permission. The dialog's OK button sends the typed
     * reason, and the keyboard opens once the dialog is shown. The report event is logged when the
     * dialog opens; success is logged separately in reportPost.
     */
    private void showReportDialog(PostDTO post) {
        if (AccountHelperNew.isLoggedIn()) {
            if (post.getPermissions().isReport()) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.oneplus_control_alert_dialog_with_edittext, null);
                final OPEditText contentView = (OPEditText) view.findViewById(R.id.edit_text);

                OPAlertDialog.Builder builder = new OPAlertDialog.Builder(getContext());
                builder.setTitle(R.string.popup_window_item_report);
                builder.setView(view);
                builder.setPositiveButton(R.string.text_report_dialog_ok,
                        (dialog, which) -> PostListAdapter.this.reportPost(
                                post, contentView, dialog, which));
                Dialog reportDialog = builder.create();
                reportDialog.setOnShowListener(dialogInterface -> {
                    contentView.requestFocus();
                    SoftKeyUtil.showSoftKeyboard(contentView);
                });
                reportDialog.show();

                ForumsAnalyticsHelperKt.logPostReport(forumName, Integer.toString(post.getThreadId()));
            } else {
                UIHelper.showToast(getContext(), R.string.toast_have_no_permission);
            }
        } else {
            AccountHelperNew.startLogin((Activity) getContext());
        }
    }

    /**
     * A body containing any of the rich-text tags from Constants is type 1, otherwise 0. A null
     * post or null HTML is type 0 and is not cached.
     */
    @Override
    public int getItemViewType(int position) {
        PostDTO post = this.getItem(position).second;
        if (post != null) {
            String html = post.getPostBodyHtml();
            if (html != null) {
                int htmlHash = html.hashCode();
                Integer found = itemTypeCache.get(htmlHash);
                if (found != null) {
                    return found;
                }
                found = StringUtils.containsAnyRichTextTag(html, Constants.TAG.INSTANCE.getRichTextTag()) ? 1 : 0;
                itemTypeCache.put(htmlHash, found);
                return found;
            }

        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType.
        return 2;
    }

    /**
     * For a request that is sent, onOptimistic runs first, then onCommit on success or onRollback
     * on failure, and onRequestDone when the request finishes. When no request is sent, only
     * onRequestDone runs.
     */
    private interface Callback {
        void onRequestDone();

        void onRollback();

        void onOptimistic();

        void onCommit();
    }

    /**
     * Evaluation prompt state for one post. State 0 invites evaluation, 2 shows progress, 4, 8 and
     * 32 show the useful, useless and duplicate results, and 16 shows the error text with the
     * evaluate link.
     */
    public static class EvaluateState {
        private int state = 0;
        public boolean flagged;

        public final PostDTO post;

        private EvaluateState(PostDTO post) {
            this.post = post;
        }

        /**
         * Creates and registers a state only for posts that have a sent request and no existing
         * entry with the same post id. It returns null for those cases, so each post gets at most
         * one state in the caller's list.
         */
        public static EvaluateState tryCreate(
                @NonNull List<EvaluateState> stateList, PostDTO post) {
            EvaluateState ret = null;
            if (post != null && post.hasSend_request()) {
                for (EvaluateState state : stateList) {
                    if (state.post.getPostId() == post.getPostId()) {
                        return null;
                    }
                }
                ret = new EvaluateState(post);
                stateList.add(ret);
            }
            return ret;
        }

        /**
         * The state is always stored, but redrawn only if the holder still belongs to this state;
         * a recycled holder now showing another post is left alone.
         */
        public void setState(@State int state, PostListHolder holder) {
            this.state = state;
            if (holder != null && holder.evaluateState == this) {
                bindToHolder(holder);
            }
        }

        /**
         * Claims the holder, then resets the progress bar and message view before applying the
         * state. The processing state keeps the previous text, disabled, with the spinner showing.
         * An unlisted state value keeps whatever text was there.
         */
        public void bindToHolder(@NonNull PostListHolder holder) {
            holder.evaluateState = this;

            Context context = holder.getItemView().getContext();
            /* DefaultView */
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.messageView.setEnabled(true);
            holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());

            if (state == 0) {
                CharSequence text = AnswerEvaluate.toEvaluateSpanned(holder,
                        context.getString(R.string.answer_evaluate_invite));
                holder.messageView.setText(text);
            } else if (state == 2) {
                /* Processing */
                holder.messageView.setEnabled(false);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                /* Complete */
                holder.messageView.setText(R.string.answer_evaluate_useful);
            } else if (state == 8) {
                /* Complete */
                holder.messageView.setText(R.string.answer_evaluate_useless);
            } else if (state == 32) {
                /* Complete */
                holder.messageView.setText(R.string.answer_evaluate_duplicate);
            } else if (state == 16) {
                /* Complete */
                holder.messageView.setText(AnswerEvaluate.toEvaluateSpanned(holder,
                        context.getString(R.string.answer_evaluate_error)));
            }
        }

        @Retention(RetentionPolicy.SOURCE)
        private @interface State {
        }
    }

    /**
     * Inner class whose views are looked up once when the holder is built. evaluateState records
     * which state last drew into this row, and setState compares against it before redrawing.
     */
    public class PostListHolder extends ViewHolder {
        ImageView avatarView = (ImageView) findViewById(R.id.iv_avatar);
        ImageView flagView = (ImageView) findViewById(R.id.avatar_flag);
        TextView authorView = (TextView) findViewById(R.id.tv_author);
        TextView timeView = (TextView) findViewById(R.id.tv_create_time);
        ImageView stickyView = (ImageView) findViewById(R.id.iv_sticky);
        TextView floorView = (TextView) findViewById(R.id.tv_floor);
        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
        TextView messageView = (TextView) findViewById(R.id.text_message);
        OPProgressBar progressBar = (OPProgressBar) findViewById(R.id.progress_bar);
        LinearLayout evaluateContainer = (LinearLayout) findViewById(R.id.answer_evaluate);
        ImageView likeIcon = (ImageView) findViewById(R.id.action_like_unlike);
        TextView likeCountView = (TextView) findViewById(R.id.tv_like_count);
        ImageView moreButton = (ImageView) findViewById(R.id.action_more);
        TextView signatureView = (TextView) findViewById(R.id.signature_text);
        public EvaluateState evaluateState;
        LinearLayout bestAnswerContainer = (LinearLayout) findViewById(R.id.ll_content_bestanswer);

        PostListHolder(View view) {
            super(view);
        }
    }
}
