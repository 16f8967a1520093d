package com.heytap.store.base.core.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;
import com.dalreren.perftest.DecodeOptions;
import com.dalreren.perftest.Resource2;
import com.dalreren.perftest.SimpleResource;
import com.dalreren.perftest.Transcoder;

/**
 * Renders the decoded SVG at the document size set by SvgDecoder.
 */
public class SvgDrawableTranscoder implements Transcoder<SVG, PictureDrawable> {
    @Nullable
    @Override
    public Resource2<PictureDrawable> transcode(@NonNull Resource2<SVG> toTranscode,
                                               @NonNull DecodeOptions options) {
        // This method always returns a non-null resource despite the annotation.
        SVG svg = toTranscode.get();
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
