/*
 * Turns five keyframe animations built from a ShadowSpec (colour, opacity, direction, distance and
 * blur radius) into a Paint shadow layer. The constructor creates each animation, subscribes this
 * object to its updates and passes it to layer.b. Any update marks the shadow dirty and is
 * forwarded to the outer listener. applyShadow recomputes the offset and colour only while dirty,
 * and the value setters hand value callbacks to the animations.
 */
package com.dalreren.perftest;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

public class DropShadowAnimator implements KeyframeAnimation.AnimatableValueListener {
    private final KeyframeAnimation.AnimatableValueListener listener;
    private final KeyframeAnimation<Integer, Integer> colorAnimation;
    private final KeyframeAnimation<Float, Float> directionAnimation;
    private final KeyframeAnimation<Float, Float> distanceAnimation;
    private final KeyframeAnimation<Float, Float> radiusAnimation;
    private final KeyframeAnimation<Float, Float> opacityAnimation;
    /**
     * Starts true so that the first applyShadow call always writes the shadow layer.
     */
    private boolean dirty = true;

    public DropShadowAnimator(KeyframeAnimation.AnimatableValueListener listener, com.oplus.anim.model.layer.a_2 layer, ShadowSpec spec) {
        this.listener = listener;
        this.colorAnimation = spec.getColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.b(this.colorAnimation);
        this.opacityAnimation = spec.getOpacity().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.b(this.opacityAnimation);
        this.directionAnimation = spec.getDirection().createAnimation();
        this.directionAnimation.addUpdateListener(this);
        layer.b(this.directionAnimation);
        this.distanceAnimation = spec.getDistance().createAnimation();
        this.distanceAnimation.addUpdateListener(this);
        layer.b(this.distanceAnimation);
        this.radiusAnimation = spec.getRadius().createAnimation();
        this.radiusAnimation.addUpdateListener(this);
        layer.b(this.radiusAnimation);
    }

    /**
     * If nothing has updated since the previous call, the method returns at once and leaves paint
     * unchanged.
     */
    public void applyShadow(Paint paint) {
        if (!this.dirty) {
            return;
        }

        this.dirty = false;
        // Direction is in degrees; convert to radians for the offset.
        double radians = this.directionAnimation.getValue().floatValue() * 0.017453292519943295;
        float distance = this.distanceAnimation.getValue().floatValue();
        // The offset is a vector of length distance measured from straight up. For example,
        // direction 0 with distance 10 gives dx 0 and dy 10·cos(π) = -10, while direction 90 gives
        // dx 10 and dy about 0.
        float dx = (float) Math.sin(radians) * distance;
        float dy = (float) Math.cos(radians + Math.PI) * distance;
        int color = this.colorAnimation.getValue().intValue();
        // Opacity is rounded and used as the 0–255 alpha channel, replacing the colour's own
        // alpha. setOpacityPercentValue feeds values already scaled to that range.
        int alpha = Math.round(this.opacityAnimation.getValue().floatValue());
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int translucentAlpha = Color.argb(alpha, r, g, b);
        float blur = this.radiusAnimation.getValue().floatValue();
        paint.setShadowLayer(blur, dx, dy, translucentAlpha);
    }

    public void setColorValue(@Nullable ValueHolder<Integer> colorValueHolder) {
        this.colorAnimation.setValueCallback(colorValueHolder);
    }

    public void setOpacityValue(@Nullable ValueHolder<Float> opacityValueHolder) {
        this.directionAnimation.setValueCallback(opacityValueHolder);
    }

    public void setAngleValue(@Nullable ValueHolder<Float> angleValueHolder) {
        this.distanceAnimation.setValueCallback(angleValueHolder);
    }

    /**
     * Wraps the holder so a 0–100 percentage becomes 0–255; for example, 40 gives 102 after
     * rounding in applyShadow. A null result stays null, and a null holder clears the callback.
     */
    public void setOpacityPercentValue(@Nullable final ValueHolder<Float> percentValueHolder) {
        if (percentValueHolder == null) {
            this.opacityAnimation.setValueCallback(null);
            return;
        }

        this.opacityAnimation.setValueCallback(new ValueHolder<Float>() {
            @Override
            @Nullable
            public Float resolveValue(ValueFrame<Float> frame) {
                Float value = percentValueHolder.resolveValue(frame);
                return value == null ? null : value * 2.55f;
            }
        });
    }

    public void setRadiusValue(@Nullable ValueHolder<Float> radiusValueHolder) {
        this.radiusAnimation.setValueCallback(radiusValueHolder);
    }

    @Override
    public void onValueChanged() {
        this.dirty = true;
        this.listener.onValueChanged();
    }
}
