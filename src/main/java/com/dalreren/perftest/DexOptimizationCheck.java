/*
 * Implements ReplaceStrategy with three behaviours, chosen only by which constructor is called;
 * the array arguments are ignored, and only their type selects the strategy. Strategy 0 passes the
 * DexFile class and the file path to d.f and reports replacement when the result is false.
 * Strategy 1 checks that the path returned by d.g exists. Strategy 2 always returns true.
 */
package com.dalreren.perftest;

import android.util.Log;

import java.io.File;

final class DexOptimizationCheck implements ReplaceStrategy {
   private final int strategy;

   DexOptimizationCheck() {
      this.strategy = 0;
   }

   DexOptimizationCheck(byte[] marker) {
      this.strategy = 1;
   }

   DexOptimizationCheck(char[] marker) {
      this.strategy = 2;
   }

   public final boolean needsReplace(Object target, File file, File otherFile) {
      switch (this.strategy) {
         case 0:
            try {
               Boolean dexCheckResult = com.google.android.play.core.internal.d.f(Class.forName("dalvik.system.DexFile"), Boolean.class, String.class, file.getPath());
               if (!dexCheckResult) {
                  return true;
               }
            } catch (ClassNotFoundException e) {
               // A missing class is logged, and the check then falls through to return false.
               Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.");
            }

            return false;
         case 1:
            String path = com.google.android.play.core.internal.d.g(target.getClass(), String.class, File.class, file, File.class, otherFile);
            return (new File(path)).exists();
         case 2:
         default:
            return true;
      }
   }
}
