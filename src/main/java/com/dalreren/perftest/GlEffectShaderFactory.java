/*
 * Supplies a shader program built from the stored effect parameters and color info; each
 * toGlShaderProgram call creates a new program, and the useHdr argument is not consulted.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.media3.effect.m1;

@Stable
public final class GlEffectShaderFactory implements GlShaderProvider {
  private final DebugSurfaceProvider effectParams;
  private final ColorInfo colorInfo;

  public GlEffectShaderFactory(DebugSurfaceProvider effectParams, ColorInfo colorInfo) {
    this.effectParams = effectParams;
    this.colorInfo = colorInfo;
  }

  @Override
  public m1 toGlShaderProgram(Context context, boolean useHdr)
      {
    return new androidx.media3.effect.l(context, effectParams, colorInfo);
  }
}
