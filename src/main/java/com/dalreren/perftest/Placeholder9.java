/*
 * Empty final class with no members.
 */
package com.dalreren.perftest;

public final class Placeholder9 {

}
