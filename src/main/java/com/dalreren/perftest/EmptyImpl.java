/*
 * Package-private final implementation of EmptyContract with no members of its own.
 */
package com.dalreren.perftest;

final class EmptyImpl implements EmptyContract {
    EmptyImpl() {}
}
