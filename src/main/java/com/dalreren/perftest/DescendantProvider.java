/*
 * Declares one method that returns a non-null set of Glide RequestManager descendants.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.Set;

public interface DescendantProvider {

  @NonNull
  Set<com.bumptech.glide.RequestManager> getDescendants();
}
