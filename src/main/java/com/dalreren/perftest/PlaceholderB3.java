/*
 * Empty final class; it declares no members and carries no behavior.
 */
package com.dalreren.perftest;

public final class PlaceholderB3 {
}
