/*
 * Describes one JPEG segment as a marker code plus a byte array, with an offset and length into
 * it; toString prints the marker by name for logging.
 */
package com.oplus.gallery.olive_decoder.jpeg;

import kotlin.jvm.internal.Intrinsics;

public final class JpegSection {
    public int marker;
    public byte[] data;
    public int offset;
    public int length;

    /**
     * Reading data before setData has stored an array throws an uninitialized-property exception
     * instead of returning null.
     */
    public final byte[] getData() {
        byte[] data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            return null;
        } else {
            return data;
        }
    }

    public final void setData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    @Override
    public String toString() {
        // Marker values are the second byte of a JPEG marker, so 216 (0xD8) prints SOI and 225
        // (0xE1) prints APP1; any code not listed prints Unknown Marker.
        StringBuilder builder = (new StringBuilder("JpegSection(marker=")).append(marker==196?"DHT":(marker==254?"COM":(marker==216?"SOI":(marker==217?"EOI":(marker==218?"SOS":(marker==219?"DQT":(marker==224?"APP0":(marker==225?"APP1":(marker==226?"APP2":(marker==227?"APP3":(marker==228?"APP4":(marker==229?"APP5":(marker==230?"APP6":(marker==231?"APP7":(marker==232?"APP8":(marker==233?"APP9":(marker==234?"APPA":(marker==235?"APPB":(marker==236?"APPC":(marker==237?"APPD":(marker==238?"APPE":(marker==239?"APPF":"Unknown Marker")))))))))))))))))))))).append(", length=").append(length).append(", offset=").append(offset).append("})");
        return builder.toString();
    }
}
