/*
 * Declares an empty final implementation of IOpWindowStateObserverWrapper with no members of its
 * own.
 */
package com.ixlalor.compat.view;

import com.ixlalor.inner.view.IOpWindowManagerWrapper;

final class IOpWindowStateObserverAdapter implements IOpWindowManagerWrapper.IOpWindowStateObserverWrapper {
}
