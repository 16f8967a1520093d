/*
 * Builds lists of trace frames by walking groups by integer index, and searches those groups for a
 * matching value or a given context. Each walking function creates a builder, adds one frame per
 * group while stepping outward until the group index goes negative, then returns build(). The two
 * search functions open a reader themselves and close it in finally, so it is closed even when a
 * match returns early.
 */
package com.dalreren.perftest

import androidx.compose.runtime.j
import androidx.compose.runtime.k0
import androidx.compose.runtime.l0
import androidx.compose.runtime.o0

internal fun k0.collectGroups(): List<TraceFrame> {
	if (i() || x() == 0) {
		return emptyList()
	}
	val groups = ReaderTraceBuilder(this)
	var parent = u()
	var node = y()
	// Each pass records the current group with the node taken before stepping, then moves node and
	// parent one level out; a negative parent ends the walk.
	while (parent >= 0) {
		groups.addFrame(
			D(parent),
			if (H(parent)) E(parent) else androidx.compose.runtime.e.Companion.a(),
			z().w(parent),
			node,
		)
		node = a(parent)
		parent = Q(parent)
	}
	return groups.build()
}

internal fun o0.collectGroupsFrom(
	child: Any? = null,
	group: Int = c0(),
	parent: Int? = null,
): List<TraceFrame> {
	if (Z() || g0() == 0) {
		return emptyList()
	}

	val groups = WriterTraceBuilder(this)
	var pendingParent = parent ?: if (f0() >= 0) f0() else N0(group)
	var next = child ?: n0(group)
	var currentGroup = group

	// When the check on the start group fails, the walk starts one level out: the pending parent
	// becomes the current group and its own parent is fetched, so the first frame describes that
	// parent.
	val currentIndex = if (z0(currentGroup)) {
		k0(currentGroup)
	} else {
		pendingParent.also { firstParent ->
			pendingParent = if (firstParent >= 0) N0(firstParent) else firstParent
			currentGroup = firstParent
		}
		k0(currentGroup)
	}

	var currentNode = currentIndex
	while (currentGroup >= 0) {
		groups.addFrame(
			currentNode,
			if (p0(currentGroup)) l0(currentGroup) else androidx.compose.runtime.e.Companion.a(),
			p1(currentGroup),
			next,
		)
		next = B(currentGroup)
		// Once pendingParent is negative, assigning it to currentGroup ends the loop after this
		// frame.
		if (pendingParent >= 0) {
			val nextParent = N0(pendingParent)
			currentNode = k0(pendingParent)
			currentGroup = pendingParent
			pendingParent = nextParent
		} else {
			currentGroup = pendingParent
		}
	}
	return groups.build()
}

internal fun l0.findFirstMatch(
	filter: (value: Any?) -> Boolean,
): SlotLocation? {
	val reader = q()
	try {
		// Each group's own value, when present, is tested before its data slots, so the first
		// match in index order wins and a null data index marks a group-level match.
		repeat(k()) { groupIndex ->
			if (reader.K(groupIndex)) {
				if (filter(reader.M(groupIndex))) {
					return SlotLocation(groupIndex, null)
				}
			}
			repeat(reader.V(groupIndex)) { dataIndex ->
				if (filter(reader.C(groupIndex, dataIndex))) {
					return SlotLocation(groupIndex, dataIndex)
				}
			}
		}
	} finally {
		// Runs on every exit, including the early return from inside repeat.
		reader.d()
	}
	return null
}

internal fun l0.findContextIndex(
	context: j,
): Int? {
	val reader = q()
	try {
		return findContextIndexIn(reader, context, 0, reader.x())
	} finally {
		reader.d()
	}
}

private fun findContextIndexIn(
	reader: k0,
	context: j,
	start: Int,
	end: Int,
): Int? {
	var index = start
	while (index < end) {
		// groupEnd is one past the last index of this group's range, so jumping there skips the
		// nested groups unless the recursion below searched them.
		val groupEnd = index + reader.F(index)
		// Groups with key 206 keep the context reference in their first slot
		if (reader.G(index) &&
			reader.D(index) == 206 &&
			reader.E(index) == androidx.compose.runtime.i.l()
		) {
			val ref = (reader.C(index, 0) as? SlotValueHolder)?.wrapped as? androidx.compose.runtime.f.a
			if (ref?.a() == context) {
				return index
			}
		}

		// Only groups passing this check are searched inside, over the range from the next index
		// to groupEnd.
		if (reader.e(index)) {
			findContextIndexIn(reader, context, index + 1, groupEnd)?.let { return it }
		}
		index = groupEnd
	}
	return null
}

internal fun k0.collectAncestors(
	group: Int,
	child: Any?,
): List<TraceFrame> {
	val groups = ReaderTraceBuilder(this)
	var currentParent = Q(group)
	var pending = a(group)
	var currentGroup = group
	var next = child

	while (currentGroup >= 0) {
		groups.addFrame(
			D(currentGroup),
			if (H(currentGroup)) E(currentGroup) else androidx.compose.runtime.e.Companion.a(),
			z().w(currentGroup),
			next,
		)
		// The first frame carries the caller's child; each later frame carries the value fetched
		// from the group one level further in.
		if (currentParent >= 0) {
			val parentPending = Q(currentParent)
			next = pending
			pending = a(currentParent)
			currentGroup = currentParent
			currentParent = parentPending
		} else {
			next = pending
			currentGroup = currentParent
		}
	}
	return groups.build()
}
