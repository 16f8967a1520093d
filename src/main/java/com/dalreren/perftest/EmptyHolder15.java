/*
 * Final class that declares no fields, constructors or methods.
 */
package com.dalreren.perftest;

public final class EmptyHolder15 {
}
