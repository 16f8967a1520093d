/*
 * Thrown by BaseBridgeHandler.invoke when no registered method has the requested name.
 */
package com.ixlalor.community.jsbridge.base

class NotFoundMethod : Exception()
