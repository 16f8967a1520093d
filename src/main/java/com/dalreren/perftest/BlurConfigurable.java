package com.dalreren.perftest;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * 圖片模糊效果配置接口
 */
public interface BlurConfigurable {

    /**
     * 禁用 / 啟用 模糊效果
     *
     * @param enabled true 啟用模糊效果 / false 禁用模糊效果
     */
    BlurConfigurable setBlurEnabled(boolean enabled);

    /**
     * 設定是否自動更新模糊效果
     *
     * @param autoUpdate true 自動更新 / false 不自動更新
     */
    BlurConfigurable setBlurAutoUpdate(boolean autoUpdate);

    /**
     * 設定模糊強度
     *
     * @param radius 模糊半徑
     */
    BlurConfigurable setBlurRadius(
            float radius
    );

    /**
     * 設定圖片上面覆蓋的顏色
     *
     * @param color 顏色值 ( 可使用透明度 )
     */
    BlurConfigurable setOverlayColor(
            @ColorInt int color
    );

    /**
     * 設定清除畫面時繪製的 Drawable
     */
    BlurConfigurable setFrameClearDrawable(@Nullable Drawable drawable);
}
