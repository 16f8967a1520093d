package com.dalreren.perftest

interface PresentableElement : ContainedElement {
    /** The text of this element as presented to the user. */
    val presentableString: String
    /**
     * Narrows the inherited containingFile to SourceFile.
     */
    override val containingFile: SourceFile
}
