package com.dalreren.perftest;

import static org.junit.Assert.assertEquals;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import org.junit.Test;

/** A lazy message that holds no bytes: the size it reports once its value is read. */
public class LazyMessageTest {
    @Test
    public void aValueReadWithoutBytesReportsItsOwnSize() {
        LazyMessage message = new LazyMessage();
        MessageLite value = message.getValue(ProtoBuf.Class.newBuilder().setFqName(5).build());
        assertEquals(value.getSerializedSize(), message.getSerializedSize());
    }
}
