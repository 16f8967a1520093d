/*
 * Creates an external GL texture and wraps it in a SurfaceTexture and a Surface that a producer
 * can draw into, then listens for new frames on its own handler thread. Each frame sets
 * frameAvailable under frameLock and wakes every waiter. A consumer must wait on frameLock and
 * reset the flag before the next frame arrives.
 */
package com.dalreren.perftest;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

public class InputSurface implements SurfaceTexture.OnFrameAvailableListener {
    public HandlerThread handlerThread = null;
    public SurfaceTexture surfaceTexture = null;
    public Surface surface = null;
    public int textureId = 0;
    public Object frameLock = new Object();
    public boolean frameAvailable = false;

    public InputSurface(int width, int height){
        this.textureId = GlUtils.createExternalTexture();

        this.surfaceTexture = new SurfaceTexture(this.textureId);
        // A width or height of -1 leaves the default buffer size unchanged.
        if( !(width == -1 || height == -1) ){
            this.surfaceTexture.setDefaultBufferSize(width, height);
        }
        this.surface = new Surface(this.surfaceTexture);

        this.handlerThread = new HandlerThread("VideoInputSurface Thread");
        this.handlerThread.start();
        this.surfaceTexture.setOnFrameAvailableListener(this, new Handler(this.handlerThread.getLooper()));
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            if (frameAvailable) {
                // Throws when no consumer has cleared the previous frame's flag.
                throw new RuntimeException("frameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }
}
