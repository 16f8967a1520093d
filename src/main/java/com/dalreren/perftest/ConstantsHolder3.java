/*
 * Empty final class: it declares no members and cannot be extended.
 */
package com.dalreren.perftest;

public final class ConstantsHolder3 {
}
