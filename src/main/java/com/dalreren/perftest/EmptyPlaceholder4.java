/*
 * Final class with no fields or methods, only its implicit constructor.
 */
package com.dalreren.perftest;

public final class EmptyPlaceholder4 {
}
