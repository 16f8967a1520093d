/*
 * Extracts a numeric flag value from an EXIF tag string in one of two forms. The first is the
 * given tagName prefix followed by digits, matched case-insensitively. The second is a JSON object
 * holding an "oplustag" key. Failures return -1 instead of throwing. The parser holds no state and
 * is shared through INSTANCE.
 */
package com.oplus.gallery.olive_decoder_android;

import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 解析 OLive 视频标记
 *
 */
public final class OplusLiveTagParser {
    private static final String TAG = "OplusLiveTagParser";
    /**
     * Bit 23 (8388608); the JSON path keeps only this bit of the parsed value.
     */
    private static final long SDR_10BIT_FLAG = 0x800000L;
    public static final OplusLiveTagParser INSTANCE = new OplusLiveTagParser();

    /**
     * 解析 OLive 视频标记
     *
     * @param exifTagValue exif tag 值
     * 优先判断是否以传入的 tagName 字符串开头，如果不是，再看是否为 json 格式，并尝试获取值
     * @param tagName tag key
     *
     * @return OLive tag 值，解析失败时返回 -1
     */
    public final long parseTagFlags(String exifTagValue, String tagName) {
        if (exifTagValue.length() == 0) {
            return -1;
        }
        Long tagFlags = null;
        if (exifTagValue.length() == 0) {
            tagName = null;
        } else {
            String lowerValue = exifTagValue.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerValue, "this as java.lang.String).toLowerCase()");
            String lowerTagName = tagName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerTagName, "this as java.lang.String).toLowerCase()");
            // When the prefix does not match, tagName becomes null and parsing falls through to
            // the JSON form.
            if (!StringsKt.startsWith(lowerValue, lowerTagName, false)) {
                tagName = null;
            }
        }
        if (tagName != null) {
            // Slices off the prefix using tagName's length, so matching is case-insensitive but
            // the digits come from the original string.
            String substring = exifTagValue.substring(tagName.length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            Intrinsics.checkNotNullParameter(substring, "prefix");
            // An empty remainder leaves tagFlags null, so the result is -1 without trying JSON.
            if (!TextUtils.isEmpty(substring)) {
                int length = substring.length();
                // 查找第一个非数字字符的位置，全部为数字时为 -1
                int end = 0;
                while (true) {
                    if (end >= length) {
                        end = -1;
                        break;
                    }
                    if (!Character.isDigit(substring.charAt(end))) {
                        break;
                    }
                    end++;
                }
                // Keeps the leading digits only; with tagName "tag", "TAG42;x" gives "42" and
                // returns 42. If the first character is not a digit, end stays 0, the whole
                // remainder is parsed, and parsing fails.
                if (end > 0) {
                    substring = substring.substring(0, end);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                try {
                    // Values outside the long range also fail here and lead to -1.
                    tagFlags = Long.parseLong(substring);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "subTagFlags failed! tagFlags: " + substring + " error: " + e);
                }
            }
            if (tagFlags != null) {
                return tagFlags.longValue();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("parseTagFlags failed exifTagValue:");
            stringBuilder.append(exifTagValue);
            stringBuilder.append(" return INVALID!");
            Log.w(TAG, stringBuilder.toString());
            return -1;
        }
        Long number = null;
        try {
            JSONObject jSONObject = new JSONObject(exifTagValue);
            String key = "oplustag";
            Long value;
            if (jSONObject.has(key)) {
                // Uses the value's string form, so both a JSON number and a numeric string are
                // accepted; anything else yields null.
                value = StringsKt.toLongOrNull(jSONObject.get(key).toString());
            } else {
                Log.w(TAG, "<parseTagFlagFromJson> not container key=" + key + " return null!");
                value = null;
            }
            number = value;
        } catch (Throwable th) {
            Log.e(TAG, "<parseTagFlagFromJson> failed return null!");
        }
        // A missing or negative value gives -1. Otherwise only bit 0x800000 survives, so the
        // result is 0 or 8388608; for example 8388609 gives 8388608, and 5 gives 0.
        return number != null && number.longValue() >= 0 ? number.longValue() & SDR_10BIT_FLAG : -1;
    }
}
