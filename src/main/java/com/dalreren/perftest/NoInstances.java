/*
 * Final package-private class with no members or behaviour.
 */
package com.dalreren.perftest;

final class NoInstances {
}
