package com.dalreren.perftest;

/**
 * Declares nothing. The implicit public constructor is its only member.
 */
public final class Vacant {}
