/*
 * Reads per-video metadata for a file path when the object is constructed: a stabilization crop
 * factor from a JSON extra-info block, an HDR lookup table built from a binary metadata entry, and
 * general media info from a parser. The two readers in this class catch their own failures and
 * yield null, so a half-readable file still produces an object. The HDR table is built in two
 * interpolation passes over a 257-point grid of 10-bit levels. The first pass maps each input
 * level through the Y curve, and the second maps those results through the RGB curve.
 */
package com.oplus.gallery.olive_decoder_android;

import android.content.Context;
import android.util.Log;

import com.dalreren.perftest.ByteOrderDataInputStream;
import kotlin.io.CloseableKt;
import com.dalreren.perftest.CurveInterpolation;
import com.dalreren.perftest.FileChannelWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.dalreren.perftest.ValueBuffer;
import com.dalreren.perftest.VideoExtraInfoReader;
import com.dalreren.perftest.VideoMediaInfo;
import com.dalreren.perftest.VideoMediaInfoParser;
import com.dalreren.perftest.VideoMetadataReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 解析 Live 视频信息：读取视频中的防抖裁剪比例（eisCropFactor）和 HDR 转换数据
 */

public final class LiveVideoInfo {
    public final Context context;
    public final VideoMediaInfo mediaInfo;
    public final String videoPath;
    /**
     * Null when the extra info has no eisCropFactor entry or reading it fails.
     */
    public Float cropFactor;
    /**
     * Null when the metadata entry is missing, cannot be parsed, or its Y and RGB arrays differ in
     * length.
     */
    public short[] hdrTransform;

    public LiveVideoInfo(Context context, String videoPath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        this.context = context;
        this.videoPath = videoPath;
        // All reads run here, so constructing the object performs file I/O on the calling thread.
        this.cropFactor = readCropFactor();
        this.hdrTransform = readHdrTransform();
        this.mediaInfo = VideoMediaInfoParser.parse(videoPath);
    }

    /**
     * 读取视频中的 HDR 转换数据，并生成 1024 级的映射表
     */
    /** Whether the video could be read at all (its file exists and was parsed). */
    public final boolean isAvailable() {
        // Depends only on mediaInfo; cropFactor and hdrTransform may still be null when this
        // returns true.
        return mediaInfo != null;
    }

    public final short[] readHdrTransform() {
        VideoMetadataReader metadataReader = new VideoMetadataReader();
        try {
            // The finally block closes the reader on every path, including the early null returns
            // and exceptions.
            return readHdrTransform(metadataReader);
        } finally {
            metadataReader.close();
        }
    }

