/*
 * Plain holder for a watermark background, with a type code that starts at -1, colour and path
 * strings that start empty, and a toString listing all three.
 */
package com.dalreren.perftest;

public final class AiWatermarkBackgroundInfo {

    /**
     * 背景类型
     */
    public short backgroundType = -1;
    /**
     * 背景色
     */
    public String bgColor = "";
    /**
     * 背景地址
     */
    public String backgroundPath = "";

    @Override
    public String toString() {
        return "AiWatermarkBackgroundInfo(backgroundType=" + backgroundType + ", bgColor=" + bgColor + ", backgroundPath=" + backgroundPath + ')';
    }
}
