/*
 * Holds one optional URL string, null unless set.
 */
package com.oplus.community.jsbridge.entity

data class JSUrlInfo(var url: String? = null)
