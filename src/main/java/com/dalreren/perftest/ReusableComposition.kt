/*
 * Extends ComposeHost with a separate content setter for reuse and a deactivate call alongside
 * dispose.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer

interface ReusableComposition : ComposeHost {
    
    override fun setContent(content: Function2<Composer, Int, Unit>)
    
    fun setContentWithReuse(content: Function2<Composer, Int, Unit>)
    
    fun deactivate()

    override fun dispose()

    override val isDisposed: Boolean

    override val hasInvalidations: Boolean
}
