/*
 * Declares an empty private class visible only inside this file.
 */
package com.dalreren.perftest

private class PlaceholderHolder3
