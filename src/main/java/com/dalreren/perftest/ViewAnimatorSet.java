/*
 * Groups PropertyAnimator instances so they can be set up and started together. Duration,
 * interpolator and listener given before start are pushed onto every animator when start runs.
 * After start, add and the setters are ignored until cancel runs or, when a listener was set,
 * every animator has ended. A shared proxy listener turns per-view start and end events into one
 * start and one end callback for the set.
 */
package com.dalreren.perftest;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewAnimatorSet {
  AnimationListener endListener;
  final ArrayList<PropertyAnimator> animators = new ArrayList<>();
  private boolean started;
  /**
   * -1 means unset; start overrides an animator's duration only when this is 0 or more.
   */
  private long duration = -1;
  private Interpolator interpolator;
  private final AnimationListenerAdapter proxyListener= new AnimationListenerAdapter() {
    // Counts end events within the current run.
    private int endCount = 0;
    private boolean isStarted = false;
    @Override
    public void onAnimationEnd(View view) {
      endCount++;
      // Example: with three animators, the third onAnimationEnd fires the end callback once and
      // resets the counters for the next run.
      if (endCount == animators.size()) {
        if (endListener != null) {
          endListener.onAnimationEnd(null);
        }
        resetAndFinish();
      }
    }

    @Override
    public void onAnimationStart(View view) {
      // Only the first animator's start is forwarded, so the listener sees one start per run.
      if (!isStarted) {
        isStarted = true;
        if (endListener != null) {
          endListener.onAnimationStart(null);
        }
      }
    }

    // Clears the counters and the set's started flag so the set can be set up and started again.
    void resetAndFinish() {
      endCount = 0;
      isStarted = false;
      resetStarted();
    }
  };

  public ViewAnimatorSet() {}

  public void cancel() {
    // Cancelling a set that was never started, or has already finished, does nothing.
    if (!started) {
      return;
    }
    for (PropertyAnimator animator : animators) {
      animator.cancel();
    }
    started = false;
  }

  void resetStarted() {
    started = false;
  }

  public ViewAnimatorSet add(PropertyAnimator animator) {
    if (!started) {
      animators.add(animator);
    }
    return this;
  }

  public ViewAnimatorSet playSequentially(PropertyAnimator first, PropertyAnimator next) {
    animators.add(first);
    // The second animation waits for the first one to finish.
    next.setStartDelay(first.getDuration());
    animators.add(next);
    return this;
  }

  public ViewAnimatorSet setDuration(long duration) {
    if (!started) {
      this.duration = duration;
    }
    return this;
  }

  public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
    if (!started) {
      this.interpolator = interpolator;
    }
    return this;
  }

  public ViewAnimatorSet setListener(AnimationListener endListener) {
    if (!started) {
      this.endListener = endListener;
    }
    return this;
  }

  public void start() {
    // A second call while the set is running is ignored.
    if (started) {
      return;
    }
    for (PropertyAnimator animator : animators) {
      if (duration >= 0) {
        animator.setDuration(duration);
      }
      if (interpolator != null) {
        animator.setInterpolator(interpolator);
      }
      if (endListener != null) {
        // The proxy is attached only when a listener exists; without one, started is cleared only
        // by cancel.
        animator.setListener(proxyListener);
      }

      animator.start();
    }
    started = true;
  }
}
