/*
 * Serves as a fallback registry that ignores the given listener and only logs that breadcrumb
 * handlers could not be registered.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public class DefaultBreadcrumbHandler implements BreadcrumbRegistry {
    @Override
    public void registerBreadcrumbHandler(@Nullable BreadcrumbListener listener) {
        AppLogger3.getLogger().log("Could not register handler for breadcrumbs events.");
    }
}
