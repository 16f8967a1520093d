package com.dalreren.perftest;

/**
 * Exposes a name, a declaring class, an empty check, and bindStub.
 */
interface StubBinder {
   boolean isEmpty();

   String getName();

   Class<?> getDeclaringClass();

   void bindStub(Object object);
}
