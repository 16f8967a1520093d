/*
 * Translates protobuf metadata enums for class kind, modality and variance into the matching
 * Kotlin reflection descriptor enums. It holds no state and each function is a single when
 * mapping.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

object ProtoMetadataMapper {
  /**
   * A null or unlisted kind falls back to CLASS.
   */
  fun toClassKind(kind: ProtoBuf.Class.Kind?): ClassKind = when (kind) {
    ProtoBuf.Class.Kind.CLASS -> ClassKind.CLASS
    ProtoBuf.Class.Kind.INTERFACE -> ClassKind.INTERFACE
    ProtoBuf.Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
    ProtoBuf.Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
    ProtoBuf.Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
    // Companion objects map to plain OBJECT, so the result no longer tells a companion apart from
    // a standalone object.
    ProtoBuf.Class.Kind.OBJECT, ProtoBuf.Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
    else -> ClassKind.CLASS
  }

  /**
   * A null or unlisted modality falls back to FINAL.
   */
  fun toModality(modality: ProtoBuf.Modality?): Modality = when (modality) {
    ProtoBuf.Modality.FINAL -> Modality.FINAL
    ProtoBuf.Modality.OPEN -> Modality.OPEN
    ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
    ProtoBuf.Modality.SEALED -> Modality.SEALED
    else -> Modality.FINAL
  }

  /**
   * Star projections have no variance here; callers must handle STAR before calling, or they get
   * an IllegalArgumentException.
   */
  fun toProjectionVariance(projection: ProtoBuf.Type.Argument.Projection): Variance = when (projection) {
    ProtoBuf.Type.Argument.Projection.IN -> Variance.IN_VARIANCE
    ProtoBuf.Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
    ProtoBuf.Type.Argument.Projection.INV -> Variance.INVARIANT
    ProtoBuf.Type.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
  }

  /**
   * The parameter is non-null and all three variances are listed, so there is no fallback branch.
   */
  fun toTypeParamVariance(variance: ProtoBuf.TypeParameter.Variance): Variance = when (variance) {
    ProtoBuf.TypeParameter.Variance.IN -> Variance.IN_VARIANCE
    ProtoBuf.TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
    ProtoBuf.TypeParameter.Variance.INV -> Variance.INVARIANT
  }
}
