package com.dalreren.perftest

/**
 * Marks the classes that make their own dependencies (the services they call) when they are built,
 * instead of having them injected.
 */
interface DependencyHolder
