/*
 * Generic contract for turning serialized bytes into a MessageType, built on Tink's shaded
 * protobuf types. Each source (ByteString, whole or sliced byte array, InputStream,
 * CodedInputStream and, for full parses only, ByteBuffer) has an overload with and without an
 * ExtensionRegistryLite. Every method declares the checked InvalidProtocolBufferException, so
 * callers must catch or propagate it.
 */
package com.dalreren.perftest;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface MessageParser<MessageType> {
    /**
     * By the protobuf naming convention these methods follow, partial variants do not demand that
     * required fields be set, whereas parseFrom variants do.
     */
    MessageType parsePartialFrom(ByteString data) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(byte[] data) throws InvalidProtocolBufferException;

    /**
     * offset and length pick a slice of data; e.g. offset 4 and length 10 cover bytes 4 through
     * 13.
     */
    MessageType parsePartialFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(InputStream input) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(CodedInputStream input) throws InvalidProtocolBufferException;

    MessageType parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteString data) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] data) throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(InputStream input) throws InvalidProtocolBufferException;

    MessageType parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(CodedInputStream input) throws InvalidProtocolBufferException;

    MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * ByteBuffer input has only full-parse overloads; no parsePartialFrom accepts a ByteBuffer.
     */
    MessageType parseFrom(ByteBuffer data) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * By protobuf convention, delimited variants read a varint length prefix and then that many
     * bytes, so several messages can share one stream.
     */
    MessageType parsePartialDelimitedFrom(InputStream input) throws InvalidProtocolBufferException;

    MessageType parsePartialDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
