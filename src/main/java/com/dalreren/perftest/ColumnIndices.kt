package com.dalreren.perftest

/** Cursor positions of a media row's columns (-1 for a column the query did not return). */
data class ColumnIndices(
    val idCursorIndex: Int,
    val bucketIdCursorIndex: Int,
    val displayNameCursorIndex: Int,
    val mimeTypeCursorIndex: Int,
    val sizeCursorIndex: Int,
    val durationCursorIndex: Int,
    val pathCursorIndex: Int,
)
