/*
 * JSON composer that prints byte, short, int and long values in their unsigned decimal form, so a
 * byte of -1 prints as 255. When forceQuoting is set, each such number is written as a quoted
 * string instead.
 */
package com.dalreren.perftest

internal class UnsignedValueWriter(writer: JsonTextWriter, private val forceQuoting: Boolean): JsonComposer(writer) {

    override fun printByte(v: Byte) {
        val s = v.toUByte().toString()
        if (forceQuoting) printQuoted(s) else print(s)
    }

    override fun printInt(v: Int) {
        val s = v.toUInt().toString()
        if (forceQuoting) printQuoted(s) else print(s)
    }

    override fun printLong(v: Long) {
        val s = v.toULong().toString()
        if (forceQuoting) printQuoted(s) else print(s)
    }

    override fun printShort(v: Short) {
        val s = v.toUShort().toString()
        if (forceQuoting) printQuoted(s) else print(s)
    }
}
