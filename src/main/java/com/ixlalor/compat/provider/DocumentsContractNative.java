/*
 * Declares an empty public class with no members and no behavior.
 */
package com.ixlalor.compat.provider;

public class DocumentsContractNative {
}
