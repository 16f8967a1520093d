/*
 * Simulates a damped spring between position and target and reports the position as the
 * interpolated value. configure sets every parameter and resets the input base to 0. Each
 * getInterpolation advances the spring by the change in input, then snaps to the target once
 * isStopped finds the remaining motion within threshold.
 */
package com.dalreren.perftest;

public class SpringInterpolator implements FlingPhysics {

    double damping = 0.5;
    private float mass;
    private double stiffness;
    private double target;
    private float position;
    private float velocity;
    private boolean needsReset = false;
    private float threshold;
    private float lastInput;
    private double stiffnessRatio;
    private int reflectMode = 0;

    private void step(double dt) {
        // Zero or negative steps do nothing, so repeated or decreasing input leaves the state
        // unchanged.
        if (dt <= 0) {
            return;
        }
        double k = this.stiffness;
        double b = this.damping;
        double T_sys = Math.sqrt(k / mass);
        double h =  dt;
        // The sub-step count rises as dt shrinks or k/mass falls: with k 100 and mass 1 the rate
        // is 10, and dt 0.1 gives 9 / 4 + 1 = 3.25, so 3 sub-steps.
        int numSteps = (int)(9 / (T_sys * h * 4) + 1);
        double h2 = h / numSteps;
        double a1, a2, v1, dv, x1;
        for (int i = 0; i < numSteps; i++) {
            // Midpoint step: the starting acceleration gives a half-step velocity and position,
            // and the acceleration there drives the full-step velocity change.
            a1 = (-k * (position - target) - b * velocity) / mass;
            v1 = velocity + a1 * h2 / 2;
            x1 = position + v1 * h2 / 2;
            a2 = (-k * (x1 - target) - b * v1) / mass;
            dv = a2 * h2;
            float oldVelocity = velocity;
            this.velocity = oldVelocity + (float) dv;
            this.position = position + (float) ((oldVelocity + dv / 2) * h2);
            // reflectMode bit 1 mirrors the motion off 0 and bit 2 off 1, negating velocity each
            // time; for example, position 1.1 under bit 2 becomes 0.9.
            if (reflectMode > 0) {
                if (position < 0f && (reflectMode & 1) == 1) {
                    position = -position;
                    velocity = -velocity;
                }
                if (position > 1f && (reflectMode & 2) == 2) {
                    position = 2f - position;
                    velocity = -velocity;
                }
            }
        }
    }

    public void configure(float position, float target, float velocity, float mass, float stiffness, float damping, float threshold, int reflectMode) {
        this.target = target;
        this.damping = damping;
        this.needsReset = false;
        this.position = position;
        this.velocity = velocity;
        this.stiffness = stiffness;
        this.mass = mass;
        this.threshold = threshold;
        this.reflectMode = reflectMode;
        lastInput = 0;
    }

    @Override
    public String debug(String desc, float time) {
        return null;
    }

    @Override
    public float getInterpolation(float input) {
        step(input - lastInput);
        lastInput = input;
        if (isStopped()) {
            position = (float)target;
        }
        return position;
    }

    @Override
    public float getVelocity(float input) {
        return velocity;
    }

    @Override
    public boolean isStopped() {
        double lx = position - target;
        double lv = velocity;
        double lk = stiffness;
        double systemEnergy = ( lx * lx * lk + lv * lv * mass
        );
        // The error is sqrt(x² + mass·v²/k); with x 0.01, v 0 and k 100 it is 0.01.
        double error = Math.sqrt(systemEnergy / lk);
        return error <= threshold;
    }

    @Override
    public float getVelocity() {
        return 0;
    }
}
