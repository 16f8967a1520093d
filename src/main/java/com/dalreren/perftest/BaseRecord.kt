/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.dalreren.perftest

abstract class BaseRecord
