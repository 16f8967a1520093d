package com.dalreren.perftest

import android.graphics.Matrix
import android.graphics.Path

/**
 * rewind clears the path but keeps its allocated storage for reuse. moveTo is issued only once, so
 * the cubics are assumed to join end to start. An empty list still yields an empty closed path.
 */
private fun buildPath(path: Path, cubics: List<Cubic>) {
    path.rewind()
    var isFirstCubic = true
    for (v in cubics) {
        if (isFirstCubic) {
            path.moveTo(v.startX, v.startY)
            isFirstCubic = false
        }
        path.cubicTo(v.control1X, v.control1Y, v.control2X, v.control2Y, v.endX, v.endY)
    }
    path.close()
}

/**
 * Returns the [Path] of the current morph applied at [progress] using the supplied [path].
 */
fun Morph.toPath(progress: Float, path: Path): Path =
    path.also { buildPath(it, cubicsAt(progress)) }

/**
 * Returns a polygon whose points are the points of this polygon mapped through [matrix].
 */
fun Polygon.transformByMatrix(matrix: Matrix): Polygon {
    // One buffer is shared by all calls, so transforming points is not thread-safe. Each
    // PointPacker gets its own copy of the values.
    val vertex = FloatArray(2)
    return transformed(object : PointTransformer {
        override fun transform(x: Float, y: Float): PointPacker {
            vertex[0] = x
            vertex[1] = y
            matrix.mapPoints(vertex)
            return PointPacker(vertex[0], vertex[1])
        }
    })
}
