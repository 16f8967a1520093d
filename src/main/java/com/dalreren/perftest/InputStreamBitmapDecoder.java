/*
 * Decodes an InputStream to a Bitmap on API 28 and later. The stream is converted to a ByteBuffer
 * through ByteBufferStreams and wrapped as an ImageDecoder source. That source is then passed,
 * with the requested width, height and options, to ImageSourceBitmapDecoder.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class InputStreamBitmapDecoder implements DataResourceDecoder<InputStream, Bitmap> {

    private final ImageSourceBitmapDecoder bitmapDecoder = new ImageSourceBitmapDecoder();

    @Override
    public Resource2<Bitmap> decode(
            @NonNull InputStream source,
            int width,
            int height,
            @NonNull DecodeOptions options)
            throws IOException {
        ByteBuffer byteBuffer = ByteBufferStreams.fromStream(source);
        ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource(byteBuffer);
        return bitmapDecoder.decode(imageDecoderSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) throws IOException {
        // Accepts every stream and options without reading them, so an undecodable stream is only
        // detected in decode.
        return true;
    }
}
