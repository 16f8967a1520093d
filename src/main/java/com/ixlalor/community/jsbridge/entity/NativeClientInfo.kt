/*
 * Declares an empty class whose instances carry no state or behavior.
 */
package com.ixlalor.community.jsbridge.entity

class NativeClientInfo {
}
