/*
 * Public final class with no declared members, the same shape as PlaceholderOne.
 */
package com.dalreren.perftest;

public final class PlaceholderTwo {
}
