/*
 * Carries the overlay data for an AI watermark bitmap: an element list and its count, two byte
 * arrays each with a separate length, a display rectangle and a composite info object. Callers
 * fill the public fields of the nested Builder, then pass it to the constructor, which reads each
 * field through the Builder's static getters into final fields. The constructor stores the
 * builder's references as they are, so the arrays, list and rectangle stay shared with the builder
 * and can still change through either object.
 */
package com.dalreren.perftest;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;

public class AiWatermarkBitmapExtInfo {
    public final ArrayList<AiWatermarkElementInfo> elementInfos;
    public final int elementNum;
    public final byte[] overlayBitmap;
    public final RectF overlayDisplayRectF;
    /**
     * Taken from the builder as given; the constructor never compares it with
     * overlayBitmap.length, and the same holds for overlayCaptureBitmapLength.
     */
    public final int overlayBitmapLength;
    public final byte[] overlayCaptureBitmap;
    public final int overlayCaptureBitmapLength;
    public final AiWatermarkCompositeExtInfo aiWatermarkCompositeExtInfo;

    public AiWatermarkBitmapExtInfo(Builder builder){
        this.elementNum = Builder.getElementNum(builder);
        this.elementInfos = Builder.getElementInfos(builder);
        this.overlayDisplayRectF = Builder.getOverlayDisplayRectF(builder);
        this.overlayBitmapLength = Builder.getOverlayBitmapLength(builder);
        this.overlayBitmap = Builder.getOverlayBitmap(builder);
        this.overlayCaptureBitmapLength = Builder.getOverlayCaptureBitmapLength(builder);
        this.overlayCaptureBitmap = Builder.getOverlayCaptureBitmap(builder);
        this.aiWatermarkCompositeExtInfo = Builder.getAiWatermarkCompositeExtInfo(builder);
    }

    public static  final class Builder{
        /**
         * Counts default to 0 and the list and arrays to null. The rectangle and composite info
         * start as new objects, so a builder left unfilled still yields a non-null
         * overlayDisplayRectF and aiWatermarkCompositeExtInfo.
         */
        public int elementNum = 0;
        public ArrayList<AiWatermarkElementInfo> elementInfos = null;
        public int overlayBitmapLength = 0;
        public byte[] overlayBitmap = null;
        public int overlayCaptureBitmapLength = 0;
        public byte[] overlayCaptureBitmap = null;
        public RectF overlayDisplayRectF = new RectF();
        public AiWatermarkCompositeExtInfo aiWatermarkCompositeExtInfo =
            new AiWatermarkCompositeExtInfo();

        /**
         * Each static accessor takes the builder as an argument and returns its field unchanged;
         * the outer constructor reads every field this way.
         */
        public static int getElementNum(Builder builder) {
            return builder.elementNum;
        }

        public static ArrayList getElementInfos(Builder builder) {
            return builder.elementInfos;
        }

        public static RectF getOverlayDisplayRectF(Builder builder) {
            return builder.overlayDisplayRectF;
        }

        public static int getOverlayBitmapLength(Builder builder) {
            return builder.overlayBitmapLength;
        }

        public static byte[] getOverlayBitmap(Builder builder) {
            return builder.overlayBitmap;
        }

        public static int getOverlayCaptureBitmapLength(Builder builder) {
            return builder.overlayCaptureBitmapLength;
        }

        public static byte[] getOverlayCaptureBitmap(Builder builder) {
            return builder.overlayCaptureBitmap;
        }
        public static AiWatermarkCompositeExtInfo getAiWatermarkCompositeExtInfo(Builder builder) {
            return builder.aiWatermarkCompositeExtInfo;
        }

    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte of both bitmaps, or "null" for a null array, so the
        // text grows with the bitmap size.
        return "AiWatermarkBitmapExtInfo(elementNum=" + this.elementNum + ", elementInfos=" + this.elementInfos + ", overlayDisplayRectF=" + this.overlayDisplayRectF + ", overlayBitmapLength=" + this.overlayBitmapLength + ", overlayBitmap=" + Arrays.toString(this.overlayBitmap) + ", overlayCaptureBitmapLength=" + this.overlayCaptureBitmapLength + ", overlayCaptureBitmap=" + Arrays.toString(this.overlayCaptureBitmap) + ", aiWatermarkCompositeExtInfo=" + this.aiWatermarkCompositeExtInfo + ")";
    }
}
