package com.oplus.microfiche.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageViewFactory;

/**
 * The app's big-image view (BigImageViewer's BigImageView, which loads through the ImageLoader given to
 * BigImageViewer.initialize). It keeps the progress indicator, view factory and display-optimize flag it was
 * given, so callers can read them back (and Kotlin callers set them as properties).
 */
public class CommunityBigImageView extends BigImageView {
    @Nullable
    private ProgressIndicator progressIndicator;
    @Nullable
    private ImageViewFactory imageViewFactory;
    private boolean optimizeDisplay = true;

    public CommunityBigImageView(Context context) {
        this(context, null);
    }

    public CommunityBigImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityBigImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public ProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    @Override
    public void setProgressIndicator(@Nullable ProgressIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
        super.setProgressIndicator(progressIndicator);
    }

    @Nullable
    public ImageViewFactory getImageViewFactory() {
        return imageViewFactory;
    }

    @Override
    public void setImageViewFactory(@Nullable ImageViewFactory imageViewFactory) {
        this.imageViewFactory = imageViewFactory;
        super.setImageViewFactory(imageViewFactory);
    }

    public boolean isOptimizeDisplay() {
        return optimizeDisplay;
    }

    @Override
    public void setOptimizeDisplay(boolean optimizeDisplay) {
        this.optimizeDisplay = optimizeDisplay;
        super.setOptimizeDisplay(optimizeDisplay);
    }
}
