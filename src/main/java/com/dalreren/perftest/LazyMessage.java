package com.dalreren.perftest;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * Holds a message as raw bytes and parses it on first access.
 */
public class LazyMessage {

    private ByteString delayedBytes;
    protected volatile MessageLite value;
    private volatile boolean parsed;
    private ExtensionRegistryLite extensionRegistry;

    /**
     * Double-checked locking. The volatile value makes the unsynchronized first check correct.
     */
    protected void parseValue(MessageLite defaultInstance) {
        if (value != null) {
            return;
        }
        synchronized (this) {
            if (value != null) {
                return;
            }
            try {
                // With no stored bytes, the default instance becomes the value.
                if (delayedBytes != null) {
                    this.value = (MessageLite) defaultInstance.getParserForType().parseFrom(delayedBytes, extensionRegistry);
                } else {
                    this.value = defaultInstance;
                }
            } catch (IOException e) {
                // an unparsable message leaves the value unset
            }
        }
    }

    public int getSerializedSize() {
        // parsed is set only by replaceValue, so a lazily parsed value still reports the size of
        // the raw bytes; without bytes the value's own size is reported. If neither bytes nor a
        // value is present, this throws NullPointerException.
        if (parsed || delayedBytes == null) {
            return value.getSerializedSize();
        } else {
            return delayedBytes.size();
        }
    }

    public MessageLite getValue(MessageLite defaultInstance) {
        parseValue(defaultInstance);
        return this.value;
    }

    public MessageLite replaceValue(MessageLite defaultInstance) {
        MessageLite originalValue = this.value;
        // The raw bytes are dropped, so later size queries come from the new value.
        this.value = defaultInstance;
        this.delayedBytes = null;
        this.parsed = true;
        return originalValue;
    }
}
