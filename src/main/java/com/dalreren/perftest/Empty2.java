package com.dalreren.perftest;

/**
 * 空
 */
public final class Empty2 {
}
