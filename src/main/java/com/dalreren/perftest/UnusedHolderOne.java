/*
 * Declares an empty final class with no declared members.
 */
package com.dalreren.perftest;

public final class UnusedHolderOne {}
