package com.dalreren.perftest;

/**
 * Piecewise-linear curves given as points (xs[i], ys[i]) with xs ascending: values between two
 * points are interpolated, values outside the first or last point take that point's y.
 */
public final class CurveInterpolation {
    private CurveInterpolation() {
    }

    public static short[] intsToShorts(int[] values) {
        short[] out = new short[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (short) values[i];
        return out;
    }

    /** Rounds each value to the nearest whole number. */
    public static short[] doublesToShorts(double[] values) {
        short[] out = new short[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (short) Math.round(values[i]);
        return out;
    }

    public static double[] interpolate(short[] xs, short[] ys, double[] points) {
        double[] out = new double[points.length];
        for (int i = 0; i < points.length; i++) out[i] = interpolateAt(xs, ys, points[i]);
        return out;
    }

    public static double interpolateAt(short[] xs, short[] ys, double x) {
        int n = Math.min(xs.length, ys.length);
        if (n == 0) return x;
        if (x <= xs[0]) return ys[0];
        if (x >= xs[n - 1]) return ys[n - 1];
        int i = 1;
        while (i < n - 1 && xs[i] < x) i++;
        double x0 = xs[i - 1], x1 = xs[i];
        if (x1 == x0) return ys[i];
        double t = (x - x0) / (x1 - x0);
        return ys[i - 1] + t * (ys[i] - ys[i - 1]);
    }
}
