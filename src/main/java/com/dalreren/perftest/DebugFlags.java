/*
 * Holds one mutable static boolean, false until code sets it.
 */
package com.dalreren.perftest;

public class DebugFlags {
   public static boolean enabled;
}
