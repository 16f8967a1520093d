/*
 * A type argument: its variance kind, its type, whether it is a star projection, and refinement
 * through a KotlinTypeRefiner.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public interface TypeProjection extends TypeConstructor2 {
    Variance getProjectionKind();

    ItemType getType();

    boolean isStarProjection();

    TypeProjection refine(KotlinTypeRefiner refiner);
}
