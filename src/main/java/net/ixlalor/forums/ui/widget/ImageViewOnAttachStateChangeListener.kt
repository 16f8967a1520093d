/*
 * Tracks CommentImageViews while they are attached to a window, holding each one weakly. On
 * attach, it adds a reference to the view. On detach, it removes that view's references along with
 * any whose view has been garbage-collected. Views of any other type are ignored.
 */
package net.ixlalor.forums.ui.widget

import android.view.View
import java.lang.ref.WeakReference

internal class ImageViewOnAttachStateChangeListener : View.OnAttachStateChangeListener {
    val references: MutableList<WeakReference<CommentImageView>> = arrayListOf()

    override fun onViewAttachedToWindow(v: View) {
        if (v is CommentImageView) {
            references.add(WeakReference(v))
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (v is CommentImageView) {
            val iterator = references.iterator()
            while (iterator.hasNext()) {
                val ref = iterator.next()
                if (ref.get() == v || ref.get() == null) {
                    iterator.remove()
                }
            }
        }
    }
}
