package com.ixlalor.community.library.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * An attached image: the image (mainContent), a play mark when it is a video, and a button in its
 * corner that removes it (told to the clear listener).
 */
public class ImageItem extends FrameLayout {
    /** Told when the image is removed. */
    public interface OnClearListener {
        void onClear();
    }

    private final ImageView mainContent;
    private final ImageView videoMark;
    private final ImageButton clearButton;
    private OnClearListener clearListener;

    public ImageItem(Context context) {
        this(context, null);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainContent = new ImageView(context);
        addView(mainContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoMark = new ImageView(context);
        videoMark.setImageResource(android.R.drawable.ic_media_play);
        videoMark.setVisibility(GONE);
        addView(videoMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        clearButton = new ImageButton(context);
        clearButton.setBackground(null);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> {
            if (clearListener != null) {
                clearListener.onClear();
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public ImageView getMainContent() {
        return mainContent;
    }

    public void setClearBtnIcon(int resId) {
        clearButton.setImageResource(resId);
    }

    /** The image's size in pixels; 0 keeps the layout's. */
    public void setImageSize(int width, int height) {
        LayoutParams params = (LayoutParams) mainContent.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        mainContent.setLayoutParams(params);
    }

    public void setImagePadding(int paddingHorizontal, int paddingVertical) {
        LayoutParams params = (LayoutParams) mainContent.getLayoutParams();
        params.setMargins(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        mainContent.setLayoutParams(params);
    }

    public void setImageCornerRadius(float radius) {
        mainContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mainContent.setClipToOutline(radius > 0);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        mainContent.setScaleType(scaleType);
    }

    public void setIsVideo(boolean isVideo) {
        videoMark.setVisibility(isVideo ? VISIBLE : GONE);
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }
}
