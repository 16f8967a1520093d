/*
 * Transcodes one video track through a decode, GL render and encode pipeline that is driven one
 * step at a time. setUp selects the track, derives the output size from the rotation, builds an
 * EGL context with an HDR or SDR config, and starts a decoder that renders into a surface texture.
 * Each stepTranscode call does at most one unit of work per stage. It queues one sample into the
 * decoder and takes one decoder output, which either creates the encoder or draws the frame in two
 * GL passes onto the encoder's input surface. It then drains one encoded buffer to the sink. setUp
 * must run before stepTranscode, and tearDown frees the renderer, codecs, surfaces and finally the
 * EGL context.
 */
package com.dalreren.perftest;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Transcodes a video track with MediaCodec: decoded frames are rendered through OpenGL
 * onto the encoder's input surface and encoded again.
 */
public class VideoTrackTranscoder extends BaseTrackTranscoder {
    private static final String TAG = "VideoTrackTranscoder";

    /**
     * Created in setUp as a DecoderWrapper; every other method casts it back to that type to reach
     * the MediaCodec and its flags.
     */
    public Decoder decoder = null;
    /**
     * Stays null until the decoder reports its output format; until then the drain stage is
     * skipped and no format reaches the sink.
     */
    public Encoder encoder = null;
    /**
     * Output dimensions, swapped relative to the input when the rotation is 90 or 270.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * Holds the OES texture and the Surface the decoder renders into; its frameSyncObject and
     * frameAvailable hand each new frame to stepTranscode.
     */
    public InputSurfaceTexture inputSurfaceTexture = null;
    /**
     * Display, config and context built in setUp; the encoder's EGL surface uses the same
     * instance.
     */
    public EglCore eglCore = null;
    /**
     * Created together with the encoder when the decoder's output format arrives; all rendering
     * targets its EGL surface.
     */
    public EncoderSurface outputSurface;
    /**
     * -1 until setUp copies the input surface texture's id; the renderer samples this texture in
     * the first pass.
     */
    public int textureId = -1;
    /**
     * Set when HDR input comes out of the decoder with an SDR transfer. It changes the encoder
     * format and is passed to the renderer, which is built only once, so it must be settled before
     * the first frame is drawn.
     */
    public boolean forceSdr = false;
    /**
     * Created lazily on the first decoded frame, once the encoder surface is current, and reused
     * for every later frame.
     */
    public GlRenderer renderer = null;

    public VideoTrackTranscoder(
            TrackSource trackSource,
            int trackIndex,
            int outputTrackIndex,
            SampleSink trackSink,
            TranscodeOptions options) {
        super(trackSource, trackIndex, outputTrackIndex, trackSink, options);
    }

