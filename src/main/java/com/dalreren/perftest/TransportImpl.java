/*
 * Transport bound to one context, name, encoding and byte transformer, which packs each event
 * together with them into a request and hands it to a TransportInternal. schedule builds that
 * request through EventBuilder and forwards the caller's callback; send is schedule with a
 * callback that ignores the outcome. All fields are final, so every event sent through one
 * instance carries the same settings.
 */
package com.dalreren.perftest;

final class TransportImpl<T> implements Transport<T> {
    private final TransportContext transportContext;
    private final String transportName;
    private final Encoding encoding;
    private final Transformer<T, byte[]> transformer;
    private final TransportInternal transportInternal;

    TransportImpl(
            TransportContext transportContext,
            String transportName,
            Encoding encoding,
            Transformer<T, byte[]> transformer,
            TransportInternal transportInternal) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.transportInternal = transportInternal;
    }

    /**
     * Package-private so code in this package can see which context an instance targets.
     */
    TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public void schedule(Event2<T> event, TransportCallback callback) {
        // The transformer travels inside the request instead of being applied here, so the event
        // reaches TransportInternal still in its original type.
        transportInternal.send(
                EventBuilder
                        .builder()
                        .setTransportContext(transportContext)
                        .setEvent(event)
                        .setTransportName(transportName)
                        .setTransformer(transformer)
                        .setEncoding(encoding)
                        .build(),
                callback);
    }

    @Override
    public void send(Event2<T> event) {
        // The empty callback discards every outcome, failures included, so callers of send learn
        // nothing about delivery.
        schedule(event, (e) -> {});
    }
}
