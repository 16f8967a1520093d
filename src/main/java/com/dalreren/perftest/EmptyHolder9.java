/*
 * Declares no fields or methods; only the type itself exists.
 */
package com.dalreren.perftest;

public final class EmptyHolder9 {
}
