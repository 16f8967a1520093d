package com.dalreren.perftest

/**
 * A style that an html tag puts on the content under it (a character style, a list, a layout).
 * While the tree is walked, one style of each class is in force at a time, unless [multiple]
 * lets styles of that class stack (nested lists, nested alignments).
 */
interface Style {
    val multiple: Boolean
}
