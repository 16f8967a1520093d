/*
 * A protocol-buffer lite message holding a key's version number (field 1) and raw key bytes (field
 * 3). The private setters are reached only through Builder, which calls copyOnWrite before each
 * change. GeneratedMessageLite drives parsing, building and defaults by calling dynamicMethod.
 * That method returns a fresh instance, a builder, the field layout, the shared default or a
 * lazily created parser.
 */
package com.dalreren.perftest;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKey extends GeneratedMessageLite<VersionedKey, VersionedKey.Builder> implements VersionedKeyOrBuilder {
    /**
     * The shared empty message, with version 0 and empty key bytes. The static block registers it
     * so the runtime can look it up by class.
     */
    private static final VersionedKey DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created on the first GET_PARSER request. It is volatile so the double-checked locking below
     * publishes a fully built parser.
     */
    private static volatile MessageParser<VersionedKey> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts as the empty ByteString and is never null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        VersionedKey versionedKey = new VersionedKey();
        DEFAULT_INSTANCE = versionedKey;
        GeneratedMessageLite.registerDefaultInstance(VersionedKey.class, versionedKey);
    }

    private VersionedKey() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses serialized bytes against the default instance; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static VersionedKey parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    private void setKeyValue(ByteString byteString) {
        // getClass() serves as a null check: a null ByteString throws NullPointerException here,
        // so keyValue_ never becomes null.
        byteString.getClass();
        this.keyValue_ = byteString;
    }

    private void setVersion(int i) {
        this.version_ = i;
    }

    @Override
    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    @Override
    public int getVersion() {
        return this.version_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKey();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read is the fast path, and the
                // re-read inside the lock stops two threads from each creating a parser.
                MessageParser<VersionedKey> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedKey.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so the SET case has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKey, Builder> implements VersionedKeyOrBuilder {

        public Builder setKeyValue(ByteString byteString) {
            // copyOnWrite gives the builder its own instance before the change, so messages built
            // earlier are not altered.
            copyOnWrite();
            ((VersionedKey) instance).setKeyValue(byteString);
            return this;
        }

        public Builder setVersion(int i) {
            copyOnWrite();
            ((VersionedKey) instance).setVersion(i);
            return this;
        }

        @Override
        public ByteString getKeyValue() {
            return instance.getKeyValue();
        }

        @Override
        public int getVersion() {
            return instance.getVersion();
        }

        /**
         * Starts from the shared default instance, which the first setter call copies.
         */
        private Builder() {
            super(VersionedKey.DEFAULT_INSTANCE);
        }
    }
}
