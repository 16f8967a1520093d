/*
 * Binds conversation messages into list rows: avatar, optional flag, name, time, a body split into
 * plain and quoted blocks, and a reply action. b fills each row and wires avatar taps to
 * openUserCenter and reply taps to onReplyClick. renderMessageBody cuts the message HTML at each
 * blockquote. It adds a text view for each plain run and a styled quote view for each blockquote,
 * and each goes through the emoji renderer and then linkifyUrls. A reply strips quotes from the
 * raw body, wraps what is left with buildQuote and posts it on the event bus.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.ConversationMessageDTO;
import net.ixlalor.forums.event.ConversationReplySomeoneEvent;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.HtmlURLSpan;
import net.ixlalor.forums.util.TimeUtil;

public class ConversationMessageAdapter extends ListAdapter<ConversationMessageDTO> {
	/**
	 * Set once at construction; when false, no row shows the reply action.
	 */
	private boolean canReply;

	public ConversationMessageAdapter(Context context, boolean canReply) {
		super(context);
		this.canReply = canReply;
	}

	@Override
	public ViewHolder a(Context context, int position, ConversationMessageDTO object) {
		// Inflated with a null root, so the layout params on the item layout's root element are
		// not applied here.
		View v = LayoutInflater.from(i()).inflate(R.layout.item_conversation_message, null);
		return new ConversationMessageItemHolder(v);
	}

	@Override
	public void b(ViewHolder holder, int position, ConversationMessageDTO dto) {
		ConversationMessageItemHolder mHolder = (ConversationMessageItemHolder) holder;
		Glide.with(mHolder.avatar).load(dto.getLinks().getCreatorAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(mHolder.avatar);
		// Only the first flag in the array is shown. A null or empty array hides the flag view, so
		// a visible state set on this view earlier does not remain.
		if (dto.getLinks().getCreatorFlag() != null && dto.getLinks().getCreatorFlag().length>0) {
			mHolder.avatarFlag.setVisibility(View.VISIBLE);
			Glide.with(mHolder.avatarFlag).load(dto.getLinks().getCreatorFlag()[0]).into(mHolder.avatarFlag);
		} else {
			mHolder.avatarFlag.setVisibility(View.GONE);
		}
		mHolder.participantName.setText(dto.getCreatorUsername());
		mHolder.createTime.setText(TimeUtil.formatMessageTime(dto.getMessageCreateDate()));
		renderMessageBody(mHolder.contentContainer, dto.getMessageBodyHtml());

		// Reply shows only when replies are allowed and the message came from someone other than
		// the signed-in user.
		if (canReply) {
			if (dto.getCreatorUserId() == AccountHelperNew.getUserId()) {
				mHolder.replyAction.setVisibility(View.GONE);
			} else {
				mHolder.replyAction.setVisibility(View.VISIBLE);
			}
		} else {
			mHolder.replyAction.setVisibility(View.GONE);
		}

		// Listeners are set again on every bind, so each one captures this row's current dto.
		mHolder.avatar.setOnClickListener((v -> openUserCenter(dto, v)));
		mHolder.replyAction.setOnClickListener(v -> onReplyClick(dto, v));
	}

	/**
	 * Opens the creator's profile, passing the creator id under key_user_id. The signed-in user's
	 * own messages open MyUserCenterActivity; anyone else's, or any message when not logged in,
	 * open OtherUserCenterActivity. Without network it only shows a toast.
	 */
	private void openUserCenter(ConversationMessageDTO dto, View v) {
		// Jump To User Center
		if (NetworkUtils.isNetworkAvailable(i())) {
			if (AccountHelperNew.isLoggedIn()) {
				if (AccountHelperNew.getUserId() == dto.getCreatorUserId()) {
					Intent intent = new Intent(i(), MyUserCenterActivity.class);
					intent.putExtra("key_user_id", dto.getCreatorUserId());
					i().startActivity(intent);
				} else {
					Intent intent = new Intent(i(), OtherUserCenterActivity.class);
					intent.putExtra("key_user_id", dto.getCreatorUserId());
					i().startActivity(intent);
				}
			} else {
				Intent intent = new Intent(i(), OtherUserCenterActivity.class);
				intent.putExtra("key_user_id", dto.getCreatorUserId());
				i().startActivity(intent);
			}
		} else {
			UIHelper.showToast(i(), R.string.toast_no_network);
		}
	}

	/**
	 * Example: author u1, message 12, member 7 and text hi give [QUOTE="u1, convMessage: 12,
	 * member:7"]hi[/QUOTE], with a space after "convMessage:" and none after "member:".
	 */
	private String buildQuote(String author, long convMessageId, int memberId, String plainText) {
		StringBuilder builder = new StringBuilder();
		builder.append("[QUOTE=")
				.append("\"")
				.append(author)
				.append(", convMessage: ").append(convMessageId)
				.append(", member:").append(memberId)
				.append("\"")
				.append("]")
				.append(plainText)
				.append("[/QUOTE]");
		return builder.toString();
	}

	// Removes nested [QUOTE] blocks, keeping only the message's own text
	private String stripQuotes(String src) {
		StringBuilder builder = new StringBuilder();
		if (src != null) {
			// Each run of text that comes before a quote is kept and followed by two newlines.
			// Example: a[QUOTE=x]q[/QUOTE]b becomes a, two newlines, then b. A body that is only a
			// quote gives an empty string, and so does null.
			int sIndex = 0;
			// The lazy match ends each quote at the first [/QUOTE], and [\s\S] lets a quote span
			// line breaks.
			Matcher m = Pattern.compile("\\[QUOTE=([\\s\\S]*?)\\[/QUOTE\\]").matcher(src);
			while (m.find()) {
				if (m.start() != sIndex) {
					builder.append(src.substring(sIndex, m.start()));
					builder.append("\n\n");
				}
				sIndex = m.end();
			}
			if (sIndex != src.length()) {
				builder.append(src.substring(sIndex));
			}
		}
		return builder.toString();
	}

	private void onReplyClick(ConversationMessageDTO dto, View v) {
		// Quotes are stripped from the raw body rather than the HTML, so replying to a reply does
		// not carry earlier quotes into the new one.
		String quoteText = buildQuote(dto.getCreatorUsername(), dto.getMessageId(), dto.getCreatorUserId(), stripQuotes(dto.getMessageBody()));
		BusProvider.getInstance().post(new ConversationReplySomeoneEvent(quoteText, dto.getCreatorUsername()));
	}

	/**
	 * Turns a <div>name</div> header into a bold "name said: " line. The rest is found by cutting
	 * the match's length off the front of the string, so this assumes the div opens the text.
	 * Example: <div>u1</div>hello becomes <b>u1 said: </b><br>hello. Text with no div comes back
	 * unchanged.
	 */
	private String formatQuoteHeader(String quoteText) {
		Matcher m = Pattern.compile("<div>([\\s\\S]*?)</div>").matcher(quoteText);
		if (m.find()) {
			String divText = m.group();
			String remain = quoteText.substring(divText.length());
			String author = divText.replace("<div>", "").replace("</div>", "") + " said: ";
			return "<b>" + author + "</b>" + "<br>" + remain;
		} else {
			return quoteText;
		}
	}

	private void addQuoteView(LinearLayout parent, String quoteText) {
		if (parent != null) {
			TextView tv = new TextView(i());
			tv.setBackgroundResource(R.drawable.shape_reply_quote_background);
			tv.setTextColor(i().getResources().getColor(R.color.text4));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tv.setLineSpacing(0, 1.5f);
			// The blockquote tags are removed first so the header div sits at the start for
			// formatQuoteHeader.
			quoteText = quoteText.replace("<blockquote>", "");
			quoteText = quoteText.replace("</blockquote>", "");
			setEmojiText(tv, formatQuoteHeader(quoteText));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = AndroidUtils.dpToPx(i(), 16);
			parent.addView(tv, lp);
		}
	}

	/**
	 * Plain runs are selectable for copying, unlike quote views, and use a different color and
	 * line spacing.
	 */
	private void addTextView(LinearLayout parent, String contentText) {
		if (parent != null) {
			TextView tv = new TextView(i());
			tv.setTextColor(ContextCompat.getColor(i(), R.color.oneplus_contorl_text_color_secondary_default));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tv.setLineSpacing(0, 1.3f);
			tv.setTextIsSelectable(true);
			EmojiUtils.setHtmlWithEmoji(contentText, tv, true);
			linkifyUrls(tv);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = AndroidUtils.dpToPx(i(), 16);
			parent.addView(tv, lp);
		}
	}

	/**
	 * Null or empty text is skipped, so the view stays blank.
	 */
	private void setEmojiText(TextView tv, String text) {
		if (tv != null && !TextUtils.isEmpty(text)) {
			EmojiUtils.setHtmlWithEmoji(text, tv, true);
			linkifyUrls(tv);
		}
	}

	// Replaces plain URL spans with HtmlURLSpan so links open inside the app
	private void linkifyUrls(TextView tv) {
		// The movement method is set first so link spans respond to taps; if the text is not
		// Spannable, nothing else changes.
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence contents = tv.getText();
		if (contents instanceof Spannable) {
			int textLength = contents.length();
			Spannable spannableContent = (Spannable) tv.getText();
			URLSpan[] spans = spannableContent.getSpans(0, textLength, URLSpan.class);
			// Spans are read from the original text and rewritten into a copy, so each replacement
			// keeps the start and end it had in the source.
			SpannableStringBuilder builder = new SpannableStringBuilder(contents);

			if (spans != null && spans.length > 0) {
				for (URLSpan urlSpan : spans) {
					builder.removeSpan(urlSpan);
					// Exclusive flags stop the new span from growing when text is inserted at
					// either edge.
					builder.setSpan(
							new HtmlURLSpan(i(), urlSpan.getURL()),
							spannableContent.getSpanStart(urlSpan),
							spannableContent.getSpanEnd(urlSpan),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					);
				}
			}
			tv.setText(builder);
		}
	}

	// Splits the message HTML into plain text views and blockquote views
	private void renderMessageBody(LinearLayout container, String htmlText) {
		// Clearing old children stops bodies from piling up when the same container is bound
		// again.
		container.removeAllViews();

		if (htmlText != null) {
			int sIndex = 0;
			Matcher m = Pattern.compile("<blockquote>([\\s\\S]*?)</blockquote>").matcher(htmlText);
			// Example: x<blockquote>q</blockquote>y adds a text view for x, a quote view, then a
			// text view for y. Back-to-back blockquotes add no empty text view between them.
			while (m.find()) {
				String quoteText = m.group();
				if (m.start() != sIndex) {
					String contentText = htmlText.substring(sIndex, m.start());
					addTextView(container, contentText);
				}
				addQuoteView(container, quoteText);
				sIndex = m.end();
			}
			if (sIndex != htmlText.length()) {
				String contentText = htmlText.substring(sIndex);
				addTextView(container, contentText);
			}
		}
	}

	/**
	 * Field initializers run after the super constructor, so findViewById already has the item
	 * view to search.
	 */
	public class ConversationMessageItemHolder extends ViewHolder {
		public ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
		public TextView participantName = (TextView) findViewById(R.id.tv_participant_name);
		public TextView createTime = (TextView) findViewById(R.id.tv_create_time);
		public LinearLayout contentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
		public TextView replyAction = (TextView) findViewById(R.id.action_reply);
		public ImageView avatarFlag = (ImageView) findViewById(R.id.avatar_flag);

		public ConversationMessageItemHolder(View itemView) {
			super(itemView);
		}
	}
}
