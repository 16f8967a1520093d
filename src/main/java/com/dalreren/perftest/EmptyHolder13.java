/*
 * Final class with no fields or methods; it carries no state or behaviour.
 */
package com.dalreren.perftest;

public final class EmptyHolder13 {

}
