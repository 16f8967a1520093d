/*
 * Model loader from a Uri to an InputStream. handles defers to kl8.e. buildLoadData returns null
 * unless kl8.f accepts the size and the VideoDecoder.d option equals -1; otherwise it pairs a pi9
 * built from the uri with frd.c(appContext, uri). Factory builds a fresh loader on each call, and
 * its teardown does nothing.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class VideoUriModelLoader implements qu8<Uri, InputStream> {
    private final Context appContext;

    public VideoUriModelLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to a shorter-lived
        // context it was given.
        appContext = context.getApplicationContext();
    }

    private boolean isDefaultFrameOption(xt9 options) {
        Long frameOption = options.a(VideoDecoder.d);
        // An option value read as null also counts as not matching.
        return frameOption != null && frameOption == -1L;
    }

    @Nullable
    @Override
    public qu8.a_2<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull xt9 options) {
        if (!kl8.f(width, height) || !isDefaultFrameOption(options)) {
            return null;
        }

        return new qu8.a_2<>(new pi9(uri), frd.c(appContext, uri));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return kl8.e(model);
    }

    public static class Factory implements ru8<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public qu8<Uri, InputStream> build(b39 multiFactory) {
            return new VideoUriModelLoader(context);
        }

        @Override
        public void teardown() {

        }
    }
}
