/*
 * Contract for animation content that accepts value callbacks for properties and resolves key
 * paths against itself, limited to library use.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface KeyPathValueCallback {
    <T> void addValueCallback(T property, @Nullable AnimationValueCallback<T> callback);

    void resolveKeyPath(AnimationKeyPath keyPath, int depth, List<AnimationKeyPath> fullPathList, AnimationKeyPath rootKeyPath);
}
