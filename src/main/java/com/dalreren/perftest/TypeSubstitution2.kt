/*
 * Replaces type parameters inside a KotlinType by using a map from parameter to projection.
 * substitute works recursively. A type with both bounds has each bound substituted and
 * approximated toward its own side, and the two results are intersected. A classifier found in the
 * map becomes the mapped projection, with the nullability of both sides merged. Any other type
 * that has arguments is rebuilt from its substituted arguments. The companion builds instances
 * from a class plus an argument list, or from a rigid type's own arguments.
 */
package com.dalreren.perftest

/**
 * 按类型参数到类型投影的映射替换类型, 并合并被替换位置的可空性.
 */
class TypeSubstitution2(private val substitution: Map<TypeParameter, TypeProjection>) {

    // approximates the type to its lower bound
    private fun TypeProjection.approximateToLower(): TypeProjection = (type as? RigidType)
        ?.lowerBound?.let { type -> TypeProjection(projectionKind, type) }
        ?: this

    // approximates the type to its upper bound
    private fun TypeProjection.approximateToUpper(): TypeProjection = (type as? RigidType)
        ?.upperBound?.let { type -> TypeProjection(projectionKind, type) }
        ?: this

    /**
     * The result is nullable if either side is marked nullable. For example, substituting String
     * for T in T? yields String?.
     */
    private fun KotlinType.mergeNullability(other: KotlinType): KotlinType {
        val resultType = with(TypeSystemOperations) {
            (this@mergeNullability as RigidTypeMarker)
                .withNullability(other.isMarkedNullable || this@mergeNullability.isMarkedNullable)
        }
        // A non-rigid result skips the definitely-not-null check below and is returned as it is.
        if (resultType !is RigidType) return resultType as KotlinType

        // Definitely-not-null on the substituted position always applies. On the replacement it
        // counts only when the position itself is not marked nullable.
        val definitelyNotNull = other.let { it is RigidType && it.isDefinitelyNotNull } ||
                !other.isMarkedNullable && let { it is RigidType && it.isDefinitelyNotNull }

        return (if (definitelyNotNull) resultType.withNullability(false) else resultType) as KotlinType
    }

    fun substitute(type: KotlinType): TypeProjection {
        val lower = (type as? RigidType)?.lowerBound
        val upper = (type as? RigidType)?.upperBound
        // When only one bound is present, the type is handled below as an ordinary type.
        if (lower != null && upper != null) {
            // substitutes both bounds separately and intersects the results
            val lowerTypeProjection = substitute(lower).approximateToLower()
            val upperTypeProjection = substitute(upper).approximateToUpper()
            // The projection kind comes from the lower side. The !! operators require both
            // substituted bounds to carry a type.
            return TypeProjection(
                lowerTypeProjection.projectionKind,
                TypeIntersector.intersectTypes(lowerTypeProjection.type!!, upperTypeProjection.type!!)
            )
        }

        // A type without a classifier has nothing to substitute and is returned unchanged as an
        // invariant projection.
        val klass = type.classifier ?: return TypeProjection.invariant(type)
        substitution[klass]?.let {
            val (projectionKind, projectedType) = it
            // A mapped projection without a type replaces the parameter as it is, without any
            // nullability merge.
            if (projectedType == null) return it
            val substitutedType = projectedType.mergeNullability(type)
            return TypeProjection(projectionKind, substitutedType)
        }
        // A classifier that is absent from the map and has no arguments is left unchanged.
        if (type.arguments.isEmpty()) return TypeProjection.invariant(type)

        return TypeProjection.invariant(
            SimpleTypes.createType(
                constructor = klass,
                // An argument keeps its own projection kind; an invariant one takes the substitution's.
                arguments = type.arguments.map { arg -> arg.type?.let { t -> substitute(t).let { p -> p.type?.let { st -> TypeProjection(if (arg.projectionKind == TypeProjection.invariant(t).projectionKind) p.projectionKind else arg.projectionKind, st) } ?: p } } ?: TypeProjection.star },
                nullable = type.isMarkedNullable,
                annotations = type.annotations,
                kClass = (type as? RigidType)?.kClass
            )
        )
    }

    companion object {
        /**
         * A single shared instance, so each call to empty() returns the same object without
         * allocating.
         */
        private val EMPTY = TypeSubstitution2(emptyMap())
        fun empty() = EMPTY

        /**
         *
         * > TypeParameters.of(klass): 获取KClassRef类中的所有类型参数
         *
         * i.e.
         *      of(A<I, T : Int, G>, listOf(String, T2, Int)) =
         *      TypeSubstitution(mapOf([I - String], [T - T2], [G - Int]))
         */
        fun of(klass: KClassRef<*>, arguments: List<TypeProjection>): TypeSubstitution2 =
            TypeSubstitution2((TypeParameters.of(klass) zip arguments).toMap())

        /**
         * Maps each parameter of the type's constructor to the argument at the same index, and zip
         * drops any extras on either side. A constructor without parameters yields the shared
         * empty instance. A type that is not rigid fails the cast with ClassCastException.
         */
        fun fromType(type: KotlinType): TypeSubstitution2 = with(TypeSystemOperations) {
            val typeConstructor = (type as RigidType).typeConstructor()
            val parametersTypes = (0 until typeConstructor.parametersCount()).map {
                typeConstructor.getParameter(it) as TypeParameter
            }
            return if (parametersTypes.isNotEmpty()) {
                TypeSubstitution2((parametersTypes zip type.arguments).toMap())
            } else {
                TypeSubstitution2.empty()
            }
        }
    }
}
