package com.ixlalor.store.base.home.component.header

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming; the defaults let an entity be created with no arguments.
 */
@Keep
data class HeaderEntity(var title:String="",var moreText:String="",var moreLink:String="")
