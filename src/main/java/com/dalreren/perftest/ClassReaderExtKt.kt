package com.dalreren.perftest

/**
 * Returns the class identifier for the qualified class name at the given index.
 */
internal fun NameLookup.getClassId(index: Int): ClassIdentifier =
    ClassIdentifier.of(getQualifiedClassName(index), isLocalClassName(index))

/**
 * The kind of name is guessed from the first character of the stored string.
 */
internal fun NameLookup.getClassName(index: Int): NameIdentifier =
    NameIdentifier.guessByFirstCharacter(getString(index))
