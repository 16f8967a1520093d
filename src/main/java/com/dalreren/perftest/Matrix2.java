package com.dalreren.perftest;

/**
 * 2x2 matrix stored as two column vectors.
 */
public class Matrix2 {
    public final Vector2 firstColumn;
    public final Vector2 secondColumn;

    public Matrix2() {
        firstColumn = new Vector2();
        secondColumn = new Vector2();
    }

    /**
     * Multiplies the matrix by v1 and stores the result in v2.
     */
    public final static void multiplyVector(Matrix2 matrix, Vector2 v1, Vector2 v2) {
        // v2 must not be v1. v2.x is written before v1.x is read again for y.
        v2.x = (matrix.firstColumn.x * v1.x) + (matrix.secondColumn.x * v1.y);
        v2.y = (matrix.firstColumn.y * v1.x) + (matrix.secondColumn.y * v1.y);
    }

    /**
     * Invert this matrix inplace.
     */
    public final Matrix2 invert() {
        float x = firstColumn.x;
        float y = secondColumn.x;
        float z = firstColumn.y;
        float w = secondColumn.y;
        // Example: columns (2,0) and (0,4) give det 8. The inverse then has columns (0.5,0) and
        // (0,0.25).
        float det = (x * w) - (y * z);
        // When det is zero it stays zero, and all four entries become 0.
        if (0.0 != det) {
            det = 1 / det;
        }

        firstColumn.x = w * det;
        firstColumn.y = -z * det;

        secondColumn.x = -y * det;
        secondColumn.y = x * det;
        return this;
    }
}
