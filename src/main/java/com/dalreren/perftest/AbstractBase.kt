package com.dalreren.perftest

/**
 * Empty base type with no members to implement.
 */
abstract class AbstractBase
