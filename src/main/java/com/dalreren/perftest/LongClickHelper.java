/*
 * Makes a view report long clicks together with the position of the last touch-down. A touch
 * listener records the down coordinates, and a long-click listener rounds them and passes them to
 * the callback.
 */
package com.dalreren.perftest;

import android.view.MotionEvent;
import android.view.View;

/**
 * Helper to handle long click events, reporting the last touch-down position.
 */
public class LongClickHelper {

  private View view;
  private OnLongClickCallback callback;
  private float[] lastTouchPoint = new float[2];
  private View.OnTouchListener touchListener;

  private View.OnTouchListener internalTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (touchListener != null) {
        touchListener.onTouch(v, event);
      }
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        lastTouchPoint[0] = event.getX();
        lastTouchPoint[1] = event.getY();
      }
      // Returning false leaves the event unconsumed, so the view's own handling still detects the
      // long press.
      return false;
    }
  };

  private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      // Coordinates are in the view's local space. For example, a down at 12.6, 40.4 is reported
      // as 13, 40.
      int eventX = Math.round(lastTouchPoint[0]);
      int eventY = Math.round(lastTouchPoint[1]);
      callback.onLongClick(v, eventX, eventY);
      return true;
    }
  };

  public LongClickHelper(View view, OnLongClickCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  /**
   * Attach long click listener.
   */
  public void attach() {
    view.setOnTouchListener(internalTouchListener);
    view.setOnLongClickListener(longClickListener);
  }

  /**
   * callback for long click.
   */
  public interface OnLongClickCallback {
    void onLongClick(View view, int x, int y);
  }
}
