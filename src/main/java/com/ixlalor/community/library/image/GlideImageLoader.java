package com.ixlalor.community.library.image;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * Loads the images of a text view's HTML text (set with {@link WrapperImageGetter}) with Glide:
 * each image is scaled to fit the view's width, keeps its aspect ratio, and its size is kept in
 * {@link ImageSizeCache} for the next time it is shown.
 */
public class GlideImageLoader {
    private final Context context;
    private final WeakReference<TextView> textViewRef;

    public GlideImageLoader(Context context, TextView textView) {
        this.context = context.getApplicationContext();
        this.textViewRef = new WeakReference<>(textView);
    }

    /** Starts loading every image of the text view's text that has not been loaded yet. */
    public void loadImages() {
        TextView textView = textViewRef.get();
        if (textView == null || !(textView.getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) textView.getText();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof WrapperImageGetter.WrapperDrawable) {
                WrapperImageGetter.WrapperDrawable wrapper = (WrapperImageGetter.WrapperDrawable) drawable;
                if (wrapper.getDrawable() == null && !TextUtils.isEmpty(wrapper.getSource())) {
                    load(wrapper);
                }
            }
        }
    }

    private void load(final WrapperImageGetter.WrapperDrawable wrapper) {
        final String source = wrapper.getSource();
        Point known = ImageSizeCache.getInstance().getSize(source);
        if (known != null) {
            wrapper.setBounds(0, 0, known.x, known.y);
        }
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                TextView textView = textViewRef.get();
                if (textView == null) {
                    return;
                }
                Point size = fit(textView, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                ImageSizeCache.getInstance().putSize(source, size);
                wrapper.setDrawable(resource, size.x, size.y);
                // The text is set again so that its layout makes room for the image's new size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The image's size scaled down to the text view's width, keeping its aspect ratio. */
    static Point fit(TextView textView, int width, int height) {
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0 || height <= 0) {
            return new Point(Math.max(width, 0), Math.max(height, 0));
        }
        if (maxWidth > 0 && width > maxWidth) {
            return new Point(maxWidth, Math.round(height * (maxWidth / (float) width)));
        }
        return new Point(width, height);
    }
}
