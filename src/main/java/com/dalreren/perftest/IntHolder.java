/*
 * Holds one mutable int; instances come from the package-private constructor.
 */
package com.dalreren.perftest;

final class IntHolder {

    int value;

    IntHolder(IntHolderAccess access) {
    }

    private IntHolder() {
    }
}
