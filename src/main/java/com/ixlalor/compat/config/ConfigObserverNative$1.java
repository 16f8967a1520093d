/*
 * Empty class that implements ConfigObserverWrapper.ConfigUpdaterWrapper and adds no members.
 */
package com.ixlalor.compat.config;

import com.ixlalor.inner.config.ConfigObserverWrapper;

class ConfigObserverNative$1 implements ConfigObserverWrapper.ConfigUpdaterWrapper {
}