    private short[] readHdrTransform(VideoMetadataReader metadataReader) {
        if (!metadataReader.open(this.videoPath)) {
            return null;
        }
        // Returns null when the video carries no entry under this key.
        byte[] data = metadataReader.readValue("hdr.transform.data");
        if (data == null) {
            return null;
        }
        ValueBuffer transform = parseHDRTransformData(data);
        if (transform != null) {
            int[] yValues = transform.yValues;
            int[] rgbValues = transform.rgbValues;
            // A successful parse always yields 257 Y and 257 RGB values, so this mainly guards
            // against a null parse result.
            if (!(yValues == null || rgbValues == null) && yValues.length == rgbValues.length) {
                int length = yValues.length;
                int level = 0;
                int maxY = 0;
                int minY = 1023;
                for (int i = 0; i < length; i++) {
                    int y = yValues[i];
                    if (y > maxY) {
                        maxY = y;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                }
                // Capping keeps the point arrays within 1024 entries even if a Y value exceeds the
                // 10-bit range.
                int cappedMaxY = Math.min(maxY, 1023);
                short[] yCurve = CurveInterpolation.intsToShorts(yValues);
                ArrayList levels = new ArrayList();
                // Produces 0, 4, …, 1020 (256 values), and then 1023 is appended, giving 257
                // levels to pair with the 257 curve values.
                while (level < 1024) {
                    levels.add(Double.valueOf((double) level));
                    level += 4;
                }
                levels.add(Double.valueOf(1023.0d));
                double[] levelArray = new double[levels.size()];
                int size = levels.size();
                for (int i = 0; i < size; i++) {
                    levelArray[i] = ((Number) levels.get(i)).doubleValue();
                }
                double[] mapped;
                if (cappedMaxY == 1023) {
                    double[] points = new double[1024];
                    for (int i = 0; i < 1024; i++) {
                        points[i] = i;
                    }
                    // When the curve reaches the top level, every integer 0..1023 is interpolated
                    // directly.
                    mapped = CurveInterpolation.interpolate(yCurve, CurveInterpolation.doublesToShorts(levelArray), points);
                } else {
                    // Otherwise only 0..cappedMaxY-1 is interpolated, and the rest is held flat at
                    // the value for cappedMaxY. For example, maxY 900 gives a 900-entry head and a
                    // 124-entry tail, which total 1024.
                    double[] points = new double[cappedMaxY];
                    for (int i = 0; i < cappedMaxY; i++) {
                        points[i] = i;
                    }
                    double[] head = CurveInterpolation.interpolate(yCurve, CurveInterpolation.doublesToShorts(levelArray), points);
                    // 最大 Y 值之后的部分统一填充为最大值处的插值结果
                    double tailValue = CurveInterpolation.interpolateAt(yCurve, CurveInterpolation.doublesToShorts(levelArray), cappedMaxY);
                    int tailLength = 1024 - cappedMaxY;
                    double[] tail = new double[tailLength];
                    for (int i = 0; i < tailLength; i++) {
                        tail[i] = tailValue;
                    }
                    mapped = new double[1024];
                    // The head goes first, and the tail starts right after it at offset
                    // head.length.
                    System.arraycopy(head, 0, mapped, 0, head.length);
                    System.arraycopy(tail, 0, mapped, head.length, tailLength);
                }
                // Rebuilds the same 257-level grid for the second pass.
                ArrayList levels2 = new ArrayList();
                for (int i = 0; i < 1024; i += 4) {
                    levels2.add(Double.valueOf((double) i));
                }
                levels2.add(Double.valueOf(1023.0d));
                double[] levelArray2 = new double[levels2.size()];
                for (int i = 0; i < levels2.size(); i++) {
                    levelArray2[i] = ((Number) levels2.get(i)).doubleValue();
                }
                // The second pass uses the level grid paired with the RGB values as the curve, and
                // evaluates it at each first-pass result.
                return CurveInterpolation.doublesToShorts(CurveInterpolation.interpolate(CurveInterpolation.doublesToShorts(levelArray2), CurveInterpolation.intsToShorts(rgbValues), mapped));
            }
        }
        return null;
    }

    /**
     * 从视频附加信息中读取防抖裁剪比例
     */
    public final Float readCropFactor() {
        Throwable error = null;
        try {
            File file = new File(this.videoPath);
            String json;
            // The stream is closed by try-with-resources before the JSON is parsed.
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                json = VideoExtraInfoReader.readJson(new FileChannelWrapper(fileInputStream.getChannel()));
            }
            // The substring test avoids JSON parsing when the key is absent; only the first
            // element of the array is used.
            if (json != null && StringsKt.contains(json, "eisCropFactor", false)) {
                return (float) new JSONObject(json).getJSONArray("eisCropFactor").getDouble(0);
            }
        } catch (Throwable t) {
            error = t;
        }
        if (error != null) {
            Log.e("OLiveVideoTranscode", "getVideoCropInfo ", error);
        }
        return null;
    }

    private final ValueBuffer parseHDRTransformData(byte[] data) {
        Throwable error;
        try {
            // Little-endian layout of 4-byte fields: the scale as float bits, then 7 skipped
            // fields, 257 Y values, 257 RGB values and 4 more skipped fields. Nine float weights
            // follow only when scale is at least 1.1. That totals 2104 bytes without weights and
            // 2140 bytes with them.
            ByteOrderDataInputStream reader = new ByteOrderDataInputStream(new ByteArrayInputStream(data), ByteOrder.LITTLE_ENDIAN);
            ValueBuffer valueBuffer;
            try {
                valueBuffer = new ValueBuffer();
                valueBuffer.scale = Float.intBitsToFloat(reader.readInt());
                reader.readInt();
                reader.readInt();
                reader.readInt();
                Float.intBitsToFloat(reader.readInt());
                reader.readInt();
                Float.intBitsToFloat(reader.readInt());
                reader.readInt();
                valueBuffer.yValues = new int[257];
                for (int i = 0; i < 257; i++) {
                    valueBuffer.yValues[i] = reader.readInt();
                }
                valueBuffer.rgbValues = new int[257];
                for (int i = 0; i < 257; i++) {
                    valueBuffer.rgbValues[i] = reader.readInt();
                }
                reader.readInt();
                reader.readInt();
                Float.intBitsToFloat(reader.readInt());
                reader.readInt();
                // Below a scale of 1.1 the weights are not read and the field keeps whatever
                // ValueBuffer gives it.
                if (valueBuffer.scale >= 1.1f) {
                    valueBuffer.weights = new float[9];
                    for (int i = 0; i < 9; i++) {
                        valueBuffer.weights[i] = Float.intBitsToFloat(reader.readInt());
                    }
                }
            } catch (Throwable th) {
                // Closes the reader and rethrows; the outer catch logs the error, and the method
                // returns null.
                CloseableKt.closeFinally(reader, th);
                throw th;
            }
            CloseableKt.closeFinally(reader, null);
            return valueBuffer;
        } catch (Throwable t) {
            error = t;
        }
        Throwable failure = error;
        if (failure != null) {
            Log.e("OLiveVideoTranscode", "[parseHDRTransformData] " + failure);
        }
        return null;
    }
}
