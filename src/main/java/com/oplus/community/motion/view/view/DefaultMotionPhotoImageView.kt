/*
 * A plain ImageView that meets MotionPhotoImage by offering itself as its view.
 */
package com.oplus.community.motion.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.dalreren.perftest.MotionPhotoImage

internal class DefaultMotionPhotoImageView constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ImageView(context, attrs), MotionPhotoImage {

    /**
     * Returns this same instance, not a wrapper or child.
     */
    override val view: View get() = this
}
