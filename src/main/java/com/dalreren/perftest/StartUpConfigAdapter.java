/*
 * Exposes a StartUpConfig through Chromium's WebView start-up boundary interface. Each of the
 * three getters forwards straight to the wrapped config, which is the adapter's only state.
 */
package com.dalreren.perftest;

import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;

@StartUpApi.Experimental
public class StartUpConfigAdapter implements WebViewStartUpConfigBoundaryInterface {
    /**
     * Every getter reads this config at call time, so the adapter reflects its current values.
     */
    private final StartUpConfig config;

    public StartUpConfigAdapter(StartUpConfig config) {
        super();
        this.config = config;
    }

    @Override
    public Executor getBackgroundExecutor() {
        return this.config.getBackgroundExecutor();
    }

    @Override
    public Set<String> getProfileNamesToLoad() {
        return this.config.getProfileNamesToLoad();
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return this.config.shouldRunUiThreadStartUpTasks();
    }
}
