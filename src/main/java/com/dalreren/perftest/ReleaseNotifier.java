package com.dalreren.perftest;

import java.util.concurrent.Executor;

/**
 * An immutable {@link MetadataProvider}.
 */
public class ReleaseNotifier implements MetadataProvider {

    /** A builder for {@link ReleaseNotifier} instances. */
    public static final class Builder {
        private final ReleasedItem item;
        private final Executor executor;
        private final ValueConsumer<ReleasedItem> consumer;

        private Metadata2 metadata;
        private long positionUs;
        private androidx.media3.common.a_2 mediaMetadata;
        private long durationUs;

        /**
         * Creates a new builder for building {@link ReleaseNotifier} instances.
         *
         * @param item     The item that is being released.
         * @param executor The executor that the {@code consumer} is invoked on.
         * @param consumer The consumer that is called when the item is released.
         */
        public Builder(ReleasedItem item, Executor executor, ValueConsumer<ReleasedItem> consumer) {
            // executor and consumer are not checked here. A null one fails only when release runs.
            this.item = item;
            this.executor = executor;
            this.consumer = consumer;
            // Defaults to an empty anonymous Metadata2, so getMetadata is non-null unless
            // setMetadata is given null.
            metadata = new Metadata2() {};
            // Position and duration default to -9223372036854775807, which is Long.MIN_VALUE + 1,
            // until their setters run.
            positionUs = -9223372036854775807L;
            mediaMetadata = new androidx.media3.common.a_2.b().P();
            durationUs = -9223372036854775807L;
        }

        /**
         * Sets the {@link Metadata2} of the released item.
         */
        public Builder setMetadata(Metadata2 metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * Sets the playback position of the released item.
         */
        public Builder setPositionUs(long positionUs) {
            this.positionUs = positionUs;
            return this;
        }

        /**
         * Sets the duration of the released item.
         */
        public Builder setDurationUs(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }

        /**
         * Builds an {@link ReleaseNotifier} instance with the values of this builder.
         */
        public ReleaseNotifier build() {
            // Each build creates a new instance, and all of them share the same item, executor and
            // consumer.
            return new ReleaseNotifier(this);
        }
    }

    /**
     * The item that is being released.
     */
    public final ReleasedItem item;
    /**
     * The playback position in the released item.
     */
    public final long positionUs;
    /**
     * The duration of the released item.
     */
    public final long durationUs;
    public final androidx.media3.common.a_2 mediaMetadata;
    /**
     * Metadata of the released item.
     */
    private final Metadata2 metadata;

    /**
     * The executor that the {@code consumer} is invoked on.
     */
    public final Executor executor;
    /**
     * Called when the item is released.
     */
    public final ValueConsumer<ReleasedItem> consumer;

    /**
     * Builder fields are read once. Later builder calls do not change this instance, though
     * referenced objects are shared.
     */
    private ReleaseNotifier(Builder builder) {
        item = builder.item;
        positionUs = builder.positionUs;
        durationUs = builder.durationUs;
        mediaMetadata = builder.mediaMetadata;
        metadata = builder.metadata;
        executor = builder.executor;
        consumer = builder.consumer;
    }

    @Override
    public Metadata2 getMetadata() {
        return metadata;
    }

    @Override
    public void release() {
        executor.execute(() -> {
            consumer.accept(item);
        });
    }
}
