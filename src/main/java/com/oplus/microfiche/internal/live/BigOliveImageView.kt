package com.oplus.microfiche.internal.live

import Bc.BigImageHost
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.oplus.microfiche.ui.CommunityBigImageView

/**
 * A view for big Olive image, it extends from [CommunityBigImageView] and implements
 * [BigImageHost]. It never holds a drawable of its own.
 */
class BigOliveImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommunityBigImageView(context, attrs, defStyleAttr), BigImageHost {

    /**
     * BigOliveImageView host itself as the view to show big Olive image.
     */
    override val view: View
        get() = this

    /**
     * Ignores the given [drawable].
     */
    override fun setImageDrawable(drawable: Drawable?) {
    }

    /**
     * @return always null, this view holds no drawable.
     */
    override fun getDrawable(): Drawable? {
        // Returns null even if a drawable was passed in, since setImageDrawable keeps nothing;
        // code that reads the drawable back gets null here.
        return null
    }

}
