/*
 * An empty class with no members or behaviour.
 */
package com.dalreren.perftest

class Placeholder7
