/*
 * Top-level helpers that look up a name in a NamedScope. Each one forwards to a single lookup on
 * the scope and returns its Int. The last two are restricted to library-group use.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo

fun resolveIndex(scope: NamedScope, name: String): Int = scope[name]

fun resolveAltIndex(scope: NamedScope, name: String): Int =
	scope.altIndexOf(name)

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun resolveLibraryIndex(scope: NamedScope, name: String): Int =
	scope.libraryIndexOf(name)

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun resolveGroupIndex(scope: NamedScope, name: String): Int =
	scope.groupIndexOf(name)
