/*
 * A Runnable that asks the owner's verifier to check a list of files. It sends the result to one
 * of two static SplitInstaller handlers, or reports error code -11 to the callback when
 * verification throws.
 */
package com.dalreren.perftest;

import android.util.Log;

import java.util.List;

final class SplitVerificationTask implements Runnable {
   final SplitInstaller owner;
   final List files;
   final InstallCallback callback;

   SplitVerificationTask(SplitInstaller owner, List files, InstallCallback callback) {
      this.owner = owner;
      this.files = files;
      this.callback = callback;
   }

   public final void run() {
      boolean installVerifyPassed;
      try {
         installVerifyPassed = this.owner.verifier.verify(this.files);
      } catch (Exception e) {
         Log.e("SplitCompat", "Error checking verified files.", e);
         this.callback.onError(-11);
         // Returns here so that neither handler runs after an error.
         return;
      }

      if (installVerifyPassed) {
         SplitInstaller.onVerificationPassed(this.owner, this.callback);
      } else {
         SplitInstaller.onVerificationFailed(this.owner, this.files, this.callback);
      }

   }
}
