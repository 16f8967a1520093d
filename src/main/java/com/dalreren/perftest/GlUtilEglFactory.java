/*
 * Supplies the EGL and GL objects a media pipeline needs by delegating to GlUtil, while recording
 * each EGL context it creates. Every new context shares objects with the constructor's context, or
 * with none when EGL_NO_CONTEXT is used. Surfaces and placeholder surfaces pass straight through
 * to GlUtil and are not recorded; texture buffers get a new framebuffer attached to the caller's
 * texture. Call release only once the created contexts are no longer in use, since it destroys
 * each one on the given display.
 */
package com.dalreren.perftest;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.annotation.Nullable;
import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.GlTextureInfo;
import androidx.media3.common.util.GlUtil;

import java.util.ArrayList;
import java.util.List;

@Stable
public final class GlUtilEglFactory implements GlObjectsProvider {

  /**
   * Context that every new EGL context shares with; EGL_NO_CONTEXT means no sharing.
   */
  private final EGLContext sharedContext;
  /**
   * Contexts from createEglContext, in creation order, kept so release can destroy them.
   */
  private final List<EGLContext> contexts;

  /**
   * Creates an instance whose contexts share no other context.
   */
  public GlUtilEglFactory() {
    this(/* sharedContext= */ null);
  }

  /**
   * Creates an instance whose contexts share the given context, or no context if it is null.
   */
  public GlUtilEglFactory(@Nullable EGLContext sharedContext) {
    // A null argument becomes EGL_NO_CONTEXT, so GlUtil.createEglContext always receives a real
    // context handle.
    this.sharedContext =
        sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext;
    contexts = new ArrayList<>();
  }

  @Override
  public EGLContext createEglContext(EGLDisplay eglDisplay, int openGlMajorVersion, int[] configAttributes) throws GlUtil.GlException {
    EGLContext eglContext = GlUtil.createEglContext(
      sharedContext, eglDisplay, openGlMajorVersion, configAttributes);
    // Recorded only after GlUtil succeeds, so a context whose creation threw is never passed to
    // release.
    contexts.add(eglContext);
    return eglContext;
  }

  @Override
  public EGLSurface createEglSurface(
    EGLDisplay eglDisplay,
    Object surface,
    int colorSpace,
    boolean isEncoderInputSurface)
    throws GlUtil.GlException {
    return GlUtil.createEglSurface(eglDisplay, surface, colorSpace, isEncoderInputSurface);
  }

  @Override
  public EGLSurface createFocusedPlaceholderEglSurface(
    EGLContext eglContext, EGLDisplay eglDisplay)
    throws GlUtil.GlException {
    return GlUtil.createFocusedPlaceholderEglSurface(eglContext, eglDisplay);
  }

  @Override
  public GlTextureInfo createBuffersForTexture(int texId, int width, int height)
    throws GlUtil.GlException {
    // Only a framebuffer is created here; the -1 passed as the third GlTextureInfo argument fills
    // the renderbuffer slot, since no renderbuffer is made.
    int fboId = GlUtil.createFboForTexture(texId);
    return new GlTextureInfo(
        texId,
        fboId,
        -1, width, height);
  }

  @Override
  public void release(EGLDisplay eglDisplay) throws GlUtil.GlException {
    // Destroys every recorded context on the display passed in, which should be the one they were
    // created on.
    for(int i = 0; i < this.contexts.size(); ++i) {
      GlUtil.destroyEglContext(eglDisplay, this.contexts.get(i));
    }

    GlUtil.U(eglDisplay);
  }
}
