/*
 * Pairs elements of two channels in order and sends each transformed pair; once the second channel
 * runs out, the rest of the first is drained without sending.
 */
package kotlinx.coroutines.channels

internal suspend fun <E, R, V> ProducerScope<V>.zipProducer(first: ReceiveChannel<E>, second: ReceiveChannel<R>, transform: (E, R) -> V) {
    val secondIterator = second.iterator()
    // Holds any thrown failure so that the finally block passes it to first.j; it stays null on
    // normal completion.
    var cause: Throwable? = null
    try {
        val firstIterator = first.iterator()
        while (firstIterator.hasNext()) {
            val e = firstIterator.next()
            if (!secondIterator.hasNext()) {
                continue
            }
            send(transform(e, secondIterator.next()))
        }
    } catch (r: Throwable) {
        cause = r
        throw r
    } finally {
        first.j(cause)
    }
}
