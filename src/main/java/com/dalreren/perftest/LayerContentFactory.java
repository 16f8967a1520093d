/*
 * Turns a layer model into animation content for a drawable and composition; the result may be
 * null.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import com.oplus.anim.EffectiveAnimationDrawable;
import com.oplus.anim.model.layer.BaseLayer;

public interface LayerContentFactory {
    @Nullable
    AnimationContent toContent(EffectiveAnimationDrawable drawable, AnimationComposition composition, BaseLayer layerModel);
}
