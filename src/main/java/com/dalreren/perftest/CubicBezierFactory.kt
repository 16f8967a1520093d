package com.dalreren.perftest

/**
 * 创建一条三阶贝塞尔曲线。
 *
 * 曲线由四个点确定：起始点(anchor0)、结束点(anchor1)以及两个控制这两点之间曲率的控制点(control0, control1)。
 *
 * @param anchor0X 锚点0的 X 坐标。
 * @param anchor0Y 锚点0的 Y 坐标。
 * @param control0X 控制点0的 X 坐标。
 * @param control0Y 控制点0的 Y 坐标。
 * @param control1X 控制点1的 X 坐标。
 * @param control1Y 控制点1的 Y 坐标。
 * @param anchor1X 锚点1的 X 坐标。
 * @param anchor1Y 锚点1的 Y 坐标。
 * @return 由这些坐标构成的 [CubicCurve] 实例。
 */
fun createCubicBezier(
    anchor0X: Float,
    anchor0Y: Float,
    control0X: Float,
    control0Y: Float,
    control1X: Float,
    control1Y: Float,
    anchor1X: Float,
    anchor1Y: Float,
): CubicCurve {
    // The order is fixed as x,y pairs for anchor0, control0, control1 and anchor1. Readers of
    // CubicCurve depend on these eight positions.
    return CubicCurve(
        floatArrayOf(
            anchor0X, anchor0Y,
            control0X, control0Y,
            control1X, control1Y,
            anchor1X, anchor1Y,
        )
    )
}
