package com.dalreren.perftest;

import java.security.GeneralSecurityException;

/**
 * Turns a set of primitives of type B into one primitive of type P.
 */
public interface PrimitiveWrapper<B, P> {
    /**
     * @return Class object of the primitive that this wrapper supports.
     */
    Class<P> getPrimitiveClass();

    /**
     * @return Class object of the input primitive that wrap must be called with.
     */
    Class<B> getInputPrimitiveClass();

    /**
     * @param primitiveSet A primitive set of primitives of type B.
     * @return an instance of the primitive wrapped by this class.
     * @throws GeneralSecurityException if there was an error while wrapping the primitives.
     */
    P wrap(com.google.crypto.tink.f<B> primitiveSet) throws GeneralSecurityException;
}
