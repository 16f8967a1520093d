/*
 * Holds banner drawing and layout settings as plain mutable fields with preset defaults, and owns
 * one BannerEngine to which the setEngine* methods and resetEngine forward their values. Getters
 * return the fields directly, so a setter's value is seen by the next read, and nothing is
 * validated or clamped here.
 */
package com.dalreren.perftest;

public class BannerConfig {
    /**
     * Created once with the config and never replaced, so getEngine always returns the same
     * instance that the forwarding setters change.
     */
    private final BannerEngine engine = new BannerEngine();

    /**
     * Computed by DensityUtils.dpToPx(20.0f) once per instance at construction; setPadding later
     * overwrites it with the raw value it is given, without conversion.
     */
    private int padding = DensityUtils.dpToPx(20.0f);
    /**
     * maxValue and minValue both start at -1000 and keep that value until setMaxValue or
     * setMinValue is called.
     */
    private int maxValue = -1000;
    private boolean animated = false;
    private int startIndex = 0;
    private float dimRatio = 0.85f;
    private int gravity = 0;
    private boolean clockwise;
    private int lastIndex = 0;
    /**
     * Starts at -1, and this class has no setter for it, so it keeps -1 for the life of the
     * object.
     */
    private int selectedIndex = -1;
    private int minValue = -1000;
    private boolean visible = true;
    private boolean snapping = true;
    private int radius;
    private int progressOffset;
    private int strokeWidth;
    private boolean smoothing = true;
    private boolean highlighted;
    private float[] dashIntervals;
    private int sweepAngle;

    public static class Style {
    }

    public BannerEngine getEngine() {
        return this.engine;
    }

    public Style getStyle() {
        return null;
    }

    public int getPadding() {
        return this.padding;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public float getDimRatio() {
        return this.dimRatio;
    }

    public int getGravity() {
        return this.gravity;
    }

    public boolean isClockwise() {
        return this.clockwise;
    }

    public int getLastIndex() {
        return this.lastIndex;
    }

    public void setSweepAngle(int i) {
        this.sweepAngle = i;
    }

    public int getProgressOffset() {
        return this.progressOffset;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
    }

    public int getSweepAngle() {
        return this.sweepAngle;
    }

    /**
     * Returns the stored array reference itself, not a copy, so writes through it change this
     * config.
     */
    public float[] getDashIntervals() {
        return this.dashIntervals;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setEngineRatio(float ratio) {
        this.engine.setRatio(ratio);
    }

    public void setMinValue(int i) {
        this.minValue = i;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setEngineStep(int i) {
        this.engine.setStep(i);
    }

    /**
     * Only calls setCurrentIndex(0) and setCurrentOffset(0.0f) on the engine; values passed
     * through the other engine setters are not touched by this call.
     */
    public void resetEngine() {
        this.engine.setCurrentIndex(0);
        this.engine.setCurrentOffset(0.0f);
    }

    public void setEngineRange(int i, int i2) {
        this.engine.setRange(i, i2);
    }

    public void setGravity(int i) {
        this.gravity = i;
    }

    public void setMaxValue(int i) {
        this.maxValue = i;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setEngineBounds(int i, int i2) {
        this.engine.setBounds(i, i2);
    }

    public boolean isSnapping() {
        return this.snapping;
    }

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    public void setEngineCount(int i) {
        this.engine.setCount(i);
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    public boolean isSmoothing() {
        return this.smoothing;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setEngineSpan(int i) {
        this.engine.setSpan(i);
    }

    public void setStrokeWidth(int i) {
        this.strokeWidth = i;
    }
}