    /**
     * Selects the track, sets up the EGL context and the input surface, and starts the decoder.
     */
    @Override
    public void setUp() {
        // Selection must come first, because stepTranscode feeds the decoder only while this
        // track, or no track (-1), is reported as selected.
        trackSource.selectTrack(trackIndex);

        // setup decoder
        MediaFormat inputFormat = trackSource.getTrackFormat(trackIndex);
        // A missing rotation key counts as 0. For example, 1920x1080 with rotation 90 gives an
        // output 1080 wide and 1920 tall.
        int rotation = MediaFormatUtils.getIntOrDefault(inputFormat, MediaFormat.KEY_ROTATION, 0);
        if (rotation == 90 || rotation == 270) {
            outputWidth = MediaFormatUtils.getHeight(inputFormat);
            outputHeight = MediaFormatUtils.getWidth(inputFormat);
        } else {
            outputWidth = MediaFormatUtils.getWidth(inputFormat);
            outputHeight = MediaFormatUtils.getHeight(inputFormat);
        }

        eglCore = new EglCore();

        // Decides the EGL config. HDR attributes are used only when the input is HDR and a
        // supporting HEVC encoder is found; otherwise the SDR attributes are used.
        final boolean hdrSupported = isHdrSupported(inputFormat);
        Log.i("GLContext", "setup: hdr " + hdrSupported);

        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // Stored before the check, so on failure tearDown sees EGL_NO_DISPLAY and skips destroying
        // a context or terminating a display.
        eglCore.eglDisplay = display;
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] majorVersion = new int[1];
        int[] minorVersion = new int[1];
        if (!EGL14.eglInitialize(display, majorVersion, 0, minorVersion, 0)) {
            // Reset for the same reason: a display that failed to initialize is never passed to
            // eglTerminate in tearDown.
            eglCore.eglDisplay = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }
        Log.d("GLContext", "egl version: " + majorVersion[0] + "." + minorVersion[0]);
        // A single config is requested, and configs[0] is the one used for the context.
        EGLConfig[] configs = eglCore.eglConfigs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglCore.eglDisplay,
                hdrSupported ? EglCore.HDR_CONFIG_ATTRIBS : EglCore.SDR_CONFIG_ATTRIBS,
                0, configs, 0, 1, numConfigs, 0)) {
            throw new RuntimeException("unable to find RGBA ES3 EGL config");
        }
        GlUtils.checkEglError("eglChooseConfig");
        // Requests an OpenGL ES 3 context with no shared context.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        eglCore.eglContext = EGL14.eglCreateContext(eglCore.eglDisplay, eglCore.eglConfigs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        GlUtils.checkEglError("eglCreateContext");
        EGLContext context = eglCore.eglContext;
        if (context == null) {
            throw new RuntimeException("null context");
        }
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        // A context must be current before any GL call. No window surface exists yet, because the
        // encoder and its input surface are created later in stepTranscode.
        if (!EGL14.eglMakeCurrent(eglCore.eglDisplay, noSurface, noSurface, context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }

        // Uses the unrotated input dimensions, unlike outputWidth and outputHeight.
        inputSurfaceTexture = new InputSurfaceTexture(MediaFormatUtils.getWidth(inputFormat), MediaFormatUtils.getHeight(inputFormat));
        textureId = inputSurfaceTexture.textureId;

        decoder = new DecoderWrapper();

        // Set on the format before configure, since the codec reads the format at configure time.
        inputFormat.setInteger("disable-tonemap-filter", 1);
        DecoderWrapper decoderWrapper = (DecoderWrapper) decoder;
        Surface decoderSurface = inputSurfaceTexture.surface;
        try {
            decoderWrapper.mediaCodec = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // The decoder renders into decoderSurface, so decoded frames reach GL through the
            // surface texture rather than as CPU buffers.
            decoderWrapper.mediaCodec.configure(inputFormat, decoderSurface, null, 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // released is true only when no codec exists. tearDown reads it so that release is called
        // at most once.
        decoderWrapper.released = decoderWrapper.mediaCodec == null;
        MediaCodec decoderCodec = decoderWrapper.mediaCodec;
        if (decoderCodec == null) {
            throw new IllegalStateException("Codec is not initialized");
        }
        // The started guard keeps start from being called twice on the same codec.
        if (!decoderWrapper.started) {
            try {
                decoderCodec.start();
                decoderWrapper.started = true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Stops transcoding and releases the codecs, surfaces and the EGL context.
     */
    @Override
    public void tearDown() {
        // The renderer goes first, while the EGL context it was built in still exists further
        // down.
        if (renderer != null) {
            renderer.release();
        }
        if (decoder != null) {
            DecoderWrapper decoderWrapper = (DecoderWrapper) decoder;
            // Each codec is stopped before it is released, and the wrapper is then dropped, so a
            // second tearDown call skips it.
            if (decoderWrapper.started) {
                decoderWrapper.mediaCodec.stop();
                decoderWrapper.started = false;
            }
            if (!decoderWrapper.released) {
                decoderWrapper.mediaCodec.release();
                decoderWrapper.released = true;
            }
            decoder = null;
        }
        if (encoder != null) {
            EncoderWrapper encoderWrapper = (EncoderWrapper) encoder;
            if (encoderWrapper.started) {
                encoderWrapper.mediaCodec.stop();
                encoderWrapper.started = false;
            }
            if (!encoderWrapper.released) {
                encoderWrapper.mediaCodec.release();
                encoderWrapper.released = true;
            }
            encoder = null;
        }
        if (inputSurfaceTexture != null) {
            // Stops the handler thread owned by the input surface texture, after it has finished
            // the messages already queued.
            inputSurfaceTexture.handlerThread.quitSafely();
            int inputTextureId = inputSurfaceTexture.textureId;
            // A texture id of 0 means it was already deleted; it is reset to 0 after deletion.
            if (inputTextureId != 0) {
                GLES20.glDeleteTextures(1, new int[]{inputTextureId}, 0);
                inputSurfaceTexture.textureId = 0;
            }
            if (inputSurfaceTexture.surface != null) {
                inputSurfaceTexture.surface.release();
                inputSurfaceTexture.surface = null;
            }
            if (inputSurfaceTexture.surfaceTexture != null) {
                inputSurfaceTexture.surfaceTexture.release();
                inputSurfaceTexture.surfaceTexture = null;
            }
            inputSurfaceTexture = null;
        }
        if (outputSurface != null) {
            // The EGL window surface is destroyed before its Surface is released and before the
            // context and display are torn down below.
            EGL14.eglDestroySurface(outputSurface.eglCore.eglDisplay, outputSurface.eglSurface);
            outputSurface.eglSurface = EGL14.EGL_NO_SURFACE;
            if (outputSurface.surface != null) {
                outputSurface.surface.release();
                outputSurface.surface = null;
            }
            outputSurface = null;
        }
        if (eglCore != null) {
            EGLDisplay display = eglCore.eglDisplay;
            if (display != EGL14.EGL_NO_DISPLAY) {
                // Destroys the context, detaches it from this thread and terminates the display,
                // then resets the fields so a repeat call does nothing.
                EGL14.eglDestroyContext(display, eglCore.eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(eglCore.eglDisplay);
                eglCore.eglDisplay = EGL14.EGL_NO_DISPLAY;
                eglCore.eglContext = EGL14.EGL_NO_CONTEXT;
            }
            eglCore = null;
        }
    }

    private static boolean isSupportHEVCRgba1010102Encoder() {
        try {
            // Scans every codec on the device. It skips decoders and any encoder whose lowercased
            // name is not one of two specific HEVC encoder names.
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo codecInfo : codecInfos) {
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                String codecNameLowerCase = codecInfo.getName().toLowerCase();
                if (!("c2.qti.hevc.encoder".equals(codecNameLowerCase)
                        || "c2.mtk.hevc.encoder".equals(codecNameLowerCase))) {
                    continue;
                }
                // getCapabilitiesForType throws for a type the codec lacks; the catch below turns
                // that into false.
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                for (int colorFormat : capabilities.colorFormats) {
                    // RGBA 10:10:10:2 color format
                    if (colorFormat == 2130750114) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is logged and ends in false, so the caller falls back
            // to the SDR config.
            Log.w("MediaFormatUtils", "isSupportHEVCRGBA1010102Encoder error: " + e.getMessage());
        }

        return false;
    }

    /**
     * True only when the input is HDR and the encoder check passes. HDR input without such an
     * encoder logs an error and gets the SDR config.
     */
    private static boolean isHdrSupported(MediaFormat mediaFormat) {
        if (!MediaFormatUtils.isHdr(mediaFormat)) {
            return false;
        }

        if (isSupportHEVCRgba1010102Encoder()) {
            return true;
        }
        Log.e("MediaFormatUtils", "Encoder do not support HEVC RGBA1010102");
        return false;
    }

    /**
     * Feeds one sample to the decoder, renders one decoded frame into the encoder
     * and drains one encoded buffer. Returns 4 once the encoder reached end of stream, 2 otherwise.
     */
    @Override
    public int stepTranscode() {
        // step input stream
        if (!inputEos) {
            boolean inputStepEos = false;
            // -1 is accepted alongside this track's index, so the decoder is fed even when no
            // track is reported as selected.
            int selectedTrack = trackSource.getSelectedTrackIndex();
            if (selectedTrack == trackIndex || selectedTrack == -1) {
                DecoderWrapper decoderWrapper = (DecoderWrapper) decoder;
                // Waits at most 10 microseconds. INFO_TRY_AGAIN_LATER means no input buffer is
                // free, and the next step simply tries again.
                int inputBufferIndex = decoderWrapper.mediaCodec.dequeueInputBuffer(10L);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputData = decoderWrapper.mediaCodec.getInputBuffer(inputBufferIndex);
                    CodecBuffer inputBuffer = new CodecBuffer(inputBufferIndex, inputData, null);
                    // A size of zero or less is treated as the end of the input samples.
                    int sampleSize = trackSource.readSampleData(inputBuffer.data, 0);
                    long presentationTimeUs = trackSource.getSampleTime();
                    int flags = trackSource.getSampleFlags();
                    if (sampleSize <= 0) {
                        // An empty buffer flagged end-of-stream, with time -1, is queued so the
                        // decoder can flush its remaining frames.
                        inputBuffer.info.set(0, 0, -1L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        MediaCodec.BufferInfo info = inputBuffer.info;
                        decoderWrapper.mediaCodec.queueInputBuffer(inputBuffer.index, info.offset, info.size, info.presentationTimeUs, info.flags);
                        Log.d(TAG, "EoS reached on the input stream");
                        inputStepEos = true;
                    } else {
                        // A final sample still carries its data, but its flags are replaced by the
                        // end-of-stream flag alone. For example, key frame plus end-of-stream
                        // becomes end-of-stream only.
                        if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            Log.d(TAG, "EoS reached on the input stream");
                            inputStepEos = true;
                            flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        }
                        inputBuffer.info.set(0, sampleSize, presentationTimeUs, flags);
                        MediaCodec.BufferInfo info = inputBuffer.info;
                        decoderWrapper.mediaCodec.queueInputBuffer(inputBuffer.index, info.offset, info.size, info.presentationTimeUs, info.flags);
                        // The source advances only after a real sample is queued; the empty
                        // end-of-stream path does not advance it.
                        trackSource.advance();
                    }
                } else if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Any other negative index is only logged; the input stage retries on the next
                    // step.
                    Log.e(TAG, "Unhandled value " + inputBufferIndex + " when decoding an input frame");
                }
            }
            if (inputStepEos) {
                // Once set, later steps skip the input stage entirely.
                inputEos = true;
            }
        }

        // step output from decoder
        if (!decoderEos) {
            boolean decoderStepEos = false;
            DecoderWrapper decoderWrapper = (DecoderWrapper) decoder;
            // A timeout of 0 makes this non-blocking, so a step with no decoded frame moves
            // straight on to the drain stage.
            int decodedIndex = decoderWrapper.mediaCodec.dequeueOutputBuffer(decoderWrapper.bufferInfo, 0L);
            if (decodedIndex >= 0) {
                ByteBuffer decodedData = decoderWrapper.mediaCodec.getOutputBuffer(decodedIndex);
                CodecBuffer decodedBuffer = new CodecBuffer(decodedIndex, decodedData, decoderWrapper.bufferInfo);
                if ((decodedBuffer.info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "EoS on decoder output stream");
                    // The end-of-stream buffer is released without rendering. The encoder is fed
                    // from a surface, so its end of input is signalled with signalEndOfInputStream
                    // instead of a queued buffer.
                    decoderWrapper.mediaCodec.releaseOutputBuffer(decodedIndex, false);
                    ((EncoderWrapper) encoder).mediaCodec.signalEndOfInputStream();
                    decoderStepEos = true;
                } else {
                    // render=true sends the frame to the decoder surface. The code below then
                    // waits for it to show up on the surface texture before reading it.
                    decoderWrapper.mediaCodec.releaseOutputBuffer(decodedIndex, true);

                    long presentationTimeUs = decodedBuffer.info.presentationTimeUs;
                    InputSurfaceTexture surfaceTexture = inputSurfaceTexture;
                    // wait for the decoded frame to arrive on the surface texture
                    synchronized (surfaceTexture.frameSyncObject) {
                        // Each wait lasts up to 10000 ms. If frameAvailable is still false after
                        // any wake-up, the step throws rather than waiting again.
                        while (!surfaceTexture.frameAvailable) {
                            try {
                                surfaceTexture.frameSyncObject.wait(10000L);
                                if (!surfaceTexture.frameAvailable) {
                                    throw new RuntimeException("Surface frame wait timed out");
                                }
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // Cleared under the lock, so the next decoded frame has to signal again
                        // before it is read.
                        surfaceTexture.frameAvailable = false;
                    }
                    GlUtils.checkGlError("before updateTexImage");
                    // Latches the newest frame into the OES texture; this needs the EGL context
                    // current on this thread.
                    surfaceTexture.surfaceTexture.updateTexImage();

                    // Makes the encoder's surface the draw target, so the second pass writes into
                    // the encoder.
                    outputSurface.makeCurrent();
                    if (null == renderer) {
                        // Built once, with forceSdr as it stands at this first frame.
                        renderer = new GlRenderer(
                                options,
                                outputWidth,
                                outputHeight,
                                forceSdr
                        );
                    }

                    float[] transformMatrix = new float[16];
                    // The surface texture's transform matrix is applied to the texture coordinates
                    // in the first pass.
                    inputSurfaceTexture.surfaceTexture.getTransformMatrix(transformMatrix);
                    GlRenderer glRenderer = renderer;
                    glRenderer.oesTextureId = textureId;
                    glRenderer.textureTransform = transformMatrix;

                    // first pass: external texture into the offscreen framebuffer
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glRenderer.framebufferId);
                    // The viewport uses the renderer's size, so the offscreen framebuffer is
                    // filled edge to edge.
                    GLES20.glViewport(0, 0, glRenderer.width, glRenderer.height);
                    Float clearAlpha = GlRenderer.CLEAR_ALPHA;
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, clearAlpha);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    GLES20.glUseProgram(glRenderer.oesProgram);
                    ((Buffer) glRenderer.vertexBuffer).position(0);
                    // The stride is 20 bytes: 5 floats of 4 bytes, holding 3 position and 2
                    // texture values per vertex.
                    GLES20.glVertexAttribPointer(glRenderer.oesPositionHandle, 3, GLES20.GL_FLOAT, false, 20, glRenderer.vertexBuffer);
                    GlUtils.checkGlError("glVertexAttribPointer maPosition");
                    GLES20.glEnableVertexAttribArray(glRenderer.oesPositionHandle);
                    GlUtils.checkGlError("glEnableVertexAttribArray aPositionHandle");
                    ((Buffer) glRenderer.vertexBuffer).position(3);
                    // Position 3 starts the texture coordinates at the fourth float of the first
                    // vertex and reuses the same 20-byte stride.
                    GLES20.glVertexAttribPointer(glRenderer.oesTexCoordHandle, 2, GLES20.GL_FLOAT, false, 20, glRenderer.vertexBuffer);
                    GlUtils.checkGlError("glVertexAttribPointer aTextureHandle");
                    GLES20.glEnableVertexAttribArray(glRenderer.oesTexCoordHandle);
                    GlUtils.checkGlError("glEnableVertexAttribArray aTextureHandle");
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    // Surface texture frames must be sampled through the external OES target, not
                    // GL_TEXTURE_2D.
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, glRenderer.oesTextureId);
                    GLES20.glUniform1i(glRenderer.oesSamplerHandle, 0);
                    GLES20.glUniformMatrix4fv(glRenderer.oesTexMatrixHandle, 1, false, glRenderer.textureTransform, 0);
                    GlUtils.checkGlError("before draw");
                    // Four vertices drawn as a triangle strip make one quad.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GlUtils.checkGlError("glDrawArrays");

                    // second pass: framebuffer texture onto the encoder surface
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glViewport(0, 0, glRenderer.width, glRenderer.height);
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, clearAlpha);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    // The second program samples the framebuffer texture from the first pass and
                    // applies the renderer's mvp matrix and image adjustment uniforms.
                    GLES20.glUseProgram(glRenderer.program);
                    ((Buffer) glRenderer.vertexBuffer).position(0);
                    GLES20.glVertexAttribPointer(glRenderer.positionHandle, 3, GLES20.GL_FLOAT, false, 20, glRenderer.vertexBuffer);
                    GlUtils.checkGlError("glVertexAttribPointer maPosition");
                    GLES20.glEnableVertexAttribArray(glRenderer.positionHandle);
                    GlUtils.checkGlError("glEnableVertexAttribArray aPositionHandle");
                    ((Buffer) glRenderer.vertexBuffer).position(3);
                    GLES20.glVertexAttribPointer(glRenderer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, glRenderer.vertexBuffer);
                    GlUtils.checkGlError("glVertexAttribPointer aTextureHandle");
                    GLES20.glEnableVertexAttribArray(glRenderer.texCoordHandle);
                    GlUtils.checkGlError("glEnableVertexAttribArray aTextureHandle");
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glRenderer.framebufferTextureId);
                    GLES20.glUniform1i(glRenderer.samplerHandle, 0);
                    GlUtils.checkGlError("glUniform1i mSTextureHandle");
                    // The LUT is bound to texture unit 1 only when present and not disabled, which
                    // leaves unit 0 for the framebuffer texture.
                    if (glRenderer.lut != null && !glRenderer.lutDisabled) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glRenderer.lutTextureId);
                        GLES20.glUniform1i(glRenderer.lutSamplerHandle, 1);
                        GLES20.glUniformMatrix4fv(glRenderer.lutTransformHandle, 1, false, GlRenderer.LUT_TRANSFORM, 0);
                        GLES20.glUniformMatrix3fv(glRenderer.colorTransformHandle, 1, true, GlRenderer.COLOR_TRANSFORM, 0);
                    }
                    GLES20.glUniformMatrix4fv(glRenderer.mvpMatrixHandle, 1, false, glRenderer.mvpMatrix, 0);
                    // Resolution, brightness, contrast, saturation, highlights and shadows are
                    // sent from the renderer's fields on every frame.
                    GLES20.glUniform2f(glRenderer.resolutionHandle, glRenderer.width, glRenderer.height);
                    GLES20.glUniform1f(glRenderer.brightnessHandle, glRenderer.brightness);
                    GLES20.glUniform1f(glRenderer.contrastHandle, glRenderer.contrast);
                    GLES20.glUniform1f(glRenderer.saturationHandle, glRenderer.saturation);
                    GLES20.glUniform1f(glRenderer.highlightsHandle, glRenderer.highlights);
                    GLES20.glUniform1f(glRenderer.shadowsHandle, glRenderer.shadows);
                    GlUtils.checkGlError("before draw");
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GlUtils.checkGlError("glDrawArrays");

                    // Microseconds become nanoseconds for EGL. For example, 33333 us becomes
                    // 33333000 ns, which sets the timestamp of the encoded frame.
                    EGLExt.eglPresentationTimeANDROID(outputSurface.eglCore.eglDisplay, outputSurface.eglSurface, presentationTimeUs * 1000L);
                    GlUtils.checkEglError("setPresentationTime");
                    // The swap submits the drawn frame to the encoder's input surface.
                    EGL14.eglSwapBuffers(outputSurface.eglCore.eglDisplay, outputSurface.eglSurface);
                    GlUtils.checkEglError("swapBuffers");
                }
            } else if (decodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat decoderOutputFormat = decoderWrapper.mediaCodec.getOutputFormat();
                Log.d(TAG, "Decoder output format changed: " + decoderOutputFormat);

                MediaFormat inputFormat = trackSource.getTrackFormat(trackIndex);
                // HDR input that the decoder outputs with an SDR transfer sets forceSdr, which
                // switches the encoder to the decoder's color keys below.
                if (MediaFormatUtils.isHdr(inputFormat) && MediaFormatUtils.getIntOrDefault(decoderOutputFormat, MediaFormat.KEY_COLOR_TRANSFER, -1) == MediaFormat.COLOR_TRANSFER_SDR_VIDEO) {
                    Log.e(TAG, "codec auto convert to sdr the effect maybe bad");
                    forceSdr = true;
                }

                // setup encoder
                EncoderWrapper encoderWrapper = new EncoderWrapper();
                // Assigned here, so from now on the decoder end-of-stream path and the drain stage
                // both use this encoder.
                encoder = encoderWrapper;
                // Uses the input's mime and the rotation-adjusted output size.
                MediaFormat outputFormat = MediaFormat.createVideoFormat(inputFormat.getString("mime"), outputWidth, outputHeight);
                if (!forceSdr) {
                    // HDR keys are written only when the input is HDR and the options both supply
                    // colorInfo and request preserveHdr. Otherwise the input's color keys and
                    // profile are copied, with -1 where a key is missing.
                    if (MediaFormatUtils.isHdr(inputFormat) && options.colorInfo != null && options.preserveHdr) {
                        outputFormat.setInteger("color-transfer", 2);
                        outputFormat.setInteger("color-standard", 10);
                        outputFormat.setInteger("profile", 1);
                    } else {
                        outputFormat.setInteger("color-transfer", MediaFormatUtils.getIntOrDefault(inputFormat, "color-transfer", -1));
                        outputFormat.setInteger("color-standard", MediaFormatUtils.getIntOrDefault(inputFormat, "color-standard", -1));
                        outputFormat.setInteger("profile", MediaFormatUtils.getIntOrDefault(inputFormat, "profile", -1));
                        outputFormat.setInteger("level", MediaFormatUtils.getIntOrDefault(inputFormat, "level", -1));
                    }
                } else {
                    // With forceSdr, the color keys come from the decoder's output format rather
                    // than from the input.
                    outputFormat.setInteger("color-transfer", MediaFormatUtils.getIntOrDefault(decoderOutputFormat, "color-transfer", -1));
                    outputFormat.setInteger("color-standard", MediaFormatUtils.getIntOrDefault(decoderOutputFormat, "color-standard", -1));
                    outputFormat.setInteger("profile", 1);
                }
                outputFormat.setInteger("color-range", MediaFormatUtils.getIntOrDefault(inputFormat, "color-range", -1));
                // Input values are kept where present. The defaults are 20000000 bits per second,
                // an I-frame interval of 1 and 30 frames per second.
                outputFormat.setInteger("bitrate", MediaFormatUtils.getIntOrDefault(inputFormat, "bitrate", 20000000));
                outputFormat.setInteger("i-frame-interval", MediaFormatUtils.getIntOrDefault(inputFormat, "i-frame-interval", 1));
                outputFormat.setInteger("frame-rate", MediaFormatUtils.getIntOrDefault(inputFormat, "frame-rate", 30));
                if (MediaFormatUtils.isVideo(outputFormat) && !outputFormat.containsKey("color-format")) {
                    // The surface color format lets the encoder take its input from
                    // createInputSurface instead of from buffers.
                    outputFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                }
                try {
                    encoderWrapper.mediaCodec = MediaCodec.createEncoderByType(outputFormat.getString("mime"));
                    // No output surface is given, and the flag configures the codec as an encoder.
                    encoderWrapper.mediaCodec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                encoderWrapper.released = encoderWrapper.mediaCodec == null;
                // createInputSurface must be called after configure and before start, as
                // MediaCodec requires.
                outputSurface = new EncoderSurface(encoderWrapper.mediaCodec.createInputSurface(), eglCore);
                outputSurface.makeCurrent();
                // renderer is lazy-initialized after outputSurface is ready to avoid generating OpenGL commands before the EGL context is current.

                try {
                    // The encoder is started only after its input surface and EGL surface exist.
                    if (!encoderWrapper.started) {
                        encoderWrapper.mediaCodec.start();
                        encoderWrapper.started = true;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (decodedIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Any other negative index is only logged; the output stage retries on the next
                // step.
                Log.e(TAG, "Unhandled value " + decodedIndex + " when receiving decoded input frame");
            }

            if (decoderStepEos) {
                decoderEos = true;
            }
        }

        // drain encoder
        if (encoder != null && !encoderEos) {
            boolean encoderStepEos = false;
            EncoderWrapper encoderWrapper = (EncoderWrapper) encoder;
            // Non-blocking like the decoder output, so each step drains at most one encoded
            // buffer.
            int encodedIndex = encoderWrapper.mediaCodec.dequeueOutputBuffer(encoderWrapper.bufferInfo, 0L);
            if (encodedIndex >= 0) {
                ByteBuffer encodedData = encoderWrapper.mediaCodec.getOutputBuffer(encodedIndex);
                CodecBuffer encodedBuffer = new CodecBuffer(encodedIndex, encodedData, encoderWrapper.bufferInfo);
                MediaCodec.BufferInfo info = encodedBuffer.info;
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // The end-of-stream buffer writes nothing to the sink but is still released
                    // below.
                    Log.d(TAG, "Encoder produced EoS, we are done");
                    encoderStepEos = true;
                } else {
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        // codec config buffers are not written as samples
                        ((MuxingSampleSink) sink).onSample(outputTrackIndex, encodedBuffer.data, info);
                    }
                }

                // Every encoded buffer is released back to the codec without rendering, including
                // the end-of-stream buffer.
                encoderWrapper.mediaCodec.releaseOutputBuffer(encodedIndex, false);
            } else if (encodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                final MediaFormat encoderOutputFormat = encoderWrapper.mediaCodec.getOutputFormat();
                // The sink receives the encoder's format at most once; formatWritten guards
                // against a second format change.
                if (!formatWritten) {
                    ((MuxingSampleSink) sink).onTrackFormat(encoderOutputFormat, outputTrackIndex);
                    formatWritten = true;
                }
                Log.d(TAG, "Encoder output format received " + encoderOutputFormat);
            } else if (encodedIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                Log.e(TAG, "Unhandled value " + encodedIndex + " when receiving encoded output frame");
            }
            if (encoderStepEos) {
                encoderEos = true;
            }
        }

        // The return depends only on encoder end-of-stream; reaching input or decoder
        // end-of-stream alone still returns 2.
        if (encoderEos) {
            return 4;
        } else {
            return 2;
        }
    }
}
