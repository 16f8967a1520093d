/*
 * Abstract data binding for a progress layout. It exposes a circular progress bar and a percentage
 * text view as public final fields, set once by the constructor, and declares no bindable
 * variables.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
   @NonNull
   public final AppCompatTextView percentText;
   @NonNull
   public final CircularProgressBar progressBar;

   protected ProgressLayoutBinding(Object bindingComponent, View root, int localFieldCount, CircularProgressBar progressBar, AppCompatTextView percentText) {
      super(bindingComponent, root, localFieldCount);
      this.progressBar = progressBar;
      this.percentText = percentText;
   }
}
