/*
 * Final class with no fields or methods; it carries only its type.
 */
package com.dalreren.perftest;

public final class PlaceholderB1 {
}
