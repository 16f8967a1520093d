/*
 * Records one throwable as suppressed by another in that throwable's list from SuppressionMap. It
 * rejects self-suppression with IllegalArgumentException and a null suppressed throwable with
 * NullPointerException, before anything is stored.
 */
package com.dalreren.perftest;

final class ThrowableSuppressor extends ThrowableSuppressionStrategy {
    private final SuppressionMap suppressionMap = new SuppressionMap();

    @Override
    public final void suppress(Throwable unwound, Throwable suppressed) {
        // Checked first, so passing null for both arguments raises IllegalArgumentException, not
        // NullPointerException.
        if (suppressed == unwound) {
            throw new IllegalArgumentException(
                    "Self suppression is not allowed.", suppressed);
        } else if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        suppressionMap.getSuppressed(unwound).add(suppressed);
    }
}
