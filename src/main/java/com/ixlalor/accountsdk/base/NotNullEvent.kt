/*
 * Empty event type that BasePresenter subscribes to so that its EventBus registration succeeds.
 */
package com.ixlalor.accountsdk.base

class NotNullEvent {
}
