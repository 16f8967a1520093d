/*
 * Load target that receives a File and reports its request's progress to RequestTracker under a
 * tag. onLoadStarted registers this target for the tag, and failure, success or clearing each
 * clear that tag. Width and height are fixed at construction; getSize passes them to the callback
 * only when BitmapUtils.isValidDimensions accepts them and throws otherwise. setRequest and
 * getRequest just hold the current request.
 */
package com.dalreren.perftest;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class FileTarget implements Target2<File>, RequestTracker.Listener {
    private final int width;
    private final int height;
    private Request request;
    private final String tag;

    protected FileTarget(String tag) {
        // Both dimensions are Integer.MIN_VALUE, so every size request depends on whether
        // isValidDimensions accepts that value.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE, tag);
    }

    private FileTarget(int width, int height, String tag) {
        this.width = width;
        this.height = height;
        this.tag = tag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        RequestTracker.track(tag, this);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Failure ends tracking just as success or clearing does, so the tag is released however
        // the load ends.
        RequestTracker.clear(tag);
    }

    @Override
    public void onResourceReady(@NonNull File resource,
                                @Nullable Transition<? super File> transition) {
        RequestTracker.clear(tag);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        RequestTracker.clear(tag);
    }

    @Override
    public void getSize(@NonNull SizeReadyListener cb) {
        if (BitmapUtils.isValidDimensions(width, height)) {
            cb.onSizeReady(width, height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0"
                    + " or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
    }

    @Override
    public void removeCallback(@NonNull SizeReadyListener cb) {
        // do nothing
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }
}
