/*
 * Declares an empty class with no stored state or behavior.
 */
package com.ixlalor.community.jsbridge.entity

class NativeSDKInfo(
){
}
