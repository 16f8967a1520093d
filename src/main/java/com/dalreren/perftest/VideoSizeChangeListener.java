/*
 * Implements the player's video-size-changed listener interface and keeps the VideoTextureView it
 * was built with.
 */
package com.dalreren.perftest;

import com.heytap.store.base.core.widget.view.VideoTextureView;
import com.oplus.tblplayer.IMediaPlayer;

public final class VideoSizeChangeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    public final VideoTextureView textureView;

    public VideoSizeChangeListener(VideoTextureView videoTextureView) {
        this.textureView = videoTextureView;
    }
}
