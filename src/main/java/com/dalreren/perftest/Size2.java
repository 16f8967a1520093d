/*
 * Mutable float width and height pair, defaulting to 1 by 1, whose toString renders for example
 * "1.0x1.0".
 */
package com.dalreren.perftest;

public class Size2 {

    private float width;

    private float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size2() {
        this(1.0F, 1.0F);
    }

    public boolean matchesSize(float width, float height) {
        // Exact float comparison: 1.0F against 0.99999994F fails, and a NaN side never matches.
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }
}
