/*
 * Loads, downsamples and rotates image files, writes them as JPEG, and downloads images over HTTP.
 * compressImageToFile relies on decodeScaledBitmap, which picks a power-of-two sample size and
 * then turns the image with readExifRotation and rotateBitmap. downloadImage saves a URL to a
 * fresh file and keeps the file only if it arrived whole, while downloadImageTo streams a URL into
 * a caller's stream. Both downloads call OkHttp synchronously, so they must run off the main
 * thread.
 */
package net.ixlalor.forums.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public class ImageUtil {

    /**
     * Does nothing for a null output, a missing input file, a quality outside 0 to 100 or an
     * undecodable image. Otherwise it writes JPEG at the given quality, with the longer side cut
     * to roughly compressTargetSize by decodeScaledBitmap. Write failures are printed, not thrown.
     */
    public static void compressImageToFile(File originalImageFile, File outputImageFile, int quality, int compressTargetSize, boolean isJpg) {
            if (outputImageFile == null || originalImageFile == null || !originalImageFile.exists() || !originalImageFile.isFile()) {
                return;
            }
            if (quality < 0 || quality > 100) {
                return;
            }

            Bitmap bitmap = decodeScaledBitmap(originalImageFile, compressTargetSize);
            if (bitmap == null) {
                return;
            }

        try (FileOutputStream os = new FileOutputStream(outputImageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * An outMax of 0 or less decodes at full size. Otherwise a bounds-only pass reads the size,
     * and the sample size doubles while the halved longer side still exceeds outMax. For 4000x3000
     * with outMax 1024 this goes 4000, 2000, 1000, giving sample size 4 and about 1000x750. The
     * bitmap is then turned by the EXIF angle; the result is null if the file cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(File file, int outMax) {
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        if (outMax <= 0) {
            Bitmap original = BitmapFactory.decodeFile(file.getAbsolutePath());
            int angle = readExifRotation(file.getAbsolutePath());
            return rotateBitmap(original, angle);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        // If the bounds pass fails, BitmapFactory leaves both sizes at -1, so the loop never runs
        // and a full-size decode is tried.
        int max = Math.max(opts.outWidth, opts.outHeight);
        int dec = 1;
        while (max > outMax) {
            dec *= 2;
            max /= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = dec;
        if (opts.inSampleSize < 1) {
            opts.inSampleSize = 1;
        }
        Bitmap original = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        int angle = readExifRotation(file.getAbsolutePath());
        return rotateBitmap(original, angle);
    }

    /**
     * Returns null for null input. If allocating the rotated copy runs out of memory, the original
     * unrotated bitmap is returned, so the image may be wrongly oriented but this step does not
     * crash.
     */
    private static Bitmap rotateBitmap(Bitmap original, int angle) {
        Bitmap result = null;
        if (original != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            try {
                result = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            result = result == null ? original : result;
        }

        return result;
    }


    /**
     * Only the three pure rotation tags give an angle. Normal, missing, mirrored or transposed
     * orientations and unreadable files all give 0.
     */
    private static int readExifRotation(String filePath) {
        int angle = 0;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return angle;
    }

    /**
     * Returns the saved file, or null when no unique file could be made, the request fails, the
     * status is not 2xx, writing fails or the byte count differs from the declared length.
     */
    public static File downloadImage(String imageUrl, String realFilePath) {
        File realImageFile = FileUtil.makeUniqueFile(new File(realFilePath));

        if (realImageFile == null) {
            return null;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imageUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected HTTP status " + response.code());
                }
                BufferedSource source = response.body().source();

                Sink outStream = Okio.sink(realImageFile);
                BufferedSink bSink = Okio.buffer(outStream);
                long total;
                try {
                    // On a write failure the sink is closed first to release the file handle, then
                    // the partial file is deleted and the error is rethrown to the outer handlers.
                    total = bSink.writeAll(source);
                } catch (Throwable t) {
                    try {
                        bSink.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    realImageFile.delete();
                    throw t;
                }
                // write the buffered tail to the file
                bSink.close();
                // An undeclared body length reads as -1 here, so such a file is discarded too. A
                // file is kept only when every declared byte arrived.
                if (total != response.body().contentLength()) {
                    realImageFile.delete();
                    realImageFile = null;
                }
            } catch (Throwable t) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
                throw t;
            }
            if (response != null) response.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return realImageFile;
    }

    /**
     * Unlike downloadImage, this does not check the status code, so an error body is copied too.
     * Failures of the call or the copy are thrown to the caller. The response is closed here but
     * oStream is not, and the return value is the count reported by FileUtil.copyStream.
     */
    public static long downloadImageTo(final String imageUrl, final OutputStream oStream) throws IOException {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imageUrl)
                .build();
        long total = 0;

        Response response = client.newCall(request).execute();
        try {
            total = FileUtil.copyStream(response.body().byteStream(), oStream);
        } catch (Throwable t) {
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
            }
            throw t;
        }
        if (response != null) response.close();

        return total;
    }
}
