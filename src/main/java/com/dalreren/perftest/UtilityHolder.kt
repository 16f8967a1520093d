/*
 * HolderBase subclass with no members of its own; the private constructor stops instances being
 * made outside the class.
 */
package com.dalreren.perftest

class UtilityHolder private constructor() : HolderBase()
