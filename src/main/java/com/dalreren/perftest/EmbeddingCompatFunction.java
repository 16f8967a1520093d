/*
 * Keeps an EmbeddingCompat in a public final field, typed as the window extensions Function
 * interface.
 */
package com.dalreren.perftest;

import androidx.window.embedding.EmbeddingCompat;
import androidx.window.extensions.core.util.function.Function;

public final class EmbeddingCompatFunction implements Function {
    public final EmbeddingCompat embeddingCompat;

    public EmbeddingCompatFunction(EmbeddingCompat embeddingCompat) {
        this.embeddingCompat = embeddingCompat;
    }

}
