/*
 * Interpolator that follows a damped spring curve, using separate formulas for under-damped,
 * critically damped and over-damped ratios. The constructor replaces non-positive inputs with
 * defaults and derives the natural frequency, a drag term from the capped velocity, and the
 * coefficient on the second response term. getInterpolation divides the spring position at the
 * input by the position at 1, cached on first use. computeVelocity returns an absolute rate
 * computed from the same parameters.
 */
package com.dalreren.perftest;

import android.view.animation.BaseInterpolator;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 22)
public class SpringInterpolator2 extends BaseInterpolator {
    private boolean reversed;
    private final double naturalFrequency;
    private final double dragCoefficient;
    private final double dampingRatio;
    private final double dampingTerm;
    private final float amplitudeScale;
    private float cachedNormalizer;
    private double dampedFrequency;

    public SpringInterpolator2(double stiffness, double dampingRatio, double velocity, float stiffnessMultiplier, float velocityMultiplier) {
        this.cachedNormalizer = -1f;
        // A stiffness of 40 is used when the input is not positive; a stiffness of 100 gives a
        // naturalFrequency of 10.
        this.naturalFrequency = Math.sqrt(stiffness <= 0 ? 40 : stiffness);
        // The default of 1.15 is above 1, so an unset ratio takes the over-damped formulas.
        this.dampingRatio = dampingRatio <= 0 ? 1.15d : dampingRatio;
        float velocityDivisor = velocityMultiplier <= 0 ? 15000f : velocityMultiplier;
        // Speed is capped at 20000 before dividing. For example, velocity -30000 with the default
        // divisor 15000 gives 20000 / 15000 ≈ 1.333.
        this.dragCoefficient = Math.min(Math.abs(velocity), 20000d) / velocityDivisor;
        this.amplitudeScale = stiffnessMultiplier <= 0 ? 1.0f : stiffnessMultiplier;
        if (this.dampingRatio < 1) {
            // Reached only when the dampingRatio parameter is positive and below 1, so here it
            // equals the field. For example, ratio 0.6 and naturalFrequency 10 give sqrt(0.64) *
            // 10 = 8.
            this.dampedFrequency = Math.sqrt(1 - (dampingRatio * dampingRatio)) * this.naturalFrequency;
            // With ratio 0.6, frequency 10, dampedFrequency 8 and drag 0, this gives (6 - 0) / 8 =
            // 0.75.
            this.dampingTerm = ((this.dampingRatio * this.naturalFrequency) - this.dragCoefficient) / this.dampedFrequency;
        } else if (Double.compare(1, this.dampingRatio) == 0) {
            this.dampingTerm = (-this.dragCoefficient) + this.naturalFrequency;
        } else {
            this.dampingTerm = (-this.dragCoefficient) + (this.dampingRatio * this.naturalFrequency);
        }
    }

    public SpringInterpolator2(double stiffness, double dampingRatio, double velocity, float stiffnessMultiplier, float velocityMultiplier, boolean reversed) {
        this(stiffness, dampingRatio, velocity, stiffnessMultiplier, velocityMultiplier);
        // Assigned after the main constructor has run; it changes only the over-damped branch of
        // the position and velocity formulas.
        this.reversed = reversed;
    }

