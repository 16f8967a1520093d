/*
 * Registers SVG support with Glide: input streams are parsed into SVG objects by SvgDecoder, and
 * SvgDrawableTranscoder then turns them into PictureDrawable, so requests for PictureDrawable can
 * load SVG sources.
 */
package com.heytap.store.base.core.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class CustomModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide, @NonNull Registry registry) {
        // append places the decoder after any decoders already registered for InputStream to SVG.
        registry
            .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
            .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
