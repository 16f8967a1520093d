/*
 * Builds component specs that yield a VersionInfo for a key: createNamedComponent wraps a fixed
 * value, while createContextComponent declares Context as a required dependency, and its factory
 * pulls that Context from the container and derives the value string through the given provider.
 */
package com.dalreren.perftest;

import android.content.Context;

public class ComponentFactory {
    public static ComponentSpec<?> createNamedComponent(String key, String value) {
        return ComponentSpec.ofValue(VersionInfo.create(key, value), VersionInfo.class);
    }

    public static ComponentSpec<?> createContextComponent(String key, ContextStringProvider<Context> provider) {
        return ComponentSpec.builder(VersionInfo.class)
            .add(ComponentDependency.required(Context.class))
            .factory(container -> VersionInfo.create(key, provider.extract(container.get(Context.class))))
            .build();
    }

    public interface ContextStringProvider<T> {
        String extract(T context);
    }
}
