/*
 * Exposes an ImageView's image matrix as a Property named imageMatrixProperty, for example for
 * animation.
 */
package com.dalreren.perftest;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class MatrixProperty extends Property<ImageView, Matrix> {
   private final Matrix matrix = new Matrix();

   public MatrixProperty() {
      super(Matrix.class, "imageMatrixProperty");
   }

   @Override
   @NonNull
   public Matrix get(@NonNull ImageView view) {
      // The same Matrix object is returned on every call and overwritten by the next one, so a
      // caller that keeps it must copy it.
      this.matrix.set(view.getImageMatrix());
      return this.matrix;
   }

   @Override
   public void set(@NonNull ImageView view, @NonNull Matrix matrix) {
      view.setImageMatrix(matrix);
   }
}
