/*
 * Holds one mutable URL string, which stays null until it is assigned.
 */
package com.ixlalor.community.jsbridge.entity

data class JSUrlInfo(
    var url:String? = null,
)
