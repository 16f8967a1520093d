/*
 * Models part of a shape outline as a list of cubic curves, either a plain Edge or a Corner that
 * also keeps its vertex, rounded center and convexity. transform maps each piece through a
 * Transformation and returns a new piece. Corner also moves its vertex and center with the same
 * transformation so they stay aligned with the moved curves. Points are packed into Long values
 * and handled through Transforms.transformPoint and formatPoint.
 */
package com.dalreren.perftest

/**
 * Part of a shape, made up of cubic curves.
 */
abstract class Shape2(
    val cubics: List<Cubic>
) {
    abstract fun transform(f: Transformation): Shape2

    internal class Edge(cubics: List<Cubic>) : Shape2(cubics) {
        override fun transform(f: Transformation) =
            Edge(cubics.map { it.transform(f) })

        override fun toString(): String {
            return "Edge"
        }
    }

    class Corner(
        cubics: List<Cubic>,
        private val vertex: Long,
        private val roundedCenter: Long,
        private val convex: Boolean
    ) : Shape2(cubics) {
        override fun transform(f: Transformation): Shape2 {
            return Corner(
                cubics.map { it.transform(f) },
                Transforms.transformPoint(vertex, f),
                Transforms.transformPoint(roundedCenter, f),
                convex
            )
        }

        /**
         * Exposes the convex flag given at construction; transform carries it over unchanged.
         */
        val isConvex: Boolean
            get() = convex

        override fun toString(): String {
            return "Corner: vertex=${formatPoint(vertex)}, " +
                    "center=${formatPoint(roundedCenter)}, " +
                    "convex=$convex"
        }
    }
}
