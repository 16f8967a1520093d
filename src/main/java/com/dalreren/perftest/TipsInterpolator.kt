package com.dalreren.perftest

import android.view.animation.PathInterpolator

/**
 * The easing of the open-notification tips' fade: a cubic Bezier that starts quickly and settles
 * slowly.
 */
class TipsInterpolator : PathInterpolator(0.3f, 0f, 0.1f, 1f)
