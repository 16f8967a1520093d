/*
 * Defines one shared FieldAdapter per scalar wire type. Each adapter pairs a FieldEncoding and a
 * Kotlin class with decode and encode functions that call the matching FieldReader and FieldWriter
 * primitives. Integers come in plain varint, zigzag varint and fixed-width forms. Floats and
 * doubles travel as raw bits in fixed32 or fixed64, and strings and bytes are length-delimited.
 * The _ALT fields are the same objects as FIXED32 and FIXED64, not copies.
 */
package com.dalreren.perftest

import com.squareup.wire.FieldEncoding
import java.io.IOException
import okio.ByteString

/**
 * Standard implementations of [FieldAdapter] for the core wire types: booleans, integers,
 * floating point values, and strings, and bytes.
 */
internal object ProtoAdapters {
    /**
     * Only 0 and 1 decode; any other varint, for example 2, throws IOException with the message
     * "Invalid boolean value 0x02".
     */
    @JvmField
    val BOOL: FieldAdapter<Boolean> = object : FieldAdapter<Boolean>(FieldEncoding.VARINT, Boolean::class) {
        override fun decode(reader: FieldReader): Boolean = when (val value = reader.readVarint32()) {
            0 -> false
            1 -> true
            else -> throw IOException(String.format("Invalid boolean value 0x%02x", value))
        }

        override fun encode(writer: FieldWriter, value: Boolean) {
            writer.writeVarint32(if (value) 1 else 0)
        }
    }

    /**
     * Decodes exactly like UINT32 but encodes through writeSignedVarint32 rather than
     * writeVarint32, so the two differ only in how a negative value is written.
     */
    @JvmField
    val INT32: FieldAdapter<Int> = object : FieldAdapter<Int>(FieldEncoding.VARINT, Int::class) {
        override fun decode(reader: FieldReader): Int = reader.readVarint32()

        override fun encode(writer: FieldWriter, value: Int) {
            writer.writeSignedVarint32(value)
        }
    }

    @JvmField
    val UINT32: FieldAdapter<Int> = object : FieldAdapter<Int>(FieldEncoding.VARINT, Int::class) {
        override fun decode(reader: FieldReader): Int = reader.readVarint32()

        override fun encode(writer: FieldWriter, value: Int) {
            writer.writeVarint32(value)
        }
    }

    /**
     * Zigzag is applied after reading and before writing, so -1 goes out as varint 1 and 1 as 2,
     * which keeps small negative numbers short.
     */
    @JvmField
    val SINT32: FieldAdapter<Int> = object : FieldAdapter<Int>(FieldEncoding.VARINT, Int::class) {
        override fun decode(reader: FieldReader): Int = FieldWriter.decodeZigZag32(reader.readVarint32())

        override fun encode(writer: FieldWriter, value: Int) {
            writer.writeVarint32(FieldWriter.encodeZigZag32(value))
        }
    }

    @JvmField
    val FIXED32: FieldAdapter<Int> = object : FieldAdapter<Int>(FieldEncoding.FIXED32, Int::class) {
        override fun decode(reader: FieldReader): Int = reader.readFixed32()

        override fun encode(writer: FieldWriter, value: Int) {
            writer.writeFixed32(value)
        }
    }

    /**
     * Same instance as FIXED32, so identity checks between the two succeed.
     */
    @JvmField
    val FIXED32_ALT = FIXED32

    /**
     * INT64 and UINT64 have identical bodies, both reading and writing plain 64-bit varints.
     */
    @JvmField
    val INT64: FieldAdapter<Long> = object : FieldAdapter<Long>(FieldEncoding.VARINT, Long::class) {
        override fun decode(reader: FieldReader): Long = reader.readVarint64()

        override fun encode(writer: FieldWriter, value: Long) {
            writer.writeVarint64(value)
        }
    }

    @JvmField
    val UINT64: FieldAdapter<Long> = object : FieldAdapter<Long>(FieldEncoding.VARINT, Long::class) {
        override fun decode(reader: FieldReader): Long = reader.readVarint64()

        override fun encode(writer: FieldWriter, value: Long) {
            writer.writeVarint64(value)
        }
    }

    @JvmField
    val SINT64: FieldAdapter<Long> = object : FieldAdapter<Long>(FieldEncoding.VARINT, Long::class) {
        override fun decode(reader: FieldReader): Long = FieldWriter.decodeZigZag64(reader.readVarint64())

        override fun encode(writer: FieldWriter, value: Long) {
            writer.writeVarint64(FieldWriter.encodeZigZag64(value))
        }
    }

    @JvmField
    val FIXED64: FieldAdapter<Long> = object : FieldAdapter<Long>(FieldEncoding.FIXED64, Long::class) {
        override fun decode(reader: FieldReader): Long = reader.readFixed64()

        override fun encode(writer: FieldWriter, value: Long) {
            writer.writeFixed64(value)
        }
    }

    @JvmField
    val FIXED64_ALT = FIXED64

    /**
     * Carried as its IEEE 754 bit pattern, so 1.0f is written as 0x3F800000; floatToIntBits maps
     * every NaN to one canonical pattern.
     */
    @JvmField
    val FLOAT: FieldAdapter<Float> = object : FieldAdapter<Float>(FieldEncoding.FIXED32, Float::class) {
        override fun decode(reader: FieldReader): Float =
            java.lang.Float.intBitsToFloat(reader.readFixed32())

        override fun encode(writer: FieldWriter, value: Float) {
            writer.writeFixed32(java.lang.Float.floatToIntBits(value))
        }
    }

    /**
     * Same scheme on 64 bits, so 1.0 is written as 0x3FF0000000000000.
     */
    @JvmField
    val DOUBLE: FieldAdapter<Double> = object : FieldAdapter<Double>(FieldEncoding.FIXED64, Double::class) {
        override fun decode(reader: FieldReader): Double =
            java.lang.Double.longBitsToDouble(reader.readFixed64())

        override fun encode(writer: FieldWriter, value: Double) {
            writer.writeFixed64(java.lang.Double.doubleToLongBits(value))
        }
    }

    @JvmField
    val STRING: FieldAdapter<String> = object : FieldAdapter<String>(FieldEncoding.LENGTH_DELIMITED, String::class) {
        override fun decode(reader: FieldReader): String = reader.readString()

        override fun encode(writer: FieldWriter, value: String) {
            writer.writeString(value)
        }
    }

    @JvmField
    val BYTES: FieldAdapter<ByteString> = object : FieldAdapter<ByteString>(FieldEncoding.LENGTH_DELIMITED, ByteString::class) {
        override fun decode(reader: FieldReader): ByteString = reader.readBytes()

        override fun encode(writer: FieldWriter, value: ByteString) {
            writer.writeBytes(value)
        }
    }
}
