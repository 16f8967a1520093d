package com.dalreren.perftest;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.github.piasy.biv.metadata.ImageInfoExtractor;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

/**
 * Routes GIF and animated WebP (view types 1 and 2) to Glide-backed ImageViews and delegates
 * every other type to BaseViewFactory, so createView and loadFile must agree on that set.
 */
public class ImageViewFactory extends com.github.piasy.biv.view.ImageViewFactory {

    // GIF and animated WebP are shown in a plain ImageView loaded by Glide; others go to the base factory.
    @Override
    protected final View createAnimatedImageView(Context context, int viewType, int scaleType) {
        if (viewType == ImageInfoExtractor.TYPE_GIF || viewType == ImageInfoExtractor.TYPE_ANIMATED_WEBP) {
            ImageView image = new ImageView(context);
            image.setScaleType(BigImageView.scaleType(scaleType));
            return image;
        } else {
            return super.createAnimatedImageView(context, viewType, scaleType);
        }
    }

    @Override
    public final void loadAnimatedContent(View view, int viewType, File imageFile) {
        // Keep this type check identical to createView's, or a view built by the base factory
        // could reach Glide.
        if (viewType == ImageInfoExtractor.TYPE_GIF || viewType == ImageInfoExtractor.TYPE_ANIMATED_WEBP) {
            // A view that is not an ImageView is silently left unloaded.
            if (view instanceof ImageView) {
                com.bumptech.glide.Glide.with(view.getContext())
                        .load(imageFile)
                        .into((ImageView) view);
            }
        } else {
            super.loadAnimatedContent(view, viewType, imageFile);
        }
    }

    @Override
    public void loadThumbnailContent(View view, Uri uri) {
        // Unlike loadFile, this ignores view type, so any ImageView gets Glide loading.
        if (view instanceof ImageView) {
            com.bumptech.glide.Glide.with(view.getContext())
                    .load(uri)
                    .into((ImageView) view);
        }
    }
}
