package com.dalreren.perftest

/** Cursor positions of an album row's columns (-1 for a column the query did not return). */
data class ColumnsIndex(
    val idIndex: Int,
    val bucketIdIndex: Int,
    val mimeTypeIndex: Int,
    val displayNameIndex: Int,
    val countIndex: Int,
)
