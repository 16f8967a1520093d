package net.ixlalor.forums.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A video embedded in a comment (an iframe of the video site): the video's still with a play mark,
 * 16:9 to the comment's width; a tap opens the video in the video app or the browser. It tells its
 * listener when it is shown and when it is gone.
 */
public class YoutubeVideoView extends FrameLayout {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:embed/|v=|youtu\\.be/)([\\w-]{6,})");

    public interface YoutubeVideoViewInitListener {
        void onVideoLoaded();

        void onVideoUnloaded();
    }

    private final ImageView stillView;
    private YoutubeVideoViewInitListener initListener;
    private String videoId;
    private String source;

    public YoutubeVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        stillView = new ImageView(context);
        stillView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(stillView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextColor(Color.WHITE);
        play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        addView(play, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> openVideo());
    }

    public void setInitListener(YoutubeVideoViewInitListener listener) {
        initListener = listener;
    }

    /** The iframe's address (or the bare id) of the video to show. */
    public void setVideoId(String src) {
        source = src;
        videoId = parseVideoId(src);
        if (videoId != null) {
            Glide.with(this).load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").into(stillView);
        }
    }

    static String parseVideoId(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(src);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return src.contains("/") ? null : src;
    }

    private void openVideo() {
        String url = videoId != null ? "https://www.youtube.com/watch?v=" + videoId : source;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // No app can show the video.
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initListener != null) {
            initListener.onVideoLoaded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (initListener != null) {
            initListener.onVideoUnloaded();
        }
        super.onDetachedFromWindow();
    }
}
