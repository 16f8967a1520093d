/*
 * Animates between two matrices by interpolating each of their nine values linearly, for use as an
 * animator's type evaluator.
 */
package com.dalreren.perftest;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] values = new float[9];
    private final float[] result = new float[9];
    /**
     * Reused on every call, so each returned matrix is the same instance and is overwritten by the
     * next evaluate.
     */
    private final Matrix resultMatrix = new Matrix();

    @NonNull
    @Override
    public Matrix evaluate(float fraction, @NonNull Matrix startValue, @NonNull Matrix endValue) {
        startValue.getValues(values);
        endValue.getValues(result);
        for (int i = 0; i < 9; i++) {
            result[i] = values[i] + fraction * (result[i] - values[i]);
        }

        resultMatrix.setValues(result);
        return resultMatrix;
    }
}
