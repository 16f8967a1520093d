/*
 * Declares a public final class that has no declared members.
 */
package com.dalreren.perftest;

public final class Placeholder4 {
}
