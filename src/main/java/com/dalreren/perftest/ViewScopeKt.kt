/*
 * Gives each attached view one coroutine scope on the main dispatcher, cached in a view tag and
 * closed when the view detaches.
 */
package com.dalreren.perftest

import android.view.View
import androidx.core.view.ViewCompat
import com.oplus.community.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

val viewScopeTagId = R.id.view_scope

fun View.getViewScope(): CoroutineScope {
    // A scope already cached in the tag is reused; calling this before the view is attached throws
    // IllegalStateException.
    return (getTag(viewScopeTagId) as? CoroutineScope)
        ?: if (!ViewCompat.isAttachedToWindow(this)) {
            throw IllegalStateException(
                "Creating a CoroutineScope before ${this::class.java.name} attaches to a window."
            )
        } else {
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings.
            val scope = CloseableCoroutineScope(SupervisorJob() + DispatcherProvider.main)
            setTag(viewScopeTagId, scope)

            // Close the scope at once if the view is no longer attached
            if (!isAttachedToWindow) {
                setTag(viewScopeTagId, null)
                scope.close()
            } else {
                // On detach, the listener removes itself, clears the tag and closes the scope, so
                // a later attach gets a fresh scope.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        setTag(viewScopeTagId, null)
                        scope.close()
                    }
                })
            }

            scope
        }
}
