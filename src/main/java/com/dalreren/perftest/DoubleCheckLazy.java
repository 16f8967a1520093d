/*
 * Caches the first value from a wrapped provider, so later get calls return it without calling the
 * provider again. get uses double-checked locking on volatile fields: a fast unlocked read, then a
 * locked re-check before the single call. After that call the provider reference is dropped.
 */
package com.dalreren.perftest;

public final class DoubleCheckLazy<T> implements Provider<T>, Lazy2<T> {
    /**
     * This sentinel differs from any provided value, so a null result is cached like any other.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;
    
    private DoubleCheckLazy(Provider<T> provider) {
        this.provider = provider;
    }
    
    public T get() {
        Object result = this.instance;
        
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The lock is reentrant, so provider.get may re-enter get on this thread and
                    // store a value; if that value differs from this result, checkSameResult
                    // throws.
                    this.instance = DoubleCheckLazy.checkSameResult(this.instance, result);
                    // Releases the provider once the value is stored, since get never calls it
                    // again.
                    provider = null;
                }
            }
        }
        
        return (T) result;
    }
    
    private static Object checkSameResult(Object current, Object computed) {
        if (current != UNINITIALIZED) {
            if (current != computed) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + computed + ". This is likely due to a circular dependency.");
            }
            
            return computed;
        }
        
        return computed;
    }
    
    public static <P extends Provider<T>, T> Provider<T> wrap(P provider) {
        NullChecks.requireNonNullObject(provider);
        // A provider that is already a DoubleCheckLazy is returned unchanged, so wrapping twice
        // adds no second cache.
        return (Provider<T>) (provider instanceof DoubleCheckLazy ? provider : new DoubleCheckLazy<>(provider));
    }
}
