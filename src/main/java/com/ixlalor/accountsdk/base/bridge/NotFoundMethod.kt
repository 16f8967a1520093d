/*
 * Exception that BaseBridgeHandler.invoke throws when a method name was never registered.
 */
package com.ixlalor.accountsdk.base.bridge

class NotFoundMethod : Exception() {
}
