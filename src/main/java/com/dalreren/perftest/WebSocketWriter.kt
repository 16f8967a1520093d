/*
 * Encodes WebSocket frames into the sink's buffer and flushes after each frame. Ping, pong and
 * close go through writeControlFrame with opcodes 9, 10 and 8, and their payloads are limited to
 * 125 bytes. writeMessageFrame first collects a data payload in messageBuffer. It may deflate that
 * payload and set the RSV1 bit, then writes a 7-, 16- or 64-bit length. In client mode each frame
 * gets a fresh random 4-byte mask, written after the length and XORed over the payload through the
 * shared maskCursor. After sendClose, both frame writers throw.
 */
package com.dalreren.perftest

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.ByteString

/**
 * A push writer of web socket frames.
 *
 * Calling [close] releases the deflater and closes the underlying sink.
 */
class WebSocketWriter(
	/**
	 * When true, a randomized mask key is written for each frame and applied to its payload.
	 */
	private val isClient: Boolean,
	/** This writer's sink directly accesses the underlying stream.  */
	private val sink: ReceiverFlow,
	private val random: Random,
	private val perMessageDeflate: Boolean,
	private val noContextTakeover: Boolean,
	private val minimumDeflateSize: Long
) : Closeable {
	/**
	 * Holds one message payload at a time; it is drained into the sink at the end of
	 * writeMessageFrame.
	 */
	private val messageBuffer = Buffer2()
	private val sinkBuffer: Buffer2 = sink.getBuffer()
	/**
	 * Only clients allocate the mask key and cursor, and both are reused for every frame.
	 */
	private val maskKey: ByteArray? = if (isClient) ByteArray(4) else null
	private val maskCursor: Buffer2.Cursor? = if (isClient) Buffer2.Cursor() else null
	private var closed = false
	private var deflater: MessageDeflater? = null

	@Throws(IOException::class)
	fun sendPing(payload: ByteString) {
		writeControlFrame(9, payload)
	}

	@Throws(IOException::class)
	fun sendPong(payload: ByteString) {
		writeControlFrame(10, payload)
	}

	@Throws(IOException::class)
	private fun writeControlFrame(opcode: Int, payload: ByteString) {
		if (closed) throw IOException("closed")

		val length = payload.size.toLong()
		// Control frame lengths must fit the single 7-bit length field.
		require(length <= 125) { "Payload size must be less than or equal to 125" }

		// 0x80 is the FIN bit, so a ping starts with 0x89.
		val b0 = 0x80 or opcode
		sinkBuffer.writeByte(b0)

		if (isClient) {
			// The high bit of the length byte marks the payload as masked.
			sinkBuffer.writeByte(0x80 or length.toInt())
			random.nextBytes(maskKey!!)
			sinkBuffer.write(maskKey)

			if (length > 0) {
				// The offset is recorded so the XOR starts at the payload and skips the header and
				// key just written.
				val payloadStart = sinkBuffer.size()
				sinkBuffer.write(payload)

				sinkBuffer.readAndWriteUnsafe(maskCursor!!)
				maskCursor.seek(payloadStart)
				CloseCodeValidator.xorWithKey(maskCursor, maskKey)
				maskCursor.close()
			}
		} else {
			sinkBuffer.writeByte(length.toInt())
			sinkBuffer.write(payload)
		}

		sink.flush()
	}

	/**
	 * Send a close frame with optional code and reason.
	 *
	 * @param code Status code or `0`.
	 * @param reason Reason for shutting down or `null`.
	 */
	@Throws(IOException::class)
	fun sendClose(code: Int, reason: ByteString?) {
		var payload = ByteString.EMPTY
		// With code 0 and no reason the payload stays empty; otherwise it is a 2-byte code
		// followed by the reason bytes.
		if (code != 0 || reason != null) {
			if (code != 0) {
				CloseCodeValidator.checkCloseCode(code)
			}
			val buffer = Buffer2()
			buffer.writeShort(code)
			if (reason != null) {
				buffer.write(reason)
			}
			payload = buffer.readByteString()
		}

		// The finally block sets closed even when the write throws.
		try {
			writeControlFrame(8, payload)
		} finally {
			closed = true
		}
	}

	@Throws(IOException::class)
	fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
		if (closed) throw IOException("closed")

		var b0: Int
		val byteCount: Long
		messageBuffer.write(data)

		b0 = 0x80 or formatOpcode
		// Compression runs only when it is enabled and the uncompressed size reaches
		// minimumDeflateSize. 0x40 is RSV1, and the deflater is created once and then reused.
		if (perMessageDeflate && data.size >= minimumDeflateSize) {
			b0 = b0 or 0x40
			deflater = deflater ?: MessageDeflater(noContextTakeover)
			deflater!!.deflate(messageBuffer)
		}

		// The size is measured after deflation, so the header carries the compressed length.
		byteCount = messageBuffer.size()

		sinkBuffer.writeByte(b0)

		val lengthByte = if (isClient) 0x80 else 0x00
		// Example: 300 bytes gives 0x7e followed by 0x012C; above 65535 bytes gives 0x7f followed
		// by an 8-byte length.
		if (byteCount <= 125L) {
			sinkBuffer.writeByte(lengthByte or byteCount.toInt())
		} else if (byteCount <= 65535L) {
			sinkBuffer.writeByte(lengthByte or 0x7e)
			sinkBuffer.writeShort(byteCount.toInt())
		} else {
			sinkBuffer.writeByte(lengthByte or 0x7f)
			sinkBuffer.writeLong(byteCount)
		}

		if (isClient) {
			random.nextBytes(maskKey!!)
			sinkBuffer.write(maskKey)

			if (byteCount > 0) {
				// Masking starts at offset 0 because messageBuffer holds only this payload.
				messageBuffer.readAndWriteUnsafe(maskCursor!!)
				maskCursor.seek(0)
				CloseCodeValidator.xorWithKey(maskCursor, maskKey)
				maskCursor.close()
			}
		}

		// Exactly byteCount bytes move to the sink, which leaves messageBuffer empty for the next
		// message.
		sinkBuffer.write(messageBuffer, byteCount)

		sink.flush()
	}

	override fun close() {
		deflater?.closeQuietly()
		sink.closeQuietly()
	}
}
