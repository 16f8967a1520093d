/*
 * Declares a private class with no members, visible only inside this file.
 */
package com.dalreren.perftest

private class EmptyHolder14
