package com.oplus.gallery.olive_decoder;

import com.adobe.internal.xmp.XMPException;
import com.oplus.gallery.olive_decoder.source.ByteArrayDataSource;
import com.oplus.gallery.olive_decoder.source.FileOliveSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoder interface for OLive (live photo) files.
 *
 * Instances are created via the {@code create} factory methods, which wrap
 * the given file path or bytes in a source and hand it to the decoder.
 */
public interface OLiveDecode {
    /**
     * Single shared factory object that backs the static create methods.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Reads the file through a path-based source.
     */
    static OLiveDecode create(String filePath) {
        return COMPANION.create(filePath);
    }

    /**
     * Works on an in-memory copy of the file, for content not stored on disk.
     */
    static OLiveDecode create(byte[] fileBytes) {
        return COMPANION.create(fileBytes);
    }

    OLivePhoto decode();

    boolean exportVideo(OutputStream output) throws IOException;

    boolean extractCoverImage(File file) throws FileNotFoundException;

    boolean extractOriginalImage(File file) throws FileNotFoundException;

    InputStream getCoverStream();

    InputStream getOriginalStream();

    InputStream getVideoStream();

    boolean isCoverChanged();

    /**
     * Can throw when the embedded XMP metadata cannot be parsed.
     */
    boolean isLivePhoto() throws XMPException;

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Create an {@link OLiveDecode} instance from the given file path.
         * @param filePath path to an olive file on disk
         * @return an {@link OLiveDecode} instance ready to parse the file
         */
        public final OLiveDecode create(String filePath) {
            // Only wraps the path here; the file is not opened or parsed until a decode or extract
            // method runs.
            return new OLiveDecodeImpl(new FileOliveSource(filePath));
        }

        /**
         * Create an {@link OLiveDecode} instance from raw bytes.
         * @param fileBytes raw bytes of an olive file
         * @return an {@link OLiveDecode} instance ready to parse the data
         */
        public final OLiveDecode create(byte[] fileBytes) {
            return new OLiveDecodeImpl(new ByteArrayDataSource(fileBytes));
        }
    }
}
