/*
 * Declares an empty final class with no members.
 */
package com.dalreren.perftest;

public final class Reserved2 {
}
