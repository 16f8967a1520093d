/*
 * An empty final class that declares no members or behavior.
 */
package com.dalreren.perftest;

public final class Placeholder3 {
}
