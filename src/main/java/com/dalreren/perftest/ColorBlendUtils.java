/*
 * Mixes two packed ARGB colors. Red, green and blue are decoded from sRGB to linear light,
 * interpolated by the blend factor, then gamma-encoded again; alpha is interpolated directly with
 * no transfer curve. The two private helpers are the inverse pair of the standard sRGB transfer
 * function, applied to each color channel.
 */
package com.dalreren.perftest;

public class ColorBlendUtils {

    /**
     * 颜色空间转换：sRGB 转线性空间（gamma校正的逆运算）
     */
    private static float srgbToLinear(float colorComponent) {
        if (colorComponent <= 0.04045f) {
            return colorComponent / 12.92f;
        } else {
            return (float) Math.pow((colorComponent + 0.055f) / 1.055f, 2.4f);
        }
    }

    /**
     * 颜色空间转换：线性空间转 sRGB，即gamma校正
     */
    private static float linearToSrgb(float colorComponent) {
        if (colorComponent <= 0.0031308f) {
            return colorComponent * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(colorComponent, 1.0f / 2.4f) - 0.055f);
        }
    }

    /**
     * 核心混合逻辑：在线性空间混合两种颜色
     *
     * @param blend  混合比例 (0~1)
     * @param color1 起始颜色
     * @param color2 终止颜色
     * @return 混合后的颜色值
     */
    public static int blend(float blend, int color1, int color2) {
        // Equal inputs return at once, so the float round trip through both curves cannot shift
        // any channel by a rounding step.
        if (color1 == color2) {
            return color1;
        }

        // 提取ARGB通道
        float a1 = ((color1 >> 24) & 0xff) / 255.0f;
        float r1 = srgbToLinear(((color1 >> 16) & 0xff) / 255.0f);
        float g1 = srgbToLinear(((color1 >> 8) & 0xff) / 255.0f);
        float b1 = srgbToLinear((color1 & 0xff) / 255.0f);

        float a2 = ((color2 >> 24) & 0xff) / 255.0f;
        float r2 = srgbToLinear(((color2 >> 16) & 0xff) / 255.0f);
        float g2 = srgbToLinear(((color2 >> 8) & 0xff) / 255.0f);
        float b2 = srgbToLinear((color2 & 0xff) / 255.0f);

        // 线性空间插值
        float r = r1 + (r2 - r1) * blend;
        float g = g1 + (g2 - g1) * blend;
        float b = b1 + (b2 - b1) * blend;
        float a = a1 + (a2 - a1) * blend;

        // 转回sRGB
        r = linearToSrgb(r);
        // Blending opaque black and white at 0.5 shows the effect: linear 0.5 encodes to about
        // 0.735, which rounds to 188 rather than the 128 a direct sRGB average would give.
        g = linearToSrgb(g);
        b = linearToSrgb(b);

        // 合并通道（四舍五入避免精度丢失）
        int mixedColor = Math.round(a * 255) << 24
                | Math.round(r * 255) << 16
                | Math.round(g * 255) << 8
                | Math.round(b * 255);

        return mixedColor;
    }
}
