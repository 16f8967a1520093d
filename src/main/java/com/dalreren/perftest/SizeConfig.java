/*
 * Holds an immutable width and height; the Builder has no setters, so build and DEFAULT always
 * yield -1 for both.
 */
package com.dalreren.perftest;

@Stable
public final class SizeConfig {
    public final int width;
    public final int height;
    private SizeConfig(int width , int height) {
        this.width = width;
        this.height = height;
    }

    public static final SizeConfig DEFAULT = new Builder().build();

    public static final class Builder {
        private int width = -1;
        private int height = -1;

        public SizeConfig build() {
            return new SizeConfig(width, height);
        }
    }

}
