/*
 * Event carrying one int quote id, fixed at construction.
 */
package net.ixlalor.forums.event;

public class QuoteEvent {
    private int quoteId;

    public QuoteEvent(int quoteId) {
        this.quoteId = quoteId;
    }

    public int getQuoteId() {
        return quoteId;
    }
}
