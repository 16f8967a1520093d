/*
 * Abstract class with no members, usable only as a supertype.
 */
package com.dalreren.perftest;

abstract class AbstractEmpty {
}
