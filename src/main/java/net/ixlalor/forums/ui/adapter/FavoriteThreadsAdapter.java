/*
 * Shows followed threads with author, time, counts, title, a content preview and a follow toggle.
 * b fills each row, taking the follow state from watchStates when the map has that position, and
 * otherwise from the dto, which it then saves in the map. A toggle tap runs onWatchClick. That
 * spins the button, calls watchThread or unwatchThread, and reacts through a Callback:
 * onRequestSuccess flips the map entry, sets the icon, shows a toast and posts a bus event, while
 * onComplete re-enables the button, stops the spin and restores the icon on failure. d drops items
 * that have no first post before storing them.
 */
package net.ixlalor.forums.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.collect.Collections2;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;
import io.galvafen.library.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.event.UnWatchThreadEvent;
import net.ixlalor.forums.event.WatchThreadEvent;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteThreadsAdapter extends ListAdapter<ThreadItemDTO> {
	/**
	 * Maps row position to followed state. It persists across rebinds, so local toggles override
	 * dto values until clearWatchStates empties it.
	 */
	Map<Integer, Boolean> watchStates = new HashMap<>();

	public FavoriteThreadsAdapter(Context context) {
		super(context);
	}

	/**
	 * Calls the listener's start hook at once with a null animator and ignores v, so listeners
	 * passed here must not use their argument.
	 */
	final void notifyAnimationStart(View v, AnimatorListenerAdapter listener) {
		listener.onAnimationStart(null);
	}

	/**
	 * Ends the spin that showLoading stored in the tag; a view with no animator in its tag is left
	 * unchanged.
	 */
	final void cancelRotation(ImageView imageView) {
		if (imageView != null && imageView.getTag() instanceof ObjectAnimator) {
			((ObjectAnimator) imageView.getTag()).end();
		}
	}

	private void unwatchThread(ThreadItemDTO item, Callback callback) {
		ThreadModule.unfollowThread(item.getThreadId(), AccountHelperNew.getToken(), new HttpResponseListener() {
			// Starts as false, so if a() runs before onSuccess or b, it reports failure.
			private boolean succeeded;

			@Override
			public void a() {
				callback.onComplete(succeeded);
			}

			@Override
			public void b(HttpError error) {
				// Unlike watchThread, a failed unfollow shows no toast; only the restored icon
				// shows the failure.
				succeeded = false;
			}

			@Override
			public void onSuccess(HttpResponse response) {
				callback.onRequestSuccess();
				succeeded = true;
			}
		});
	}

	private void watchThread(ThreadItemDTO item, Callback callback) {
		ThreadModule.followThread(item.getThreadId(), AccountHelperNew.getToken(), new HttpResponseListener() {
			private boolean succeeded;

			@Override
			public void a() {
				callback.onComplete(succeeded);
			}

			@Override
			public void b(HttpError error) {
				// The error body is read as JSON with an errors array. A non-empty first entry is
				// shown as a toast, and an empty first entry shows nothing. A missing or empty
				// array shows the generic thread error, and a body that is not JSON only prints
				// the stack trace.
				if (error != null && !TextUtils.isEmpty(error.getBody())) {
					JSONArray errors;
					try {
						JSONObject jsonObject = new JSONObject(error.getBody());
						errors = jsonObject.optJSONArray("errors");
						if (errors != null && errors.length() > 0) {
							String errorMsg = errors.optString(0);
							if (!TextUtils.isEmpty(errorMsg)) {
								UIHelper.showToast(i(), errors.optString(0));
							}
						} else {
							UIHelper.showToast(i(), R.string.toast_error_thread);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				succeeded = false;
			}

			@Override
			public void onSuccess(HttpResponse response) {
				callback.onRequestSuccess();
				succeeded = true;
			}
		});
	}

	/**
	 * Content is cut to 180 characters with no ellipsis; null or empty input comes back unchanged.
	 */
	private String truncateContent(String content) {
		if (TextUtils.isEmpty(content)) {
			return content;
		}
		if (content.length() > 180) {
			return content.substring(0, 180);
		}
		return content;
	}

	private String truncateTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			return title;
		}
		// Titles over 60 characters keep the first 60 and gain " ..."; a 75-character title
		// becomes 64 characters.
		if (title.length() > 60) {
			return title.substring(0, 60) + " ...";
		}
		return title;
	}

	/**
	 * Opens MyUserCenterActivity for the signed-in user's own threads and OtherUserCenterActivity
	 * for anyone else's, passing the creator id under key_user_id; offline, it only shows a toast.
	 */
	private void onCreatorClick(ThreadItemDTO dto, View v) {
		if (NetworkUtils.isNetworkAvailable(i())) {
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
			UIHelper.showToast(i(), R.string.toast_no_network);
		}
	}

	private void onWatchClick(ImageView watchButton, int position, ThreadItemDTO dto, View v) {
		if (NetworkUtils.isNetworkAvailable(i())) {
			// The button stays disabled until onComplete re-enables it, which blocks repeat taps
			// while a request runs.
			watchButton.setEnabled(false);
			showLoading(watchButton);
			// The current map value picks the request: true unfollows and false follows. The entry
			// exists because b saves it before setting this listener.
			if (watchStates.get(position)) {
				unwatchThread(dto, new Callback() {
					@Override
					public void onComplete(boolean succeeded) {
						watchButton.setEnabled(true);
						cancelRotation(watchButton);
						if (!succeeded) {
							watchButton.setImageResource(R.mipmap.ic_watched);
						}
					}

					@Override
					public void onRequestSuccess() {
						// State flips only on success, so after a failed request the map still
						// matches the restored icon.
						watchStates.put(position, !watchStates.get(position));
						notifyAnimationStart(watchButton, new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								cancelRotation(watchButton);
								watchButton.setImageResource(R.mipmap.ic_unwatched);
								UIHelper.showToast(i(), R.string.toast_unwatch_success);
							}
						});
						// Each successful toggle posts one bus event: UnWatchThreadEvent here,
						// WatchThreadEvent for a follow.
						BusProvider.getInstance().post(new UnWatchThreadEvent());
					}
				});
			} else {
				watchThread(dto, new Callback() {
					@Override
					public void onComplete(boolean succeeded) {
						watchButton.setEnabled(true);
						cancelRotation(watchButton);
						if (!succeeded) {
							watchButton.setImageResource(R.mipmap.ic_unwatched);
						}
					}

					@Override
					public void onRequestSuccess() {
						watchStates.put(position, !watchStates.get(position));
						notifyAnimationStart(watchButton, new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								cancelRotation(watchButton);
								watchButton.setImageResource(R.mipmap.ic_watched);
								UIHelper.showToast(i(), R.string.toast_watch_success);
							}
						});
						BusProvider.getInstance().post(new WatchThreadEvent());
					}
				});
			}
		} else {
			UIHelper.showToast(i(), R.string.toast_no_network);
		}
	}

	private void showLoading(ImageView watchButton) {
		if (watchButton != null) {
			watchButton.setImageResource(R.drawable.shape_mini_loading);
			// One full turn every 800 ms at constant speed, repeating until cancelRotation ends
			// it; the tag holds the animator so cancelRotation can find it.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(watchButton, "rotation", 0f, 360f);
			objectAnimator.setDuration(800);
			objectAnimator.setInterpolator(new LinearInterpolator());
			objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
			objectAnimator.start();
			watchButton.setTag(objectAnimator);
		}
	}

	@Override
	public void b(ViewHolder holder, final int position,final  ThreadItemDTO dto) {
		FavoriteThreadItemListHolder mHolder = (FavoriteThreadItemListHolder) holder;
		Glide.with(mHolder.avatar).load(dto.getFirstPost().getLinks().getPosterAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(mHolder.avatar);
		mHolder.author.setText(dto.getCreatorUsername());
		mHolder.createTime.setText(TimeUtil.formatThreadTime(dto.getThreadCreateDate()));

		mHolder.viewCount.setText(NumberHelper.formatCount(dto.getThreadViewCount()));
		// The post count includes the first post, so 5 posts show 4 comments.
		mHolder.commentCount.setText(NumberHelper.formatCount(dto.getThreadPostCount() - 1));
		// HTML is turned into plain text before truncating, so tags and entities do not count
		// toward the 60-character limit.
		mHolder.threadTitle.setText(truncateTitle(Html.fromHtml(dto.getThreadTitle()).toString()));
		EmojiUtils.setTextWithEmoji(truncateContent(dto.getFirstPost().getPostBodyPlainText()), mHolder.threadContent);
		mHolder.avatar.setOnClickListener(v -> onCreatorClick(dto, v));

		// A state saved by an earlier toggle overrides the dto. Otherwise the dto decides, and its
		// value is saved so the click handler has an entry.
		if (watchStates.containsKey(position)) {
			if (watchStates.get(position)) {
				mHolder.watchButton.setImageResource(R.mipmap.ic_watched);
			} else {
				mHolder.watchButton.setImageResource(R.mipmap.ic_unwatched);
			}
		} else {
			if (dto.isThreadIsFollowed()) {
				mHolder.watchButton.setImageResource(R.mipmap.ic_watched);
			} else {
				mHolder.watchButton.setImageResource(R.mipmap.ic_unwatched);
			}
			watchStates.put(position, dto.isThreadIsFollowed());
		}
		ImageView finalWatchButton = mHolder.watchButton;
		TextView finalThreadTitle = mHolder.threadTitle;
		// The click reads the map when tapped rather than when bound, so it sees toggles made
		// since.
		mHolder.watchButton.setOnClickListener(v -> onWatchClick(finalWatchButton, position, dto, v));
	}

	@Override
	public void d(List<ThreadItemDTO> datas) {
		if (datas == null) {
			return;
		}
		// Items with a null first post are dropped because b reads the avatar and preview from it;
		// a null list leaves the data unchanged.
		super.setDataCollection(Collections2.filter(datas, dto -> dto.getFirstPost() != null));
	}

	/**
	 * Emptying the map makes the next bind read each row's follow state from its dto again.
	 */
	public void clearWatchStates() {
		watchStates.clear();
	}

	/**
	 * onRequestSuccess is called from the listener's onSuccess, and onComplete receives the flag
	 * from the listener's a().
	 */
	interface Callback {
		void onRequestSuccess();

		void onComplete(boolean succeeded);
	}

	@Override
	public ViewHolder a(Context context, int position, ThreadItemDTO object) {
		// Inflated with a null root, like the other row layouts here.
		View v = LayoutInflater.from(i()).inflate(R.layout.item_favorite_thread_list, null);
		return new FavoriteThreadItemListHolder(v);
	}

	public class FavoriteThreadItemListHolder extends ViewHolder {
		/**
		 * Views are found in field initializers, which run after super(itemView) has taken the
		 * item view.
		 */
		public ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
		public TextView author = (TextView) findViewById(R.id.tv_author);
		public TextView createTime = (TextView) findViewById(R.id.tv_create_time);
		public TextView viewCount = (TextView) findViewById(R.id.tv_view_count);
		public TextView commentCount = (TextView) findViewById(R.id.tv_comment_count);
		public ImageView watchButton = (ImageView) findViewById(R.id.action_watch_unwatch);
		public TextView threadTitle = (TextView) findViewById(R.id.tv_thread_title);
		public TextView threadContent = (TextView) findViewById(R.id.tv_thread_content);

		public FavoriteThreadItemListHolder(View itemView) {
			super(itemView);
		}
	}
}