    private float computePosition(float progress) {
        double result;
        float clampedProgress = progress;
        if (clampedProgress < 0.0f) {
            clampedProgress = 0.0f;
        }
        // Negative progress is clamped to 0 and then scaled by amplitudeScale before it feeds the
        // exponential and oscillation terms.
        float adjustedProgress = this.amplitudeScale * clampedProgress;
        double steepness = (-this.dampingRatio) * this.naturalFrequency;
        double exp = Math.exp(steepness * adjustedProgress);
        if (this.dampingRatio < 1.0d) {
            result = exp * (Math.cos(this.dampedFrequency * adjustedProgress) + (this.dampingTerm * Math.sin(this.dampedFrequency * adjustedProgress)));
        } else if (Double.compare(1.0d, this.dampingRatio) == 0) {
            result = exp * (1.0d + (this.dampingTerm * adjustedProgress));
        } else {
            double ratio = this.dampingRatio;
            double frequency = this.naturalFrequency;
            double sqrt = frequency * Math.sqrt((ratio * ratio) - 1.0d);
            if (!this.reversed) {
                // This branch works on the raw, unclamped and unscaled progress.
                result = (exp / sqrt) * ((sqrt * Math.cosh(sqrt * progress)) + (((-this.dragCoefficient) + (this.dampingRatio * this.naturalFrequency)) * Math.sinh(sqrt * progress)));
            } else {
                result = (exp / sqrt) * ((sqrt * Math.cosh(this.dampingRatio * adjustedProgress)) + (((-this.dragCoefficient) + (this.naturalFrequency * this.dampingRatio)) * Math.sinh(this.dampingRatio * adjustedProgress)));
            }
        }
        // Every branch gives a result of 1 at progress 0 (exp, cos and cosh are all 1, sin and
        // sinh are 0), so the position starts at 0 and rises from there.
        return (float) (1.0d - result);
    }

    public float computeVelocity(float velocityParameter) {
        double result;
        float time = velocityParameter;
        if (time < 0.0f) {
            time = 0.0f;
        }
        // Negative time is clamped to 0 here, but the non-reversed over-damped branch reads the
        // raw parameter instead.
        double scaledFrequency = (-this.amplitudeScale) * this.dampingRatio * this.naturalFrequency;
        double exp = Math.exp(scaledFrequency * time);
        if (this.dampingRatio < 1.0d) {
            result = Math.abs(exp * (
                    (-this.amplitudeScale * (this.dampedFrequency + (this.dampingTerm * this.dampingRatio * this.naturalFrequency)) * Math.sin(this.amplitudeScale * this.dampedFrequency * time)) +
                            (this.amplitudeScale * ((this.dampingTerm * this.dampedFrequency) - (this.dampingRatio * this.naturalFrequency)) * Math.cos(this.amplitudeScale * this.dampedFrequency * time))
            ));
        } else if (Double.compare(1.0d, this.dampingRatio) == 0) {
            result = Math.abs(this.amplitudeScale * (this.dampingTerm - this.naturalFrequency - (this.dampingTerm * this.amplitudeScale * this.naturalFrequency * time)) * Math.exp((-this.amplitudeScale) * this.naturalFrequency * time));
        } else {
            double ratio = this.dampingRatio;
            double frequency = this.naturalFrequency;
            double sqrt = frequency * Math.sqrt((ratio * ratio) - 1.0d);
            float scale = this.amplitudeScale;
            double s = scale * ((this.dragCoefficient * ratio * frequency) + (sqrt * sqrt) - (((ratio * ratio) * frequency) * frequency));
            if (!this.reversed) {
                // This branch works on the raw, unclamped parameter.
                result = Math.abs((exp / sqrt) * ((s * Math.sinh(scale * sqrt * velocityParameter)) + ((-scale) * this.dragCoefficient * sqrt * Math.cosh(this.amplitudeScale * sqrt * velocityParameter))));
            } else {
                result = Math.abs((exp / sqrt) * ((s * Math.sinh(scale * ratio * time)) + (scale * ratio * ((ratio * frequency) - this.dragCoefficient - (frequency * sqrt)) * Math.cosh(this.amplitudeScale * this.dampingRatio * time))));
            }
        }
        return (float) result;
    }

    @Override
    public float getInterpolation(float value) {
        // -1 means the normalizer has not been computed yet. The first call stores the position at
        // 1, or 1 when that is 0 or NaN, which avoids dividing by zero. For example, a position of
        // 0.98 at 1 divides every output by 0.98, so input 1 maps to exactly 1.
        if (this.cachedNormalizer == -1.0f) {
            float position1 = computePosition(1.0f);
            this.cachedNormalizer = (position1 == 0.0f || Float.isNaN(position1)) ? 1.0f : position1;
        }
        return computePosition(value) / this.cachedNormalizer;
    }
}
