/*
 * Base type for compressor options, which each subclass's Builder creates through build.
 */
package com.oplus.microfiche.compressor

abstract class CompressorOptions {
    companion object {

    }

    abstract class Builder<O : CompressorOptions> {
        abstract fun build(): O
    }
}
