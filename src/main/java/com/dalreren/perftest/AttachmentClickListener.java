/*
 * Pairs a click handler with a fixed list position: each onClick forwards the clicked attachment
 * and the position captured at construction to the shared Callback2, so one callback can serve
 * many rows.
 */
package com.dalreren.perftest;

import com.oplus.community.model.entity.AttachmentInfoDTO;

public final class AttachmentClickListener implements AttachmentClickHandler {
    final Callback2 callback;
    final int position;

    public AttachmentClickListener(Callback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }
    @Override
    public void onClick(AttachmentInfoDTO item) {
        this.callback._internalCallbackOnClick1(this.position, item);
    }

    public interface Callback2 {
        void _internalCallbackOnClick1(int position, AttachmentInfoDTO item);
    }
}
