package com.dalreren.perftest;

import java.util.Map;

/**
 * A factory that holds a {@link Map} of value providers and exposes it through {@link #get()}.
 */
public final class MapSupplier<K, V>
        extends BaseMapFactory<K, V, ValueProvider<V>> implements ValueFactory<Map<K, ValueProvider<V>>> {

    /**
     * Returns a new {@link MapSupplier.Builder} with the given expected size.
     */
    public static <K, V> MapSupplier.Builder<K, V> builder(int size) {
        return new MapSupplier.Builder<>(size);
    }

    /**
     * Returns the map of providers.
     */
    @Override
    public Map<K, ValueProvider<V>> get() {
        return contributingMap();
    }

    /**
     * Builder class for {@link MapSupplier}.
     */
    public static final class Builder<K, V> extends BaseMapFactory.Builder<K, V, ValueProvider<V>> {

        private Builder(int size) {
            super(size);
        }

        /**
         * Associates {@code key} with {@code provider}.
         */
        public MapSupplier.Builder<K, V> put(K key, ValueProvider<V> provider) {
            super.addEntry(key, provider);
            return this;
        }

        /**
         * Deprecated. Wraps the given {@link Lazy} and adds it like {@link #put}.
         */
        @Deprecated
        public MapSupplier.Builder<K, V> putLazy(K key, Lazy<V> providerOfValue) {
            return put(key, ProviderAdapters.wrap(providerOfValue));
        }

        /**
         * Returns a new {@link MapSupplier}.
         */
        public MapSupplier<K, V> build() {
            return new MapSupplier<>(map);
        }
    }

    private MapSupplier(Map<K, ValueProvider<V>> contributingMap) {
        super(contributingMap);
    }
}
