/*
 * Turns View clicks into calls on a ClickHandler. It passes along the position fixed at
 * construction, so one handler can tell apart the many views it serves.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
   final ClickHandler handler;
   final int position;

   public ClickForwarder(ClickHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   public void onClick(View v) {
      this.handler._internalCallbackOnClick(this.position, v);
   }

   public interface ClickHandler {
      void _internalCallbackOnClick(int position, View view);
   }
}
