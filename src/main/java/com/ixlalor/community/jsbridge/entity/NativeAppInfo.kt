/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package com.ixlalor.community.jsbridge.entity

class NativeAppInfo(

){
}
