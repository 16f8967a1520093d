package com.dalreren.perftest;

/**
 * Final class with no members, used only as a marker type.
 */
public final class EmptyMarker {

}
