package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.incremental.components.Position

/**
 * A location given by a file path and a position in that file.
 */
public interface DiagnosticLocation {
    /**
     * The position in the file.
     */
    public val position: Position?

    /**
     * The path of the file.
     */
    public val filePath: String
}
