/*
 * Empty final class that declares no members; only its type exists.
 */
package com.dalreren.perftest;

public final class PlaceholderA4 {
}
