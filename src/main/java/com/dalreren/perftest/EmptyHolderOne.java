/*
 * A final class with no fields or methods and no state.
 */
package com.dalreren.perftest;

public final class EmptyHolderOne {}
