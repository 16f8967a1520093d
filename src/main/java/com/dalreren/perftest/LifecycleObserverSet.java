package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleCallbacks {
  /**
   * Keys are weak, so an observer no longer referenced elsewhere leaves the set without
   * removeObserver.
   */
  private final Set<Target2<?>> observers =
      Collections.newSetFromMap(new WeakHashMap<Target2<?>, Boolean>());

  /** Clears all targets */
  public void clear() {
    // Drops all observers without calling onDestroy on them.
    this.observers.clear();
  }

  /** Returns the collection of all the targets currently added to this set. */
  @NonNull
  public java.util.List<Target2<?>> snapshot() {
    return BitmapUtils.getSnapshot(observers);
  }

  /** @param observer A new observer to be added to this set. */
  public void addObserver(@NonNull Target2<?> observer) {
    // Adding an observer already present has no effect.
    this.observers.add(observer);
  }

  /**
   * Remove a target from the set.
   *
   * @param observer The target which has been added to the set.
   */
  public void removeObserver(@NonNull Target2<?> observer) {
    // Removing an observer that is absent has no effect.
    this.observers.remove(observer);
  }

  @Override
  public void onDestroy() {
    // The list from getSnapshot is iterated in place of the live set.
    for (Target2<?> target : BitmapUtils.getSnapshot(observers)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target2<?> target : BitmapUtils.getSnapshot(observers)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target2<?> target : BitmapUtils.getSnapshot(observers)) {
      target.onStop();
    }
  }
}
