/*
 * Final class with no fields or methods beyond a public no-argument constructor.
 */
package com.dalreren.perftest;

public final class EmptyPlaceholder5 {

	public EmptyPlaceholder5() {
	}
}
