/*
 * Provides the descendants of a node that has none, so getDescendants always returns an empty
 * immutable set.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

final class EmptyRequestManagerNode implements DescendantProvider {

    @Override
    @NonNull
  public Set<com.bumptech.glide.i> getDescendants() {
        return Collections.emptySet();
    }
}
